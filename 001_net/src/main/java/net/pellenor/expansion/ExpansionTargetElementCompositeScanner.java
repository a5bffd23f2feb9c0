/*
 * Passes one expansion target element composite to a consumer if the predicate accepts it, and
 * otherwise passes nothing; only the given composite itself is offered.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ExpansionTargetElementCompositeScanner implements CompositeScanner<ExpansionTargetElementComposite> {

    @Override
    public void scan(ExpansionTargetElementComposite expansionTargetElementComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {

        // A rejected composite ends the scan, so the consumer is never called.
        if (!isApplicable.test(expansionTargetElementComposite)) {
            return;
        }

        consumer.accept(expansionTargetElementComposite);
    }
}
