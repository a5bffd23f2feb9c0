/*
 * Scans a settings composite by passing the composite itself, and nothing below it, to the
 * consumer, but only when the type predicate accepts it.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * Composite Scanner implementation.
 */
public class BusinessLogicSettingsCompositeScanner implements CompositeScanner<BusinessLogicSettingsComposite> {

	@Override
	public void scan(BusinessLogicSettingsComposite businessLogicSettingsComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> ofType) {

		// A rejected composite makes scan a no-op, so the consumer is never called.
		if (!ofType.test(businessLogicSettingsComposite)) return;

		consumer.accept(businessLogicSettingsComposite);
	}

}
