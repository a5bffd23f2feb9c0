/*
 * Scans a value-field-type composite as a single leaf, passing only that composite to the consumer
 * and never visiting anything nested in it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ValueFieldTypeCompositeScanner implements CompositeScanner<ValueFieldTypeComposite> {
    @Override
    public void scan(ValueFieldTypeComposite valueFieldTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // If the predicate rejects the composite, nothing is emitted and the consumer is never
        // called.
        if (!isApplicable.test(valueFieldTypeComposite)) {
            return;
        }
        consumer.accept(valueFieldTypeComposite);
    }
}
