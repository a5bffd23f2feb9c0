/*
 * Registers an ApplicationUserGroup composite in the elements mapping context under its own
 * DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationUserGroupCompositeRegistrar implements CompositeRegistrar<ApplicationUserGroupComposite> {
    private final CompositeMappingContext mappingContext;

    public ApplicationUserGroupCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ApplicationUserGroupComposite composite) {
        // The DataRef is computed here from the composite's current id and name, so those should
        // be set before registering.
        DataRef dataRef = composite.getDataRef();
        // The elements-specific part of the shared context holds the ApplicationUserGroup entries.
        ElementsTreeToCompositeMappingContext elementsMappingContext = this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addApplicationUserGroup(dataRef, composite);
    }
}
