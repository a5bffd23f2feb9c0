/*
 * Registers a DataOption composite in the elements mapping context, keyed by its DataRef, so other
 * mappings can look it up by reference. It does the same as
 * DataOptionCompositeFactory.addToMapping but keeps its context from construction.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataOptionCompositeRegistrar implements CompositeRegistrar<DataOptionComposite> {

    private final CompositeMappingContext mappingContext;

    public DataOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(DataOptionComposite composite) {
        // The key comes from the composite's current id and name, so both must be set before
        // registering.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext elementsMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addDataOption(dataRef, composite);
    }
}
