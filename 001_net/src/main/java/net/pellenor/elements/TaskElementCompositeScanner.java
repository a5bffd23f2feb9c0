/*
 * Walks a task element and its task options depth-first: each node that passes the predicate goes
 * to the consumer, and each option is handed to the scanner the factory returns for
 * TaskOptionComposite.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class TaskElementCompositeScanner implements CompositeScanner<TaskElementComposite> {
    @Override
    public void scan(TaskElementComposite taskElementComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected element is skipped together with all its options, so the predicate prunes
        // whole subtrees.
        if (!isApplicable.test(taskElementComposite)) {
            return;
        }

        consumer.accept(taskElementComposite);
        for (TaskOptionComposite taskOptionComposite : taskElementComposite.getTaskOptions()) {
            CompositeScannerFactory.getCompositeScanner(TaskOptionComposite.class).scan(taskOptionComposite, consumer, isApplicable);
        }
    }
}
