package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * Scans a TemplateTestComposite to obtain the set of related values that need to be extracted in a projection.
 *
 */
public class TemplateTestCompositeScanner implements CompositeScanner<TemplateTestComposite> {
    /**
     * Traverses the composite tree to apply a projection to a subset of the composite tree.
     *
     * @param templateTestComposite the root composite
     * @param consumer              a function that performs some operation on each matching composite in the tree
     * @param isApplicable          a predicate that checks if a projection is applicable to a specific composite in the tree
     */
    @Override
    public void scan(TemplateTestComposite templateTestComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A TemplateTest is a leaf for scanning: its ExpanderFeatureTest reference is not
        // followed, so at most the root reaches the consumer.
        if (!isApplicable.test(templateTestComposite)) {
            return;
        }
        consumer.accept(templateTestComposite);
    }
}
