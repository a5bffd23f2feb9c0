/*
 * Passes an NSF installation composite to the consumer, then has the factory's scanner for
 * config-file composites scan each of its expander config files with the same consumer and
 * predicate.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class NsfInstallationCompositeScanner implements CompositeScanner<NsfInstallationComposite> {

	@Override
	public void scan(final NsfInstallationComposite nsfInstallationComposite, Consumer<CompositeProjection> consumer,
					 Predicate<CompositeProjection> isApplicable) {
		// A rejected installation also skips all its config files, because the loop is never
		// reached.
		if(!isApplicable.test(nsfInstallationComposite)) {
			return;
		}
		consumer.accept(nsfInstallationComposite);
		for(final ExpanderConfigFileComposite expanderConfigFileComposite : nsfInstallationComposite.getExpanderConfigFiles()) {
			// The factory is queried again for each file.
			CompositeScannerFactory.<ExpanderConfigFileComposite>getCompositeScanner(ExpanderConfigFileComposite.class)
					.scan(expanderConfigFileComposite, consumer, isApplicable);
		}
	}
}
