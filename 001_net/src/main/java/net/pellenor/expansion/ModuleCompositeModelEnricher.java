/*
 * Enriches a list of Module composites with the enricher chosen for their module type. A
 * ModuleServiceFactory built from the loading context picks that type's factory on each call and
 * then hands the list to its enricher.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.model.common.ModelLoadingContext;

public class ModuleCompositeModelEnricher {

    private final ModuleServiceFactory serviceFactory;

    public ModuleCompositeModelEnricher(ModelLoadingContext modelLoadingContext) {
        this.serviceFactory = new ModuleServiceFactory(modelLoadingContext);
    }

    public void enrichModules(ModuleTypeComposite moduleType, List<ModuleComposite> moduleComposites) {
        ModuleEnricher moduleEnricher = serviceFactory.getModuleEnricher(moduleType);
        moduleEnricher.enrichModules(moduleComposites);
    }

}
