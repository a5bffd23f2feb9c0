/*
 * Registers a field-operator pair composite in the elements-specific mapping context, keyed by the
 * composite's own data ref, so later lookups by that ref reach this instance.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FieldOperatorPairCompositeRegistrar implements CompositeRegistrar<FieldOperatorPairComposite>
{
    private final CompositeMappingContext mappingContext;
    public FieldOperatorPairCompositeRegistrar(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }
    public void registerComposite(FieldOperatorPairComposite composite)
    {
        // The key is built from the composite's current id and name; set both before registering.
        DataRef dataRef = composite.getDataRef();
        // Casting to the elements-specific context throws ClassCastException for any other context
        // type.
        ElementsTreeToCompositeMappingContext compositeMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compositeMappingContext.addFieldOperatorPair(dataRef, composite);
    }
}
