/*
 * Registers a directed relationship composite in the elements mapping context under its own data
 * ref. The factory's addToMapping performs the same step.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DirectedRelationshipCompositeRegistrar implements CompositeRegistrar<DirectedRelationshipComposite> {
    private final CompositeMappingContext mappingContext;

    public DirectedRelationshipCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(DirectedRelationshipComposite composite) {
        // The key is built from the composite's current id and name, so a later change to either
        // is not reflected in the key it was stored under.
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext)
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addDirectedRelationship(dataRef, composite);
    }
}
