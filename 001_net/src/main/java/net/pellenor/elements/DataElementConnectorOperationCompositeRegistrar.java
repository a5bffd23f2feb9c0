/*
 * Registers an already-built DataElementConnectorOperationComposite in the shared mapping context
 * so that later lookups by its DataRef find it. On each call it fetches the
 * ElementsTreeToCompositeMappingContext from the given CompositeMappingContext and adds the
 * composite, keyed by the composite's own DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataElementConnectorOperationCompositeRegistrar implements CompositeRegistrar<DataElementConnectorOperationComposite> {
  private final CompositeMappingContext mappingContext;


    public DataElementConnectorOperationCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public void registerComposite(DataElementConnectorOperationComposite composite) {
        DataRef dataRef = composite.getDataRef();
        
    // The cast throws ClassCastException if the context hands back a different type for this class
    // key.
    ElementsTreeToCompositeMappingContext compMappingContext =
        (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
            ElementsTreeToCompositeMappingContext.class
        );
    compMappingContext.addDataElementConnectorOperation(dataRef, composite);
        
    }

}
