/*
 * For an ExpandableElementComposite, this scanner passes the composite itself to the consumer only
 * when the predicate accepts it, and otherwise does nothing. It never visits any nested parts.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ExpandableElementCompositeScanner implements CompositeScanner<ExpandableElementComposite> {

    @Override
    public void scan(
            ExpandableElementComposite expandableElementComposite,
            Consumer<CompositeProjection> consumer,
            Predicate<CompositeProjection> isApplicable
    ) {
        if (!isApplicable.test(expandableElementComposite)) {
            return;
        }
        consumer.accept(expandableElementComposite);
    }

}
