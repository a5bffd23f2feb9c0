/*
 * Walks a layer type composite depth first, passing each accepted node to the consumer before its
 * children. Each layer implementation is scanned by whatever scanner the factory returns for its
 * class, with the same consumer and predicate.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.settings.LayerImplementationComposite;

public class LayerTypeCompositeScanner
		implements CompositeScanner<LayerTypeComposite> {

	@Override
	public void scan(LayerTypeComposite layerTypeComposite,
					 Consumer<CompositeProjection> consumer,
					 Predicate<CompositeProjection> isApplicable) {

		// A rejected composite prunes its whole subtree, so none of its layer implementations are
		// visited.
		if (!isApplicable.test(layerTypeComposite)) {
			return;
		}
		consumer.accept(layerTypeComposite);

		for (LayerImplementationComposite layerImplementationComposite : layerTypeComposite.getLayerImplementations()) {
			CompositeScannerFactory
				.getCompositeScanner(LayerImplementationComposite.class)
				.scan(layerImplementationComposite, consumer, isApplicable);

		}
	}

}
