/*
 * Registers a finder option composite in the shared elements mapping context, keyed by the DataRef
 * built from its current id and name.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FinderOptionCompositeRegistrar implements CompositeRegistrar<FinderOptionComposite> {
    private final CompositeMappingContext mappingContext;

    public FinderOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(FinderOptionComposite composite) {
        // Set the id and name before calling, because the key is built from them at this point.
        DataRef dataRef = composite.getDataRef();

        ((ElementsTreeToCompositeMappingContext)
                this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addFinderOption(dataRef, composite);
    }
}
