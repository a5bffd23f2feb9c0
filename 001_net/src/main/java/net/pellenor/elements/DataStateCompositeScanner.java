/*
 * Scans a DataStateComposite by testing the composite itself against the predicate and, if it
 * passes, handing it to the consumer.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class DataStateCompositeScanner implements CompositeScanner<DataStateComposite> {

    @Override
    public void scan(DataStateComposite composite, Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {

        // A rejected composite never reaches the consumer, so each scan passes on either exactly
        // one projection or none.
        if (!isApplicable.test(composite)) {
            return;
        }

        //  Only the DataState itself is passed on; its contents are not scanned.
        consumer.accept(composite);
    }

}
