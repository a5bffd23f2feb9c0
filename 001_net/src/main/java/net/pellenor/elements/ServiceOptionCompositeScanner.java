/*
 * Hands a service option composite to the consumer only when the predicate accepts it, treating
 * the composite itself as its single projection.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * ServiceOptionCompositeScanner class.
 */
public class ServiceOptionCompositeScanner implements CompositeScanner<ServiceOptionComposite> {

    @Override
    public void scan(ServiceOptionComposite serviceOptionComposite,
                     Consumer<CompositeProjection> onApplicable,
                     Predicate<CompositeProjection> isApplicable) {
        // A rejected composite returns without calling the consumer, so the predicate alone
        // decides whether anything is emitted.
        if (!isApplicable.test(serviceOptionComposite)) return;

        onApplicable.accept(serviceOptionComposite);
    }

}
