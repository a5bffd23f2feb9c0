/*
 * Reports an ExpansionOptionComposite to the consumer only when the predicate accepts it, treating
 * it as a single projection without visiting any other projection.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ExpansionOptionCompositeScanner implements CompositeScanner<ExpansionOptionComposite> {
    @Override
    public void scan(final ExpansionOptionComposite expansionOptionComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // A rejected composite produces no callback at all, so the consumer is called at most once
        // per scan.
        if (!isApplicable.test(expansionOptionComposite)) {
            return;
        }
        consumer.accept(expansionOptionComposite);
    }
}
