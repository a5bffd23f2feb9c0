/*
 * Hands a field-operator pair composite straight to the consumer when the predicate accepts it,
 * without looking into any parts it may hold.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class FieldOperatorPairCompositeScanner implements CompositeScanner<FieldOperatorPairComposite> {

    @Override
    public void scan(FieldOperatorPairComposite fieldOperatorPairComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite leaves the consumer uncalled.
        if (!isApplicable.test(fieldOperatorPairComposite)) {
            return;
        }

        consumer.accept(fieldOperatorPairComposite);
    }
}
