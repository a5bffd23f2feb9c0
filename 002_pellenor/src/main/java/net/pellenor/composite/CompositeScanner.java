/*
 * Contract for scanning a composite: implementations pass each projection the condition accepts on
 * to the consumer.
 */
package net.pellenor.composite;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.projection.CompositeProjection;

public interface CompositeScanner<C extends CompositeProjection> {

	default void scan(C composite, Consumer<CompositeProjection> scanConsumer) {
		// The always-true predicate makes this short form hand every visited projection to the
		// consumer.
		scan(composite, scanConsumer, _any -> true);
	}

	void scan(C composite, Consumer<CompositeProjection> scanConsumer, Predicate<CompositeProjection> scanCondition);

}
