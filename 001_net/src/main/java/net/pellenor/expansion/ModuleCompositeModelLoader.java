/*
 * Turns tree projections of one module type into Module composites. Each loadModules call asks a
 * ModuleServiceFactory for that type's loader, and returns whatever list the loader produces. The
 * factory is built once from the loading context.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.projection.TreeProjection;

public class ModuleCompositeModelLoader {

    private final ModuleServiceFactory serviceFactory;

    public ModuleCompositeModelLoader(ModelLoadingContext modelLoadingContext) {
        this.serviceFactory = new ModuleServiceFactory(modelLoadingContext);
    }

    public <T extends TreeProjection> List<ModuleComposite> loadModules(ModuleTypeComposite moduleType, List<T> moduleTrees) {
        ModuleLoader<T> moduleLoader = serviceFactory.getModuleLoader(moduleType);
        return moduleLoader.loadComposites(moduleTrees);
    }

}
