/*
 * Registers a data child composite in the elements-specific mapping context, keyed by its data
 * reference. The context is fetched by class and cast, mirroring
 * DataChildCompositeFactory.addToMapping.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataChildCompositeRegistrar implements CompositeRegistrar<DataChildComposite> {
    private final CompositeMappingContext mappingContext;

    public DataChildCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(DataChildComposite modelComposite) {
        DataRef dataRef = modelComposite.getDataRef();
        ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext =
                (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsTreeToCompositeMappingContext.addDataChild(dataRef, modelComposite);

    }

}
