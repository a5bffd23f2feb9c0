/*
 * Registers a subspace composite in the elements mapping context, keyed by the DataRef built from
 * the composite's id and name.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class SubspaceCompositeRegistrar implements CompositeRegistrar<SubspaceComposite> {
    /**
     * Has to supply an ElementsTreeToCompositeMappingContext through getMappingContext, because
     * the result is cast to that type.
     */
    private final CompositeMappingContext mappingContext;

    public SubspaceCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(final SubspaceComposite composite) {
        final DataRef dataRef = composite.getDataRef();

        ((ElementsTreeToCompositeMappingContext)(this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))).addSubspace(dataRef, composite);
    }
}
