/*
 * Registers a LibraryComposite, keyed by its DataRef, in the ElementsTreeToCompositeMappingContext
 * found inside the context given at construction.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class LibraryCompositeRegistrar implements CompositeRegistrar<LibraryComposite> {
    private final CompositeMappingContext mappingContext;

    public LibraryCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(LibraryComposite composite) {
        // The key is built from the composite's current id and name. A composite registered before
        // these are set is filed under the defaults: id 0 and an empty name.
        DataRef dataRef = composite.getDataRef();

        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
                ElementsTreeToCompositeMappingContext.class)).addLibrary(dataRef, composite);
    }
}
