/*
 * Registers an NsfBase composite in the elements mapping context under the DataRef computed from
 * its id and name.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class NsfBaseCompositeRegistrar implements CompositeRegistrar<NsfBaseComposite> {
    
    private final CompositeMappingContext mappingContext;

    public NsfBaseCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(NsfBaseComposite composite) {
        // The key is built here from the id and name, so register only after both are set.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addNsfBase(dataRef, composite);
    }
}
