/*
 * Scans a directed relationship composite by handing the composite itself, as one projection, to
 * the consumer when the predicate accepts it, without visiting anything nested inside it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class DirectedRelationshipCompositeScanner implements CompositeScanner<DirectedRelationshipComposite> {
    @Override
    public void scan(DirectedRelationshipComposite directedRelationshipComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        if (!isApplicable.test(directedRelationshipComposite)) {
            return;
        }

        // The consumer runs at most once per call, and only after the predicate has returned true.
        consumer.accept(directedRelationshipComposite);
    }
}
