/*
 * Hands out Module readers, writers, loaders and enrichers for a module type. Each public call
 * takes the type's factory class name, loads and instantiates that class by reflection, and asks
 * the new factory for the service, passing the shared loading context and the type. No factory is
 * cached, so every call creates a new factory instance.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModuleFactory;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ModuleServiceFactory {

    private ModelLoadingContext modelLoadingContext;

    public ModuleServiceFactory(ModelLoadingContext modelLoadingContext) {
        this.modelLoadingContext = modelLoadingContext;
    }

    public <D extends DataRef, T extends TreeProjection> ModuleReader<D, T> getModuleReader(ModuleTypeComposite moduleType) {
        ModuleFactory<D, T> moduleFactory = getModuleFactory(moduleType);
        return moduleFactory.getModuleReader(modelLoadingContext, moduleType);
    }

    public <T extends TreeProjection> ModuleWriter<T> getModuleWriter(ModuleTypeComposite moduleType) {
        ModuleFactory<?, T> moduleFactory = getModuleFactory(moduleType);
        return moduleFactory.getModuleWriter(modelLoadingContext, moduleType);
    }

    public <T extends TreeProjection> ModuleLoader<T> getModuleLoader(ModuleTypeComposite moduleType) {
        ModuleFactory<?, T> moduleFactory = getModuleFactory(moduleType);
        return moduleFactory.getModuleLoader(modelLoadingContext, moduleType);
    }

    public ModuleEnricher getModuleEnricher(ModuleTypeComposite moduleType) {
        ModuleFactory<?, ?> moduleFactory = getModuleFactory(moduleType);
        return moduleFactory.getModuleEnricher(modelLoadingContext, moduleType);
    }

    @SuppressWarnings("unchecked")
    private <D extends DataRef, T extends TreeProjection> ModuleFactory<D, T> getModuleFactory(ModuleTypeComposite moduleType) {
        // The current thread's context class loader is used to find the factory class named by the
        // module type.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            Class<?> factoryClass = classLoader.loadClass(moduleType.getModuleFactory());
            // Checked before instantiation so that a wrong class fails with a readable message;
            // that exception is itself caught below and wrapped.
            if (!ModuleFactory.class.isAssignableFrom(factoryClass)) {
                throw new ModelImportException(factoryClass.getSimpleName() + " is not an instance of ModuleFactory");
            }
            // Requires a public no-argument constructor. The generic types D and T are not checked
            // here, so a mismatch only shows up when the caller uses the result.
            return (ModuleFactory<D, T>) factoryClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new ModelImportException("Failed to initialize ModuleFactory for " + moduleType, e);
        }
    }
}
