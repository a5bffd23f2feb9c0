/*
 * Walks a service element composite depth-first, handing each applicable projection to the
 * consumer; an element failing the predicate is skipped along with all its options.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ServiceElementCompositeScanner implements CompositeScanner<ServiceElementComposite> {

    @Override
    public void scan(ServiceElementComposite serviceElementComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {

        if (!isApplicable.test(serviceElementComposite)) return;

        // The parent is emitted before any of its options, giving pre-order output.
        consumer.accept(serviceElementComposite);

        for (ServiceOptionComposite serviceOptionComposite : serviceElementComposite.getServiceOptions()) {
            // The same consumer and predicate are passed down so that filtering stays consistent
            // below the element.
            CompositeScannerFactory.getCompositeScanner(ServiceOptionComposite.class)
                    .scan(serviceOptionComposite, consumer, isApplicable);
        }
    }
}
