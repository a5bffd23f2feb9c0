/*
 * Registers a SourceBaseComposite in the elements mapping context, which is reached through the
 * CompositeMappingContext given at construction.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Register a SourceBase Composite.
 */
public class SourceBaseCompositeRegistrar implements CompositeRegistrar<SourceBaseComposite> {

    private final CompositeMappingContext mappingContext;

    public SourceBaseCompositeRegistrar(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
    }

    /** {@inheritDoc} */
    public void registerComposite(SourceBaseComposite sourceBaseComposite) {

        // The DataRef is taken now, from the composite's current id and name, the same key that
        // SourceBaseCompositeFactory.addToMapping uses. The cast throws ClassCastException if the
        // context returns another type.
        DataRef dataRef = sourceBaseComposite.getDataRef();
        ((ElementsTreeToCompositeMappingContext) mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addSourceBase(dataRef, sourceBaseComposite);
    }
}
