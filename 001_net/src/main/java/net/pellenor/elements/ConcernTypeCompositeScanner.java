/*
 * Scans a concern type composite by testing the composite itself against the predicate and handing
 * it to the consumer on a match.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ConcernTypeCompositeScanner implements CompositeScanner<ConcernTypeComposite> {
    @Override
    public void scan(ConcernTypeComposite concernTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // No nested elements are visited, so the consumer is called at most once.
        if (isApplicable.test(concernTypeComposite)) {
            consumer.accept(concernTypeComposite);
        }
    }
}
