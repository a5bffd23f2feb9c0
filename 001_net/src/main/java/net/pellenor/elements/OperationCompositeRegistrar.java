/*
 * Registers an operation composite in the elements part of a shared mapping context. The key is
 * the DataRef the composite builds from its current id and name.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class OperationCompositeRegistrar implements CompositeRegistrar<OperationComposite> {
    private final CompositeMappingContext mappingContext;

    public OperationCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(OperationComposite operationComposite) {
        // The key reflects the composite's id and name at the time of this call.
        DataRef dataRef = operationComposite.getDataRef();
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addOperation(dataRef, operationComposite);
    }
}
