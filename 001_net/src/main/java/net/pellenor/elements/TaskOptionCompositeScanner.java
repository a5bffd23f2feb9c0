/*
 * Scans a task option composite by passing the composite itself, as a projection, to the consumer
 * when the predicate accepts it; it visits no nested parts.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * Task Option composite scanner.
 */
public class TaskOptionCompositeScanner implements CompositeScanner<TaskOptionComposite> {
    @Override
    public void scan(TaskOptionComposite taskOptionComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite produces no output, so the consumer is not called at all.
        if(!isApplicable.test(taskOptionComposite)) {
            return;
        }
        consumer.accept(taskOptionComposite);
    }
}
