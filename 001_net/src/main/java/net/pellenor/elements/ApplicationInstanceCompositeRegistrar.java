/*
 * Records an application instance in the elements mapping context under its data ref, then
 * registers each of its option composites through their own registrar. The list overload loops
 * over the options and calls the single-option overload, which skips null entries.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationInstanceCompositeRegistrar implements CompositeRegistrar<ApplicationInstanceComposite> {

    private final CompositeMappingContext mappingContext;

    public ApplicationInstanceCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ApplicationInstanceComposite composite) {
        // The ref is taken once, from the id, name and application as they are now. Changing any
        // of these later does not move the entry.
        DataRef dataRef = composite.getDataRef();
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addApplicationInstance(dataRef, composite);

        registerApplicationInstanceOptions(composite.getApplicationInstanceOptions());
    }


    private void registerApplicationInstanceOptions(ApplicationInstanceOptionComposite applicationInstanceOptionComposite) {
        if (applicationInstanceOptionComposite == null) {
            return;
        }

        ApplicationInstanceOptionCompositeRegistrar applicationInstanceOptionCompositeRegistrar
                = new ApplicationInstanceOptionCompositeRegistrar(mappingContext);

        applicationInstanceOptionCompositeRegistrar.registerComposite(applicationInstanceOptionComposite);
    }

    private void registerApplicationInstanceOptions(List<ApplicationInstanceOptionComposite> applicationInstanceOptionCompositeList) {
        // The option list must not be null. The default empty list simply registers nothing.
        for (ApplicationInstanceOptionComposite applicationInstanceOption : applicationInstanceOptionCompositeList) {
            registerApplicationInstanceOptions(applicationInstanceOption);
        }
    }
}
