/*
 * Hands one expansion resource dependency composite, treated as a projection, to the consumer only
 * if the filter accepts it; nothing nested inside it is scanned.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ExpansionResourceDependencyCompositeScanner implements CompositeScanner<ExpansionResourceDependencyComposite> {

    @Override
    public void scan(ExpansionResourceDependencyComposite expansionResourceDependencyComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // When the filter rejects the composite, the scan produces nothing and the consumer is
        // never called.
        if (!isApplicable.test(expansionResourceDependencyComposite)) {
            return;
        }

        consumer.accept(expansionResourceDependencyComposite);
    }
}
