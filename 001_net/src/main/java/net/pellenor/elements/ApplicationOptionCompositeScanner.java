/*
 * Passes an application option composite to the consumer only when the predicate accepts it, so
 * each scan emits the composite itself at most once and visits no children.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ApplicationOptionCompositeScanner implements CompositeScanner<ApplicationOptionComposite> {

    @Override
    public void scan(ApplicationOptionComposite applicationOptionComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {

        // A rejected composite produces no output at all, and the consumer is never called.
        if( ! isApplicable.test(applicationOptionComposite) ) {
          return;
        }

        consumer.accept(applicationOptionComposite);
    }
}
