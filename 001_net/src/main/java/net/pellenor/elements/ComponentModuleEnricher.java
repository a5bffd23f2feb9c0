/*
 * Prepares each loaded component module for use. The module's ComponentComposite is enriched
 * through one shared ComponentCompositeEnricher. Technologies are then worked out from the
 * instance of the application that owns the module, and the result is stored on the module. An
 * application instance with no technology stacks goes through the older settings resolver.
 * Otherwise the technologies are resolved from this module type's concern types against those
 * stacks.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.concerns.OldSettingsToTechnologiesResolver;
import net.pellenor.concerns.TechnologyResolver;
import net.pellenor.expansion.ModuleComposite;
import net.pellenor.expansion.ModuleEnricher;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.settings.TechnologyStackComposite;

public class ComponentModuleEnricher implements ModuleEnricher {

    private ModelLoadingContext modelLoadingContext;
    private ModuleTypeComposite moduleType;

    public ComponentModuleEnricher(ModelLoadingContext modelLoadingContext, ModuleTypeComposite moduleType) {
        this.modelLoadingContext = modelLoadingContext;
        this.moduleType = moduleType;
    }

    @Override
    public void enrichModules(List<ModuleComposite> modules) {
        ComponentCompositeEnricher enricher = new ComponentCompositeEnricher(modelLoadingContext.getMappingContext());
        for (ModuleComposite module : modules) {
            // The casts require the module element to be a ComponentComposite and the program
            // element to be an ApplicationComposite; any other type fails with ClassCastException.
            ComponentComposite composite = (ComponentComposite) module.getModuleElement();
            enricher.enrich(composite);

            ApplicationComposite application = (ApplicationComposite) module.getProgram().getProgramElement();
            ApplicationInstanceComposite applicationInstance = application.getApplicationInstance();
            List<TechnologyStackComposite> technologyStacks = applicationInstance.getTechnologyStacks();
            List<TechnologyComposite> technologies;
            // An empty stack list is the only case sent to OldSettingsToTechnologiesResolver; any
            // non-empty list goes to TechnologyResolver instead.
            if (technologyStacks.isEmpty()) {
                technologies = new OldSettingsToTechnologiesResolver(modelLoadingContext).resolveTechnologies(applicationInstance);
            } else {
                technologies = TechnologyResolver.resolveTechnologies(moduleType.getConcernTypes(), technologyStacks);
            }
            module.setTechnologies(technologies);
        }
    }
}
