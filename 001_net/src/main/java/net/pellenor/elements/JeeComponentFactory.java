/*
 * Supplies the module-level helpers for JEE components: the reader, loader, enricher and writer.
 * Each getter creates a new Component* object from the loading context and module type it is
 * given, so calls share no state. It is the module-side counterpart of JeeApplicationFactory,
 * whose retriever yields the component trees these helpers process.
 */
package net.pellenor.elements;

import net.pellenor.expansion.ModuleEnricher;
import net.pellenor.expansion.ModuleLoader;
import net.pellenor.expansion.ModuleReader;
import net.pellenor.expansion.ModuleWriter;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModuleFactory;

public class JeeComponentFactory implements ModuleFactory<ComponentDataRef, ComponentTree> {
    @Override
    public ModuleReader<ComponentDataRef, ComponentTree> getModuleReader(ModelLoadingContext modelLoadingContext,
                                                                         ModuleTypeComposite moduleType) {
        return new ComponentModuleReader(modelLoadingContext, moduleType);
    }

    @Override
    public ModuleLoader<ComponentTree> getModuleLoader(ModelLoadingContext modelLoadingContext,
                                                       ModuleTypeComposite moduleType) {
        return new ComponentModuleLoader(modelLoadingContext, moduleType);
    }
    
    @Override
    public ModuleEnricher getModuleEnricher(ModelLoadingContext modelLoadingContext,
                                            ModuleTypeComposite moduleType) {
        return new ComponentModuleEnricher(modelLoadingContext, moduleType);
    }

    @Override
    public ModuleWriter<ComponentTree> getModuleWriter(ModelLoadingContext modelLoadingContext,
                                                       ModuleTypeComposite moduleType) {
        return new ComponentModuleWriter(modelLoadingContext, moduleType);
    }
}
