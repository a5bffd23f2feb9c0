/*
 * Registers a finder option type composite in the shared mapping context under the composite's own
 * DataRef, so later lookups by that reference reach it.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FinderOptionTypeCompositeRegistrar implements CompositeRegistrar<FinderOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public FinderOptionTypeCompositeRegistrar( CompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite( FinderOptionTypeComposite composite ) {
        DataRef dataRef = composite.getDataRef();
        // The cast lets addFinderOptionType be called on the value returned by the
        // CompositeMappingContext lookup.
        ElementsTreeToCompositeMappingContext mappingContext = (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext( ElementsTreeToCompositeMappingContext.class );
        mappingContext.addFinderOptionType( dataRef, composite );
    }
}
