/*
 * Records a ServiceElementComposite, and then each of its service options, in the elements mapping
 * context so later lookups by data reference can find them. The composite is registered before its
 * options. Each option gets a fresh ServiceOptionCompositeRegistrar that shares the same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ServiceElementCompositeRegistrar implements CompositeRegistrar<ServiceElementComposite>
{
    private final CompositeMappingContext mappingContext;

    //------------------------------------------------------------------------------------------------------------------
    public ServiceElementCompositeRegistrar(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void registerComposite(ServiceElementComposite composite)
    {
        // The key is the reference built from id, name and the component's reference.
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext) this.mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addServiceElement(dataRef, composite);

        // recursive
        this.registerServiceOptions(composite.getServiceOptions());
    }

    //------------------------------------------------------------------------------------------------------------------
    private void registerServiceOptions(ServiceOptionComposite serviceOptionComposite)
    {
        // Null entries in the option list are skipped.
        if (serviceOptionComposite == null) return;

        ServiceOptionCompositeRegistrar serviceOptionCompositeRegistrar = new ServiceOptionCompositeRegistrar(this.mappingContext);

        serviceOptionCompositeRegistrar.registerComposite(serviceOptionComposite);
    }

    private void registerServiceOptions(List<ServiceOptionComposite> serviceOptionCompositeList)
    {
        for (ServiceOptionComposite serviceOption : serviceOptionCompositeList)
        {
            // The argument type is ServiceOptionComposite, so this call resolves to the
            // single-option overload, not back to the list overload.
            this.registerServiceOptions(serviceOption);
        }
    }
}
