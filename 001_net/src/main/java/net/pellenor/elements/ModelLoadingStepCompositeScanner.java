/*
 * Hands a ModelLoadingStepComposite, as a CompositeProjection, to the consumer only if the
 * predicate accepts it; nothing beneath it is scanned.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * Class that scans a ModelLoadingStepComposite and passes it to the consumer when applicable.
 */
public class ModelLoadingStepCompositeScanner implements CompositeScanner<ModelLoadingStepComposite> {

    @Override
    public void scan(ModelLoadingStepComposite modelLoadingStepComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // The predicate runs first, so a rejected composite never reaches the consumer.
        if (!isApplicable.test(modelLoadingStepComposite)) return;
        // An accepted composite is passed exactly once.
        consumer.accept(modelLoadingStepComposite);
    }

}
