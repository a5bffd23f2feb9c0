/*
 * Passes a DataOptionComposite to the consumer only when the predicate accepts it, treating the
 * composite itself as the single projection.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class DataOptionCompositeScanner implements CompositeScanner<DataOptionComposite> {

    @Override
    public void scan(DataOptionComposite dataOptionComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite returns without calling the consumer, so the consumer gets nothing.
        if( !isApplicable.test( dataOptionComposite ) ) {
            return;
        }

        consumer.accept( dataOptionComposite );
    }
}
