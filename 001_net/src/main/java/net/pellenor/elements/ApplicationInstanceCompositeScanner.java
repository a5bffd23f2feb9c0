/*
 * Visits an application instance composite and then each of its options in order, handing every
 * accepted node to the consumer. Options are scanned by whatever scanner the factory returns for
 * the option class, with the same consumer and predicate.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ApplicationInstanceCompositeScanner implements CompositeScanner<ApplicationInstanceComposite> {

    @Override
    public void scan(ApplicationInstanceComposite applicationInstanceComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // A rejected instance ends the walk here, so none of its options reach the consumer, even
        // ones the predicate would accept.
        if (! isApplicable.test(applicationInstanceComposite)) {
            return;
        }

        consumer.accept(applicationInstanceComposite);

        for (ApplicationInstanceOptionComposite applicationInstanceOptionComposite : applicationInstanceComposite.getApplicationInstanceOptions()) {
            CompositeScannerFactory.getCompositeScanner(ApplicationInstanceOptionComposite.class).scan(applicationInstanceOptionComposite, consumer, isApplicable);
        }
    }
}
