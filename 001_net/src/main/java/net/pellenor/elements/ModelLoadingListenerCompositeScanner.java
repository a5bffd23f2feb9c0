/*
 * Scans a model-loading listener composite as a single node: the composite itself reaches the
 * consumer only when the predicate accepts it, and no nested elements are visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ModelLoadingListenerCompositeScanner implements CompositeScanner<ModelLoadingListenerComposite> {

    @Override
    public void scan(ModelLoadingListenerComposite modelLoadingListenerComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // If the predicate rejects the composite, the scan ends without calling the consumer.
        if (! isApplicable.test(modelLoadingListenerComposite)) {
            return;
        }
        consumer.accept(modelLoadingListenerComposite);
    }
}
