/*
 * Registers an element type composite in the shared mapping context, keyed by the composite's own
 * data ref, so later lookups by that ref find it.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ElementTypeCompositeRegistrar implements CompositeRegistrar<ElementTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public ElementTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ElementTypeComposite elementTypeComposite) {
        DataRef elementTypeDataRef = elementTypeComposite.getDataRef();

        // The elements-specific context is fetched by class and cast, so the cast throws if the
        // general context returns an object of another type.
        ElementsTreeToCompositeMappingContext elementTreeToCompositeMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementTreeToCompositeMappingContext.addElementType(elementTypeDataRef, elementTypeComposite);
    }
}
