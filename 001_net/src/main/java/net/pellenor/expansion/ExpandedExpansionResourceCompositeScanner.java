/*
 * Hands one ExpandedExpansionResourceComposite to the consumer as a CompositeProjection, but only
 * if the predicate accepts it; the scan goes no deeper than the composite itself.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ExpandedExpansionResourceCompositeScanner implements CompositeScanner<ExpandedExpansionResourceComposite> {

    public ExpandedExpansionResourceCompositeScanner() {}

    @Override
    public void scan(
            ExpandedExpansionResourceComposite expandedExpansionResourceComposite,
            Consumer<CompositeProjection> consumer,
            Predicate<CompositeProjection> isApplicable
    ) {
        // When the predicate rejects the composite, the consumer is never called.
        if(!isApplicable.test(expandedExpansionResourceComposite)) {
            return;
        }

        // This is the scan's only output.
        consumer.accept(expandedExpansionResourceComposite);
    }
}
