/*
 * Visits one field option type composite: it is handed to the consumer only when the applicability
 * predicate accepts it, and no other object is visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class FieldOptionTypeCompositeScanner implements CompositeScanner<FieldOptionTypeComposite> {

    @Override
    public void scan(FieldOptionTypeComposite composite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {

        // A rejected composite ends the scan, so the consumer never sees it.
        if (!isApplicable.test(composite)) {
            return;
        }

        consumer.accept(composite);
    }
}
