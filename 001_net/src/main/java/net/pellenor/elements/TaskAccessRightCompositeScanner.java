/*
 * Hands the given task access right composite to the consumer only when the predicate accepts it,
 * and visits nothing beyond that composite.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class TaskAccessRightCompositeScanner implements CompositeScanner<TaskAccessRightComposite> {

    @Override
    public void scan(TaskAccessRightComposite taskAccessRightComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // On rejection the consumer is never called.
        if (!isApplicable.test(taskAccessRightComposite)) {
            return;
        }
        consumer.accept(taskAccessRightComposite);
    }
}
