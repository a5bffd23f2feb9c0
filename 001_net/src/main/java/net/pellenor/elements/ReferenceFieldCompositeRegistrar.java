/*
 * Registers a ReferenceField composite in the elements-specific mapping context, keyed by the
 * composite's own DataRef, so later lookups by that reference find it. The elements context is
 * fetched from the wrapping CompositeMappingContext on each call rather than being held directly.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//   Class: ReferenceFieldCompositeRegistrar
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//

public class ReferenceFieldCompositeRegistrar implements CompositeRegistrar<ReferenceFieldComposite>
{
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Constructor
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    public ReferenceFieldCompositeRegistrar(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   CompositeRegistrar Implementation
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    @Override
    public void registerComposite(ReferenceFieldComposite referenceField)
    {
        // -- Get the key for the entry being registered.
        //
        DataRef dataRef = referenceField.getDataRef();

        // -- Register the ReferenceField
        //
        ElementsTreeToCompositeMappingContext elementsMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

        // The cast above requires the wrapped context to yield an
        // ElementsTreeToCompositeMappingContext for that class key; any other type fails with
        // ClassCastException before anything is registered.
        elementsMappingContext.addReferenceField(dataRef, referenceField);
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Member Variables
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    private final CompositeMappingContext mappingContext;
}
