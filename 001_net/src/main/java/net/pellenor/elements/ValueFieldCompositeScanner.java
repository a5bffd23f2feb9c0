package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * Scans ValueField composites, passing those that match a predicate to a consumer.
 */
public class ValueFieldCompositeScanner implements CompositeScanner<ValueFieldComposite> {

	/**
	 * Scan the given object using the isApplicable function
	 * and pass a positive result to the consumer.
	 *
	 * @param valueFieldComposite The valueFieldComposite being searched
	 * @param consumer The consumer of all the elements found that satisfy the predicate
	 * @param isApplicable The predicate used to select the composites that should be consumed.
	 */
	@Override
	public void scan(ValueFieldComposite valueFieldComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
		// Only the given composite is tested. Referenced composites such as the field or data
		// element are not scanned.
		if (!isApplicable.test(valueFieldComposite)) {
			return;
		}
		consumer.accept(valueFieldComposite);
	}


}
