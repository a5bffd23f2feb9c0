package net.pellenor.expansion;

/**
 * Interface defining methods to configure and load a configuration.
 */
public interface ConfigurationLoader {
    /**
     * Initialize configuration.
     */
    void init();

    /**
     * Load all configuration elements.
     */
    void loadAll();
}
