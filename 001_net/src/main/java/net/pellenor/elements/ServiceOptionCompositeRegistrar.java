/*
 * Registers a ServiceOptionComposite in the elements mapping context under its own DataRef, doing
 * the same work as ServiceOptionCompositeFactory.addToMapping.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ServiceOptionCompositeRegistrar implements CompositeRegistrar<ServiceOptionComposite> {
    private final CompositeMappingContext mappingContext;

    public ServiceOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(ServiceOptionComposite serviceOption) {
        // The key is built from the composite's current id and name, so register only after they
        // are set.
        DataRef jpaRepositoryRef = serviceOption.getDataRef();
        ElementsTreeToCompositeMappingContext mc =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        mc.addServiceOption(jpaRepositoryRef, serviceOption);
    }
}
