/*
 * Registers a GlobalOptionSettingsComposite in the elements-specific mapping context. The key is
 * the DataRef built from the composite's id and name when it is registered.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class GlobalOptionSettingsCompositeRegistrar implements CompositeRegistrar<GlobalOptionSettingsComposite> {
    private final CompositeMappingContext mappingContext;

    public GlobalOptionSettingsCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(GlobalOptionSettingsComposite sourceComposite) {
        DataRef dataRef = sourceComposite.getDataRef();
        // The elements context is fetched on each call rather than cached in a field.
        ElementsTreeToCompositeMappingContext mappingCtx = this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        mappingCtx.addGlobalOptionSettings(dataRef, sourceComposite);
    }
}
