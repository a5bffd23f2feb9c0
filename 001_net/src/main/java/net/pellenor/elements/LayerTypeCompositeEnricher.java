/*
 * Walks a layer type's layer implementations and hands each one to a
 * LayerImplementationCompositeEnricher that shares this enricher's mapping context.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.settings.LayerImplementationComposite;
import net.pellenor.settings.LayerImplementationCompositeEnricher;

/**
 * Performs additional analysis on all parts of an LayerTypeComposite.
 */
public class LayerTypeCompositeEnricher implements CompositeEnricher<LayerTypeComposite> {
    private final CompositeMappingContext mappingContext;
    
    public LayerTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(LayerTypeComposite composite) {
        enrichLayerImplementations(composite.getLayerImplementations());
    }

    private void enrichLayerImplementation(LayerImplementationComposite layerImplementationComposite) {
        // A null entry in the list is skipped instead of being enriched.
        if (layerImplementationComposite == null) {
            return;
        }
        // Creates a new enricher for each implementation. Only the mapping context is passed
        // along, so no state carries over between items.
        LayerImplementationCompositeEnricher layerImplementationCompositeEnricher = new LayerImplementationCompositeEnricher(mappingContext);
        layerImplementationCompositeEnricher.enrich(layerImplementationComposite);
    }
    
    private void enrichLayerImplementations(List<LayerImplementationComposite> layerImplementationCompositeList) {
        for (LayerImplementationComposite layerImplementation : layerImplementationCompositeList) {
            enrichLayerImplementation(layerImplementation);
        }
    }
}
