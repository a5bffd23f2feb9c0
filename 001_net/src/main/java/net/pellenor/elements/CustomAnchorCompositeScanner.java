/*
 * Passes a custom anchor composite, as its own projection, to the consumer when the predicate
 * accepts it, and visits nothing else.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class CustomAnchorCompositeScanner implements CompositeScanner<CustomAnchorComposite> {

    @Override
    public void scan(final CustomAnchorComposite customAnchorComposite,
                     final Consumer<CompositeProjection> consumer,
                     final Predicate<CompositeProjection> isApplicable) {
        // A rejected composite produces no output, so the consumer is not called.
        if(!isApplicable.test(customAnchorComposite)) {
            return;
        }

        // The composite itself is passed, so it must also be a CompositeProjection.
        consumer.accept(customAnchorComposite);
    }

}
