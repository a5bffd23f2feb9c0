/*
 * Hands a FieldOptionComposite itself to the consumer when the predicate accepts it, and reports
 * nothing else from it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class FieldOptionCompositeScanner implements CompositeScanner<FieldOptionComposite> {

    @Override
    public void scan(FieldOptionComposite composite, Consumer<CompositeProjection> consume, Predicate<CompositeProjection> isApplicable) {
        // When the predicate rejects the composite, nothing is consumed; otherwise the consumer
        // runs exactly once.
        if (!isApplicable.test(composite)) return;
        consume.accept(composite);
    }
}
