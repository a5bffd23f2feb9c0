/*
 * Visits a single technology composite: if the predicate accepts it, the consumer receives it, and
 * otherwise nothing happens. No nested composites are visited.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class TechnologyCompositeScanner implements CompositeScanner<TechnologyComposite> {

    @Override
    public void scan(TechnologyComposite technologyComposite
                         , Consumer<CompositeProjection> consumer
                         , Predicate<CompositeProjection> isApplicable) {

        if (!isApplicable.test(technologyComposite))
            return;

        consumer.accept(technologyComposite);
    }
}
