/*
 * Scans a DataElementTypeComposite by handing the composite itself to the consumer when the
 * predicate accepts it, so no parts inside it are visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * Implements CompositeScanner for the DataElementTypeComposite.
 */
public class DataElementTypeCompositeScanner implements CompositeScanner<DataElementTypeComposite> {

    @Override
    public void scan(DataElementTypeComposite dataElementTypeComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // A rejected composite ends the scan with nothing passed to the consumer.
        if (!isApplicable.test(dataElementTypeComposite)) {
            return;
        }
        consumer.accept(dataElementTypeComposite);
    }

}
