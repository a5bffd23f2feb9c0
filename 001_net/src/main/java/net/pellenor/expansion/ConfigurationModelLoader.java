/*
 * Loads the configuration of one ConfigurationTypeComposite by asking a
 * ConfigurationServiceFactory, created once per loader from the given context, for that type's
 * ConfigurationLoader and calling loadAll on it. Because the factory caches per type, repeated
 * calls reuse the same loader object.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ConfigurationTypeComposite;
import net.pellenor.model.common.ModelLoadingContext;

public class ConfigurationModelLoader {

    private final ConfigurationServiceFactory configurationServiceFactory;

    public ConfigurationModelLoader(ModelLoadingContext modelLoadingContext) {
        configurationServiceFactory = new ConfigurationServiceFactory(modelLoadingContext);
    }

    public void loadConfiguration(ConfigurationTypeComposite configurationType) {
        ConfigurationLoader configurationLoader = configurationServiceFactory.getConfigurationLoader(configurationType);
        configurationLoader.loadAll();
    }
}
