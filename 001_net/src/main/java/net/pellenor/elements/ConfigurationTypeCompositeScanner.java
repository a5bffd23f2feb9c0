/*
 * Emits the given composite itself to the consumer when the predicate accepts it, so each scan
 * call yields at most one projection.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ConfigurationTypeCompositeScanner implements CompositeScanner<ConfigurationTypeComposite> {
	@Override
	public void scan(ConfigurationTypeComposite configurationTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
		// Rejection returns before the consumer runs, so nothing is emitted.
		if (!isApplicable.test(configurationTypeComposite)) {
			return;
		}
		consumer.accept(configurationTypeComposite);
	}
}
