/*
 * Walks a field composite in pre-order, passing the field, then its value field, its link field
 * and each field option to the consumer through the scanner the factory returns for each child's
 * class. The same predicate is passed down with each child.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class FieldCompositeScanner implements CompositeScanner<FieldComposite> {

    @Override
    public void scan(FieldComposite fieldComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected field returns before the consumer or any child is reached, so its whole
        // subtree is skipped.
        if (!isApplicable.test(fieldComposite)) {
            return;
        }
        consumer.accept(fieldComposite);

        CompositeScannerFactory.getCompositeScanner(ValueFieldComposite.class)
                .scan(fieldComposite.getValueField(), consumer, isApplicable);
        CompositeScannerFactory.getCompositeScanner(LinkFieldComposite.class)
                .scan(fieldComposite.getLinkField(), consumer, isApplicable);

        // Options are visited after the value and link fields, in the order the list returns them.
        for (FieldOptionComposite fieldOptionComposite: fieldComposite.getFieldOptions()) {
            CompositeScannerFactory.getCompositeScanner(FieldOptionComposite.class)
                    .scan(fieldOptionComposite, consumer, isApplicable);
        }
    }
}
