/*
 * Walks an expander feature test composite in pre-order, giving it to the consumer and then
 * scanning its mapping tests followed by its template tests. Each child goes to the scanner the
 * factory returns for its class, with the same consumer and predicate.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

/**
 * Scans ExpanderFeatureTest composite for children and applies action
 */
public class ExpanderFeatureTestCompositeScanner implements CompositeScanner<ExpanderFeatureTestComposite> {

    //region INTERFACE: CompositeScanner

    @Override
    public void scan(final ExpanderFeatureTestComposite expanderFeatureTestComposite, final Consumer<CompositeProjection> consumer, final Predicate<CompositeProjection> isApplicable) {
        // A rejected composite is not consumed and its children are never scanned, so the
        // predicate prunes the whole subtree.
        if (!isApplicable.test(expanderFeatureTestComposite)) {
            return;
        }
        // The parent is consumed before any child.
        consumer.accept(expanderFeatureTestComposite);

        for (MappingTestComposite mappingTestComposite : expanderFeatureTestComposite.getMappingTests()) {
            CompositeScannerFactory.getCompositeScanner(MappingTestComposite.class).scan(mappingTestComposite, consumer, isApplicable);
        }

        // Template tests are reached only after every mapping test has been scanned.
        for (TemplateTestComposite templateTestComposite : expanderFeatureTestComposite.getTemplateTests()) {
            CompositeScannerFactory.getCompositeScanner(TemplateTestComposite.class).scan(templateTestComposite, consumer, isApplicable);
        }
    }

    //endregion // INTERFACE: CompositeScanner

}
