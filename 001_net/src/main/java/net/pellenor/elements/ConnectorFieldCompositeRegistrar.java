/*
 * Registers a connector field in the elements mapping context under its data ref, then registers
 * its value field and its link field through their own registrars, skipping either one when it is
 * null.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConnectorFieldCompositeRegistrar implements CompositeRegistrar<ConnectorFieldComposite> {

    private final CompositeMappingContext mappingContext;
    public ConnectorFieldCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ConnectorFieldComposite composite) {
        // The key reflects the composite's current data command and name, so registering before
        // those are set stores it under a different ref.
        DataRef dataRef = composite.getDataRef();

        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addConnectorField(dataRef, composite);

        // The value field is registered before the link field, each with a new registrar that
        // shares this mapping context.
        registerValueField(composite.getValueField());
        registerLinkField(composite.getLinkField());
    }

    private void registerValueField(ValueFieldComposite valueFieldComposite) {
        if (valueFieldComposite == null) {
            // Nothing to register
            return;
        }

        ValueFieldCompositeRegistrar valueFieldCompositeRegistrar = new ValueFieldCompositeRegistrar(mappingContext);
        valueFieldCompositeRegistrar.registerComposite(valueFieldComposite);
    }

    private void registerLinkField(LinkFieldComposite linkFieldComposite) {
        if (linkFieldComposite == null) {
            // Nothing to register
            return;
        }

        LinkFieldCompositeRegistrar linkFieldCompositeRegistrar = new LinkFieldCompositeRegistrar(mappingContext);
        linkFieldCompositeRegistrar.registerComposite(linkFieldComposite);
    }
}
