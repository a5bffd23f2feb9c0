/*
 * Passes one global option settings composite to a consumer if the predicate accepts it, visiting
 * only the composite itself and nothing nested within it.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * A composite scanner implementation for scanning collections of composite projections for
 * {@link GlobalOptionSettingsComposite} instances.
 *
 *
 */
public class GlobalOptionSettingsCompositeScanner implements CompositeScanner<GlobalOptionSettingsComposite> {

	@Override
	public void scan( final GlobalOptionSettingsComposite globalOptionSettingsComposite,
						   final Consumer<CompositeProjection> consumer,
						   final Predicate<CompositeProjection> isApplicable ) {
		// The composite is tested as a CompositeProjection; if it is rejected, the consumer is
		// never called.
		if( ! isApplicable.test(globalOptionSettingsComposite) ) return;
		// Runs at most once per scan call.
		consumer.accept(globalOptionSettingsComposite);
	}

}
