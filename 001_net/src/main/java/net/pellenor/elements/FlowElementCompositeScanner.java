/*
 * Visits an accepted flow element, then each of its flow options through the scanner the factory
 * returns for that class.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class FlowElementCompositeScanner implements CompositeScanner<FlowElementComposite> {
    @Override
    public void scan(FlowElementComposite flowElementComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // A rejected element stops the scan, so its options are skipped even if they would pass.
        if (!isApplicable.test(flowElementComposite)) return;
        consumer.accept(flowElementComposite);

        for (FlowOptionComposite flowOptionComposite : flowElementComposite.getFlowOptions()) {
            // The same consumer and predicate are passed down, so options are filtered and
            // collected alike.
            CompositeScannerFactory.getCompositeScanner(FlowOptionComposite.class)
                    .scan(flowOptionComposite, consumer, isApplicable);
        }
    }
}
