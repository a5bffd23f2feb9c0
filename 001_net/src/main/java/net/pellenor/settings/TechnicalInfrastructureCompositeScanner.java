/*
 * Hands a TechnicalInfrastructureComposite to the consumer as its only projection, without
 * visiting any children.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class TechnicalInfrastructureCompositeScanner implements CompositeScanner<TechnicalInfrastructureComposite> {
    
    @Override
    public void scan(TechnicalInfrastructureComposite technicalInfrastructureComposite, Consumer<CompositeProjection> consumer,
        Predicate<CompositeProjection> isApplicable) {
        // The predicate is checked first; when it rejects the composite, the scan returns and the
        // consumer is never called.
        if (!isApplicable.test(technicalInfrastructureComposite)) {
            return;
        }
        consumer.accept(technicalInfrastructureComposite);
    }
    
}
