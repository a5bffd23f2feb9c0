/*
 * Registers a deploy-base type composite in the elements part of the shared mapping context. The
 * key is the reference built from the composite's current id and name, which type lookups during
 * tree mapping search.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DeployBaseTypeCompositeRegistrar implements CompositeRegistrar< DeployBaseTypeComposite > {
    private final CompositeMappingContext mappingContext;

    public DeployBaseTypeCompositeRegistrar( CompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite( DeployBaseTypeComposite composite ) {
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addDeployBaseType(dataRef, composite);
    }
}
