/*
 * Registers a link field type composite in the elements sub-context of the shared mapping context,
 * keyed by the reference built from its current id and name.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class LinkFieldTypeCompositeRegistrar implements CompositeRegistrar<LinkFieldTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public LinkFieldTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(LinkFieldTypeComposite composite) {
        DataRef dataRef = composite.getDataRef();
        mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class)
            .addLinkFieldType(dataRef, composite);
    }
}
