/*
 * Scans a component option composite by passing it, as its own projection, to the consumer when
 * the predicate accepts it, without visiting anything else.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ComponentOptionCompositeScanner implements CompositeScanner<ComponentOptionComposite> {
    @Override
    public void scan(ComponentOptionComposite componentOptionComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {

        // A rejected composite produces nothing, so the consumer runs at most once per scan call.
        if (!isApplicable.test(componentOptionComposite)) {
            return;
        }

        consumer.accept(componentOptionComposite);
    }
}
