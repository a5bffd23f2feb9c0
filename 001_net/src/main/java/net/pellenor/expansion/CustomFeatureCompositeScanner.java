/*
 * Scans a custom feature composite by passing the composite itself, as its own only projection, to
 * the collector when the predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class CustomFeatureCompositeScanner implements CompositeScanner<CustomFeatureComposite> {

	public void scan(CustomFeatureComposite customFeatureComposite, Consumer<CompositeProjection> collector, Predicate<CompositeProjection> isApplicable) {
		// A rejected composite yields nothing, so each call sends zero or one projection to the
		// collector.
		if(!isApplicable.test(customFeatureComposite)) return;
		collector.accept(customFeatureComposite);
	}
}
