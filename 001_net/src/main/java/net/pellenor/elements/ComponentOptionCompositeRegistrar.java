/*
 * Registers a ComponentOptionComposite in the elements sub-context of the mapping context, keyed
 * by its DataRef, in the same way as the factory's addToMapping.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ComponentOptionCompositeRegistrar implements CompositeRegistrar<ComponentOptionComposite> {

    private final CompositeMappingContext mappingContext;

    public ComponentOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ComponentOptionComposite composite) {
        // The key comes from the composite's current id and name, so changing the name after
        // registration leaves the entry under the old key.
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
                ElementsTreeToCompositeMappingContext.class)).addComponentOption(dataRef, composite);
    }
}
