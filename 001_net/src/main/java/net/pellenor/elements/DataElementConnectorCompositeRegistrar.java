/*
 * Registers a data element connector composite and its operations in the elements mapping context
 * held since construction, each keyed by its data ref. registerComposite adds the connector itself
 * first. It then walks the connector's operation list and hands each non-null operation to a new
 * operation registrar that shares the same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataElementConnectorCompositeRegistrar implements CompositeRegistrar<DataElementConnectorComposite> {
    private final CompositeMappingContext mappingContext;

    public DataElementConnectorCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(DataElementConnectorComposite composite) {
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext elementsMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addDataElementConnector(dataRef, composite);
        // The list must be non-null, since the overload below iterates it directly; an empty list
        // registers nothing.
        registerDataElementConnectorOperations(composite.getDataElementConnectorOperations());
    }

    private void registerDataElementConnectorOperations(DataElementConnectorOperationComposite dataElementConnectorOperationComposite) {
        // Null entries in the operation list are skipped instead of failing.
        if(dataElementConnectorOperationComposite == null){
            return;
        }
        DataElementConnectorOperationCompositeRegistrar dataElementConnectorOperationCompositeRegistrar = new DataElementConnectorOperationCompositeRegistrar(mappingContext);
        dataElementConnectorOperationCompositeRegistrar.registerComposite(dataElementConnectorOperationComposite);
    }

    private void registerDataElementConnectorOperations(List<DataElementConnectorOperationComposite> dataElementConnectorOperationCompositeList) {
        for (DataElementConnectorOperationComposite dataElementConnectorOperation : dataElementConnectorOperationCompositeList) {
            registerDataElementConnectorOperations(dataElementConnectorOperation);
        }
    }
}
