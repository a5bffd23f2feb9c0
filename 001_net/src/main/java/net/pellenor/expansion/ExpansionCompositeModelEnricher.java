/*
 * Enriches a composite model in two passes: first every program group keyed by program type, then
 * every module group keyed by module type, each in the model's insertion order. New enrichers are
 * built on each call, and they share this loading context.
 */
package net.pellenor.expansion;

import net.pellenor.model.common.ModelLoadingContext;

public class ExpansionCompositeModelEnricher {

    private ModelLoadingContext modelLoadingContext;

    public ExpansionCompositeModelEnricher(ModelLoadingContext modelLoadingContext) {
        this.modelLoadingContext = modelLoadingContext;
    }


    public void enrich(ExpansionCompositeModel expansionCompositeModel) {

        ProgramCompositeModelEnricher programEnricher = new ProgramCompositeModelEnricher(modelLoadingContext);
        ModuleCompositeModelEnricher moduleEnricher = new ModuleCompositeModelEnricher(modelLoadingContext);

        expansionCompositeModel.getProgramsByType().forEach(programEnricher::enrichPrograms);

        expansionCompositeModel.getModulesByType().forEach(moduleEnricher::enrichModules);
    }

}
