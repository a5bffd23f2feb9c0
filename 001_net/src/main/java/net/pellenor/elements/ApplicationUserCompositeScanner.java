/*
 * Hands an application user composite to the consumer only when the predicate accepts it, and
 * visits nothing beneath it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ApplicationUserCompositeScanner implements CompositeScanner<ApplicationUserComposite> {

    @Override
    public void scan(ApplicationUserComposite applicationUserComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {

        // If the test fails, the method returns before the consumer is called, so a rejected
        // composite produces no output.
        if (! isApplicable.test(applicationUserComposite)) {
            return;
        }

        consumer.accept(applicationUserComposite);

        //  No children to scan
    }
}
