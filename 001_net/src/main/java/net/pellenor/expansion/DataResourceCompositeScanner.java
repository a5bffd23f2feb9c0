/*
 * Visits a data resource composite by passing only the composite itself to the consumer, and only
 * when the predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class DataResourceCompositeScanner implements CompositeScanner<DataResourceComposite> {

    @Override
    public void scan(DataResourceComposite dataResourceComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite leads to no consumer calls at all.
        if (!isApplicable.test(dataResourceComposite)) {
            return;
        }
        consumer.accept(dataResourceComposite);
        // no other compositeprojections available
    }
}
