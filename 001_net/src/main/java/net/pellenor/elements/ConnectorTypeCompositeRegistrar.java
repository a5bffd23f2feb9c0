/*
 * Registers connector-type composites in the elements-specific part of a shared mapping context,
 * keyed by each composite's DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConnectorTypeCompositeRegistrar implements CompositeRegistrar<ConnectorTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ConnectorTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ConnectorTypeComposite element) {

        // The key comes from the composite's current id and name, so a composite registered before
        // its values are copied is keyed by id 0 and an empty name.
        DataRef dataRef = element.getDataRef();

        ((ElementsTreeToCompositeMappingContext)mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class))
                    .addConnectorType(dataRef, element);
    }
    
}
