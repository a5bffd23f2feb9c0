/*
 * Walks a technology stack during a scan. If the predicate rejects the stack, neither the stack
 * nor its technologies are visited. Otherwise the consumer receives the stack first, and then each
 * technology goes to the scanner the factory returns for TechnologyComposite, with the same
 * consumer and predicate.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class TechnologyStackCompositeScanner implements CompositeScanner<TechnologyStackComposite> {

    @Override
    public void scan(TechnologyStackComposite technologyStackComposite
                         , Consumer<CompositeProjection> consumer
                         , Predicate<CompositeProjection> isApplicable) {

        if (!isApplicable.test(technologyStackComposite))
            return;

        consumer.accept(technologyStackComposite);

        for (TechnologyComposite technologyComposite : technologyStackComposite.getTechnologies()) {

            CompositeScanner<TechnologyComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(TechnologyComposite.class);
            compositeScanner.scan(technologyComposite, consumer, isApplicable);
        }
    }
}
