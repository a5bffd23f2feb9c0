/*
 * Finds a service implementation for a configuration type by class name, builds it reflectively
 * from the loading context and the type, and caches the result. getConfigurationLoader goes
 * through this cache, so a second request for the same type returns the same object, yet init is
 * still called on every request. The cache is keyed first by the type's DataRef string and then by
 * the service interface.
 */
package net.pellenor.expansion;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import net.pellenor.elements.ConfigurationTypeComposite;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;

/**
 * Creates configuration service instances, such as ConfigurationLoader, using
 * reflection based on the ConfigurationType. One instance is kept per
 * ConfigurationType and service type.
 */
public class ConfigurationServiceFactory {

    /**
     * The outer key is configurationType.getDataRef().toString(), so two type objects whose
     * DataRef strings are equal share one set of service instances.
     */
    private Map<String, Map<Class<?>, Object>> instances = new HashMap<>();

    private ModelLoadingContext modelLoadingContext;

    public ConfigurationServiceFactory(ModelLoadingContext modelLoadingContext) {
        this.modelLoadingContext = modelLoadingContext;
    }

    public ConfigurationLoader getConfigurationLoader(ConfigurationTypeComposite configurationType) {
        ConfigurationLoader configurationLoader =
            getConfigurationClassInstance(configurationType, ConfigurationLoader.class);
        configurationLoader.init();
        return configurationLoader;
    }

    @SuppressWarnings("unchecked")
    private <T> T getConfigurationClassInstance(ConfigurationTypeComposite configurationType,
        Class<? super T> serviceType) {
        // The nested computeIfAbsent calls create the inner map and the instance only on first
        // use. If creating the instance throws, no entry is stored, so the next call tries again.
        return (T) instances
            .computeIfAbsent(configurationType.getDataRef().toString(), pt -> new HashMap<>())
            .computeIfAbsent(serviceType, st -> createConfigurationClassInstance(configurationType, serviceType));
    }

    private Object createConfigurationClassInstance(ConfigurationTypeComposite configurationType,
        Class<?> serviceType) {
        try {
            Class<?> configurationClass = getConfigurationLoaderClass(configurationType, serviceType);
            // The implementation class must declare a constructor with exactly these two parameter
            // types. Otherwise the reflection failure is caught below and wrapped in
            // ModelImportException.
            Constructor<?> constructor = configurationClass.getDeclaredConstructor(ModelLoadingContext.class,
                ConfigurationTypeComposite.class);
            return constructor.newInstance(modelLoadingContext, configurationType);
        } catch (Exception e) {
            throw new ModelImportException("Failed to create " + serviceType + " for " + configurationType, e);
        }
    }

    // the implementing class is named after the element type followed by the service type's simple name
    private Class<?> getConfigurationLoaderClass(ConfigurationTypeComposite configurationType, Class<?> serviceType)
        throws ClassNotFoundException {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Example: an element type canonical name a.b.Foo with service ConfigurationLoader gives
        // the class name a.b.FooConfigurationLoader. The class is loaded through the current
        // thread's context class loader.
        Class<?> configurationClass =
            classLoader.loadClass(configurationType.getElementTypeCanonicalName() + serviceType.getSimpleName());
        if (!serviceType.isAssignableFrom(configurationClass)) {
            throw new ModelImportException(configurationClass.getSimpleName() + " is not an instance of " + serviceType);
        }
        return configurationClass;
    }

}
