/*
 * Passes a single TaskTransactionTypeComposite to the consumer only when the predicate accepts it,
 * and does not look into anything else.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class TaskTransactionTypeCompositeScanner implements CompositeScanner<TaskTransactionTypeComposite>
{
	@Override
	public void scan(TaskTransactionTypeComposite taskTransactionTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable)
	{
		// A rejected composite ends the scan at once, with no call to the consumer.
		if (!isApplicable.test(taskTransactionTypeComposite))
		{
			return;
		}
		consumer.accept(taskTransactionTypeComposite);
	}
}
