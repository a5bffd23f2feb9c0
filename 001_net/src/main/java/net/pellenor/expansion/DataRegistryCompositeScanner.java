/*
 * Scans a data registry composite by passing the composite itself, as a single projection, to the
 * consumer when the predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class DataRegistryCompositeScanner implements CompositeScanner<DataRegistryComposite> {
    @Override
    public void scan(DataRegistryComposite dataRegistryComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite yields nothing, and the consumer is not called.
        if(!isApplicable.test(dataRegistryComposite)){
            return;
        }
        consumer.accept(dataRegistryComposite);
    }
}
