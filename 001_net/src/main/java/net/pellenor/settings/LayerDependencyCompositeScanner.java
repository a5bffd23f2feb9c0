/*
 * Offers a layer-dependency composite itself, with no child traversal, to the consumer, but only
 * when the applicability predicate accepts it.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class LayerDependencyCompositeScanner implements CompositeScanner<LayerDependencyComposite> {

    @Override
    public void scan(LayerDependencyComposite layerDependencyComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // The predicate runs before the consumer, so a rejected composite yields no callback at
        // all.
        if (!isApplicable.test(layerDependencyComposite)) {
            return;
        }

        consumer.accept(layerDependencyComposite);
    }
}
