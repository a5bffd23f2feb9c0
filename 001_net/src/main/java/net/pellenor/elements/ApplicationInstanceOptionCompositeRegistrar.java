/*
 * Registers application instance option composites in the elements mapping context, keyed by the
 * reference each composite reports.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationInstanceOptionCompositeRegistrar
        implements CompositeRegistrar<ApplicationInstanceOptionComposite> {
    // Fields
    private final CompositeMappingContext mappingContext;

    // Constructors
    public ApplicationInstanceOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    // Operations
    @Override
    public void registerComposite(ApplicationInstanceOptionComposite composite) {
        // The reference is built from the id and name at this moment, so they must be set before
        // registration to get the intended key.
        DataRef dataRef = composite.getDataRef();
        mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class)
                .addApplicationInstanceOption(dataRef, composite);
    }
}
