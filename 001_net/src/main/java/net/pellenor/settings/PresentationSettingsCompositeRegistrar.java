/*
 * Registers a PresentationSettings composite in the elements mapping context, keyed by the
 * composite's own data ref.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class PresentationSettingsCompositeRegistrar implements CompositeRegistrar<PresentationSettingsComposite> {

    private final CompositeMappingContext mappingContext;

    public PresentationSettingsCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Calling this again for a composite with the same data ref passes that ref to
     * addPresentationSettings again.
     */
    @Override
    public void registerComposite(PresentationSettingsComposite composite) {
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addPresentationSettings(dataRef, composite);
    }
}
