/*
 * Scans an element type composite as a leaf: if the predicate accepts it, the composite alone is
 * passed to the consumer; otherwise nothing is emitted. No child composites are visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ElementTypeCompositeScanner implements CompositeScanner<ElementTypeComposite> {
    @Override
    public void scan(ElementTypeComposite elementTypeComposite, Consumer<CompositeProjection> scannedCompositesConsumer, Predicate<CompositeProjection> isScanStartedApplicable) {
        if (!isScanStartedApplicable.test(elementTypeComposite)) {
            return;
        }
        scannedCompositesConsumer.accept(elementTypeComposite);
    }
}
