/*
 * Registers a deploy base composite by adding it, keyed by its DataRef, to the elements mapping
 * context fetched from the context given at construction.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DeployBaseCompositeRegistrar implements CompositeRegistrar<DeployBaseComposite> {
    private final CompositeMappingContext mappingContext;

    public DeployBaseCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public void registerComposite(DeployBaseComposite composite) {
        // The key is built from the composite's id and name as they are at this moment, so
        // register only after both are set.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext elementsContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsContext.addDeployBase(dataRef, composite);
    }
}
