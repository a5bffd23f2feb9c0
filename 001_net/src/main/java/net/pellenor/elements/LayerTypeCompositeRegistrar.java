/*
 * Registers a LayerType composite, and then its layer implementations, in the elements mapping
 * context. The composite is keyed by its own data reference. Each implementation is handed to a
 * LayerImplementationCompositeRegistrar built on the same mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.settings.LayerImplementationComposite;
import net.pellenor.settings.LayerImplementationCompositeRegistrar;
import net.pellenor.sys.DataRef;

/**
 * Description: Registrar for LayerType composite.
 *
 */
public class LayerTypeCompositeRegistrar implements CompositeRegistrar<LayerTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public LayerTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(LayerTypeComposite composite) {
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addLayerType(dataRef, composite);
        // The list itself must not be null, because the list overload loops over it without a
        // check. Null entries inside the list are skipped by the single-item overload.
        registerLayerImplementations(composite.getLayerImplementations());
    }

    /**
     * Single-item overload. A null entry is ignored; otherwise a new registrar is created for each
     * implementation, sharing this registrar's mapping context.
     */
    private void registerLayerImplementations(LayerImplementationComposite layerImplementationComposite) {
        if (layerImplementationComposite == null) {
            return;
        }
        LayerImplementationCompositeRegistrar layerImplementationCompositeRegistrar = new LayerImplementationCompositeRegistrar(mappingContext);
        layerImplementationCompositeRegistrar.registerComposite(layerImplementationComposite);
    }

    private void registerLayerImplementations(List<LayerImplementationComposite> layerImplementationCompositeList) {
        for (LayerImplementationComposite layerImplementation  : layerImplementationCompositeList) {
            registerLayerImplementations(layerImplementation);
        }
    }

}
