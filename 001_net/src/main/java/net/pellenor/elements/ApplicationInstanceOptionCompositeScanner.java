/*
 * Final step of the composite scan: hands an option composite to the consumer only when the
 * predicate accepts it, and visits nothing below it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ApplicationInstanceOptionCompositeScanner implements CompositeScanner<ApplicationInstanceOptionComposite> {

    @Override
    public void scan(ApplicationInstanceOptionComposite applicationInstanceOptionComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // Rejection only skips this option; the parent loop still goes on to the sibling options.
        if (! isApplicable.test(applicationInstanceOptionComposite)) {
            return;
        }

        consumer.accept(applicationInstanceOptionComposite);
    }
}
