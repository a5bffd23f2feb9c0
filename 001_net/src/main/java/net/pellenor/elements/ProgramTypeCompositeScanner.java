/*
 * Scans a ProgramTypeComposite by passing the composite itself to the consumer when the predicate
 * accepts it, without visiting anything beneath it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ProgramTypeCompositeScanner implements CompositeScanner<ProgramTypeComposite> {

    @Override
    public void scan(final ProgramTypeComposite programTypeComposite, final Consumer<CompositeProjection> consumer,
                     final Predicate<CompositeProjection> isApplicable) {
        // A rejected composite leads to no consumer call at all.
        if (!isApplicable.test(programTypeComposite)) {
            return;
        }
        consumer.accept(programTypeComposite);
    }
}
