/*
 * Scans a single service option type composite by passing the composite itself to the consumer,
 * and only when the predicate accepts it; no other projection is visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ServiceOptionTypeCompositeScanner implements CompositeScanner<ServiceOptionTypeComposite> {

    @Override
    public void scan(final ServiceOptionTypeComposite serviceOptionTypeComposite,
                     final Consumer<CompositeProjection> consumer,
                     final Predicate<CompositeProjection> isApplicable) {
        // Each call emits at most one projection, and a rejected composite produces no callback at
        // all.
        if (isApplicable.test(serviceOptionTypeComposite)) {
            consumer.accept(serviceOptionTypeComposite);
        }
    }
}
