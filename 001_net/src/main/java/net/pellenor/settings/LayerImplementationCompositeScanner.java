/*
 * Walks a layer implementation composite depth-first, passing each node that satisfies the
 * predicate to the consumer, then handing every layer source and layer dependency child to the
 * scanner the factory returns for that child's class.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

/**
 * Scanner for traversing the hierarchy of LayerImplementation.
 */

public class LayerImplementationCompositeScanner
    implements CompositeScanner<LayerImplementationComposite> {

    @Override
    public void scan(LayerImplementationComposite layerImplementationComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {

        // A rejected node ends the walk here, so none of its sources or dependencies are visited
        // either.
        if (!isApplicable.test( layerImplementationComposite)) {
            return;
        }

        // The parent reaches the consumer before any child does.
        consumer.accept( layerImplementationComposite );

        // All sources are scanned before any dependency.
        for (LayerSourceComposite layerSourceComposite :  layerImplementationComposite.getLayerSources()) {
            CompositeScannerFactory.getCompositeScanner( LayerSourceComposite.class )
                .scan( layerSourceComposite, consumer, isApplicable );
        }
        for (LayerDependencyComposite layerDependencyComposite :  layerImplementationComposite.getLayerDependencys()) {
            CompositeScannerFactory.getCompositeScanner( LayerDependencyComposite.class )
                .scan( layerDependencyComposite, consumer, isApplicable );
        }
    }
}
