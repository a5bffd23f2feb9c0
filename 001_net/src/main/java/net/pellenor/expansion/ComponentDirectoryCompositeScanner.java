/*
 * Scans a component directory composite by passing the composite itself, as a projection, to the
 * consumer when the predicate accepts it, without visiting anything inside it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ComponentDirectoryCompositeScanner
        implements
            CompositeScanner<ComponentDirectoryComposite> {
    @Override
    public void scan(
            ComponentDirectoryComposite componentDirectoryComposite,
            Consumer<CompositeProjection> consumer,
            Predicate<CompositeProjection> isApplicable) {
        // A rejected composite produces nothing, so the consumer is called at most once per scan.
        if (!isApplicable.test(componentDirectoryComposite)) {
            return;
        }
        consumer.accept(componentDirectoryComposite);
    }
}
