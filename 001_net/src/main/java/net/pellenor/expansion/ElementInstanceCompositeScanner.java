/*
 * Scans an element instance composite by passing the composite itself, once, to the consumer when
 * the predicate accepts it; nothing nested is visited.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ElementInstanceCompositeScanner implements CompositeScanner<ElementInstanceComposite> {

    @Override
    public void scan(ElementInstanceComposite elementInstanceComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // The composite is itself the projection, so a rejection emits nothing.
        if (! isApplicable.test(elementInstanceComposite)) return;

        consumer.accept(elementInstanceComposite);
    }
}
