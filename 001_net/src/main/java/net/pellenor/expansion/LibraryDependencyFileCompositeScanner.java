/*
 * Hands the composite itself to the delegate only when the condition accepts it, and passes
 * nothing else on, so a rejected composite produces no callback at all.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class LibraryDependencyFileCompositeScanner implements CompositeScanner<LibraryDependencyFileComposite>
{
	@Override
	public void scan(LibraryDependencyFileComposite composite, Consumer<CompositeProjection> delegate, Predicate<CompositeProjection> condition)
	{
		if (!condition.test(composite)) return;
		
		delegate.accept(composite);
	}
}
