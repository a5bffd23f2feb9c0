/*
 * Visits a calculated-field composite in pre-order: if the predicate accepts it, it goes to the
 * consumer first, then its value field is scanned by the factory's scanner for that type, using
 * the same consumer and predicate.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class CalculatedFieldCompositeScanner implements CompositeScanner<CalculatedFieldComposite> {

    @Override
    public void scan(
        CalculatedFieldComposite calculatedFieldComposite,
        Consumer<CompositeProjection> consumer,
        Predicate<CompositeProjection> isApplicable) {

        // A rejected composite ends the scan here, so its value field is never visited.
        if (!isApplicable.test(calculatedFieldComposite)) {
            return;
        }

        consumer.accept(calculatedFieldComposite);

        CompositeScanner<ValueFieldComposite> valueFieldScanner =
            CompositeScannerFactory.getCompositeScanner(ValueFieldComposite.class);
        valueFieldScanner.scan(calculatedFieldComposite.getValueField(), consumer, isApplicable);
    }

}
