/*
 * Visits a TaskElementType composite during a scan: the composite goes to the consumer only when
 * the predicate accepts it. Its option composites are not visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class TaskElementTypeCompositeScanner implements CompositeScanner<TaskElementTypeComposite> {

    public void scan(TaskElementTypeComposite taskElementTypeComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable
    ) {

        if (!isApplicable.test(taskElementTypeComposite))
            return;

        consumer.accept(taskElementTypeComposite);


    }

}
