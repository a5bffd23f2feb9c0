package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * <p>
 * Scans a FeatureTypeComposite element and passes it to the consumer
 * if it is applicable.
 * 
 */
public class FeatureTypeCompositeScanner 
implements 
CompositeScanner<FeatureTypeComposite> {

    @Override
    public void scan(
        FeatureTypeComposite featureTypeComposite,
        Consumer<CompositeProjection> consumer,
        Predicate<CompositeProjection> isApplicable) {
        
        // Only the composite itself is offered, as no child composites are scanned here. The
        // consumer is not called when the predicate rejects it.
        if (!isApplicable.test(featureTypeComposite)) {
            return;
        }
        consumer.accept(featureTypeComposite);
        
    }

}
