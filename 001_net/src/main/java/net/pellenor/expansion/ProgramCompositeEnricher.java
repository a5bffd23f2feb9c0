/*
 * Enriches a program by running a ModuleCompositeEnricher, created with the shared mapping
 * context, on each of its modules in list order. Nothing else on the program is changed here.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ProgramCompositeEnricher implements CompositeEnricher<ProgramComposite> {

    private final CompositeMappingContext mappingContext;

    public ProgramCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void enrich(ProgramComposite composite) {
        enrichModules(composite.getModules());
    }

    private void enrichModule(ModuleComposite moduleComposite) {
        // Null entries in the module list are skipped rather than passed to the module enricher.
        if (moduleComposite == null) {
            return;
        }
        ModuleCompositeEnricher moduleCompositeEnricher = new ModuleCompositeEnricher(mappingContext);
        moduleCompositeEnricher.enrich(moduleComposite);
    }

    private void enrichModules(List<ModuleComposite> moduleCompositeList) {
        for (ModuleComposite module : moduleCompositeList) {
            enrichModule(module);
        }
    }

}
