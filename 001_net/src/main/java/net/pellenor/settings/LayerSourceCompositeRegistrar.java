/*
 * Adds an already built layer source composite to the elements mapping context, keyed by the
 * DataRef derived from its id and name. References to it can later be resolved by that key, so set
 * the name before registering.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class LayerSourceCompositeRegistrar implements CompositeRegistrar<LayerSourceComposite> {

    private final CompositeMappingContext mappingContext;

    public LayerSourceCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(LayerSourceComposite compositeObject) {
        DataRef dataRef = compositeObject.getDataRef();
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addLayerSource(dataRef, compositeObject);

    }
}
