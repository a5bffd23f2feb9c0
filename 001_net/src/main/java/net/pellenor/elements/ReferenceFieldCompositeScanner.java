/*
 * Scans a reference field composite as a single projection, passing it to the consumer only if the
 * predicate accepts it, without visiting anything beneath it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ReferenceFieldCompositeScanner implements CompositeScanner<ReferenceFieldComposite> {
    public ReferenceFieldCompositeScanner() {
        super();
    }

    @Override
    public void scan(ReferenceFieldComposite referenceFieldComposite, Consumer<CompositeProjection> consumer,
        Predicate<CompositeProjection> isApplicable) {
        // A rejected composite produces no output, so each call yields at most one projection.
        if (!isApplicable.test(referenceFieldComposite)) {
            return;
        }

        consumer.accept(referenceFieldComposite);
    }
}
