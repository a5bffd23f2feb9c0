/*
 * Passes one data option type composite to a consumer as a projection, only if the predicate
 * accepts it, and never scans anything inside it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class DataOptionTypeCompositeScanner implements CompositeScanner<DataOptionTypeComposite> {

    @Override
    public void scan(
            DataOptionTypeComposite dataOptionTypeComposite,
            Consumer<CompositeProjection> consumer,
            Predicate<CompositeProjection> isApplicable) {

        // When the predicate rejects the composite, the method returns here and the consumer is
        // never called.
        if (!isApplicable.test(dataOptionTypeComposite)) {
            return;
        }

        consumer.accept(dataOptionTypeComposite);
    }

}
