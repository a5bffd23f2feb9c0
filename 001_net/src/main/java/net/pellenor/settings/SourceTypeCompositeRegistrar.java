/*
 * Adds a SourceTypeComposite to the ElementsTreeToCompositeMappingContext held by the given
 * CompositeMappingContext.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers SourceTypeComposites in the mappingContext.
 */
public class SourceTypeCompositeRegistrar implements CompositeRegistrar<SourceTypeComposite>
{
    private final CompositeMappingContext mappingContext;

    public SourceTypeCompositeRegistrar(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(SourceTypeComposite composite)
    {
        // The key is built from the composite's id and name at this moment, so values set after
        // this call do not change the key used here.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addSourceType(dataRef, composite);
    }
}
