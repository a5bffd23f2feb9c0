/*
 * Hands a single TaskOptionTypeComposite to the consumer when the predicate accepts it, and
 * reaches nothing beyond that one object.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class TaskOptionTypeCompositeScanner implements CompositeScanner<TaskOptionTypeComposite>
{
	@Override
	public void scan(TaskOptionTypeComposite taskOptionTypeComposite, Consumer<CompositeProjection> consumer,
					 Predicate<CompositeProjection> isApplicable)
	{
		// A rejected composite is skipped silently, so nothing is reported.
		if (!isApplicable.test(taskOptionTypeComposite))
		{
			return;
		}
		consumer.accept(taskOptionTypeComposite);
	}
}
