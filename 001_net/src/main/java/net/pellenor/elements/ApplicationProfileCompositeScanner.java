/*
 * Passes an application profile composite to the consumer when the predicate accepts it, reporting
 * the composite itself as the single projection without visiting anything else.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ApplicationProfileCompositeScanner implements CompositeScanner<ApplicationProfileComposite> {
    @Override
    public void scan(ApplicationProfileComposite applicationProfileComposite, Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // A rejected composite returns early, so the consumer gets no call.
        if (!isApplicable.test(applicationProfileComposite)) {
            return;
        }
        consumer.accept(applicationProfileComposite);

    }

}
