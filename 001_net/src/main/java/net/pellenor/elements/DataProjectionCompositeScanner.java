/*
 * Walks a DataProjectionComposite depth-first in pre-order. The predicate decides whether the node
 * is visited, the consumer receives it, and then each reference field and calculated field is
 * passed to the scanner the factory returns for its class, with the same consumer and predicate.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class DataProjectionCompositeScanner implements CompositeScanner<DataProjectionComposite> {
    @Override
    public void scan(DataProjectionComposite dataProjectionComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected node ends the walk at that node, so none of its fields are visited, even ones
        // that would pass.
        if (!isApplicable.test(dataProjectionComposite)) {
            return;
        }
        consumer.accept(dataProjectionComposite);

        // All reference fields, with their subtrees, reach the consumer before any calculated
        // field.
        for (ReferenceFieldComposite referenceFieldComposite : dataProjectionComposite.getReferenceFields()) {
            CompositeScannerFactory.<ReferenceFieldComposite>getCompositeScanner(ReferenceFieldComposite.class).scan(referenceFieldComposite, consumer, isApplicable);
        }

        for (CalculatedFieldComposite calculatedFieldComposite : dataProjectionComposite.getCalculatedFields()) {
            CompositeScannerFactory.<CalculatedFieldComposite>getCompositeScanner(CalculatedFieldComposite.class).scan(calculatedFieldComposite, consumer, isApplicable);
        }
    }
}
