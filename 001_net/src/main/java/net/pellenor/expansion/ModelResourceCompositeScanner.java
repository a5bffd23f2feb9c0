/*
 * Scans a model resource composite as a single projection: the composite itself goes to the
 * consumer only if the predicate accepts it, and nothing else is visited.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ModelResourceCompositeScanner implements
        CompositeScanner<ModelResourceComposite> {

    @Override
    public void scan(ModelResourceComposite modelResourceComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {

        // If the predicate rejects the composite, the scan produces nothing and the consumer is
        // never called.
        if (!isApplicable.test(modelResourceComposite)) {
            return;
        }

        consumer.accept(modelResourceComposite);
    }
}
