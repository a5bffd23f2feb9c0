/*
 * Scans one layer source composite by giving the composite itself to the consumer if the predicate
 * accepts it; nothing else is passed on.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class LayerSourceCompositeScanner 
implements CompositeScanner<LayerSourceComposite> {

    @Override
    public void scan(LayerSourceComposite layerSourceComposite,
        Consumer<CompositeProjection> consumer,
        Predicate<CompositeProjection> isApplicable) {

        // A rejected composite yields no callback, so each scan calls the consumer at most once.
        if(!isApplicable.test(layerSourceComposite)) {
            return;
        }

        consumer.accept(layerSourceComposite);
    }

}
