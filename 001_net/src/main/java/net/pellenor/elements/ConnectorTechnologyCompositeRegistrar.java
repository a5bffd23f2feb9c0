/*
 * Registers a ConnectorTechnologyComposite in the elements mapping context, keyed by the
 * composite's DataRef, which is built from the composite's local id and name.
 * ConnectorTechnologyCompositeFactory.addToMapping does the same registration, so both paths need
 * the given context to supply an ElementsTreeToCompositeMappingContext.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConnectorTechnologyCompositeRegistrar implements CompositeRegistrar<ConnectorTechnologyComposite> {
    private final CompositeMappingContext mappingContext;

    public ConnectorTechnologyCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ConnectorTechnologyComposite composite) {
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext treeToCompositeMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        treeToCompositeMappingContext.addConnectorTechnology(dataRef, composite);
    }
}
