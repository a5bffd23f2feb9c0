/*
 * Scans a FlowOptionTypeComposite by passing the composite itself to the consumer as its single
 * projection, but only if the predicate accepts it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class FlowOptionTypeCompositeScanner implements CompositeScanner<FlowOptionTypeComposite> {
    @Override
    public void scan(final FlowOptionTypeComposite flowOptionTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // If the predicate rejects the composite, the scan ends without calling the consumer.
        if (!isApplicable.test(flowOptionTypeComposite)) {
            return;
        }

        consumer.accept(flowOptionTypeComposite);
    }
}
