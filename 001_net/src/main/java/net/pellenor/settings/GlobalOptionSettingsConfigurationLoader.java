/*
 * Locates and loads global option settings XML from the model's settings directories. init must
 * run before loadAll. init turns each settings directory into "<dir>/globalOptionSettings", keeps
 * only the paths that exist, and stores that list on the configuration type. loadAll reads every
 * XML file in those directories, feeds each tree into a single
 * GlobalOptionSettingsDataResourceLoader, and finally loads them all into the model's data
 * registry.
 */
package net.pellenor.settings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ConfigurationTypeComposite;
import net.pellenor.expansion.ConfigurationLoader;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;

public class GlobalOptionSettingsConfigurationLoader implements ConfigurationLoader {
    private ModelLoadingContext modelLoadingContext;
    private ConfigurationTypeComposite configurationType;

    public GlobalOptionSettingsConfigurationLoader(ModelLoadingContext modelLoadingContext, ConfigurationTypeComposite configurationType) {
        this.modelLoadingContext = modelLoadingContext;
        this.configurationType = configurationType;
    }

    public void init() {
        List<String> configurationDirectories = new ArrayList<String>();

        for (final String settingsDirectory : modelLoadingContext.getSettingsDirectories()) {
            // For example, the settings directory "/model/settings" becomes
            // "/model/settings/globalOptionSettings".
            String configurationDirectoryTemplate = "$settings.rootDirectory$/globalOptionSettings";
            String configurationDirectory = configurationDirectoryTemplate.replace("$settings.rootDirectory$", settingsDirectory);
            Path path = Paths.get(configurationDirectory);
            // Missing directories are dropped silently. If none exist, the stored list is empty
            // and loadAll reads no files.
            if (Files.exists(path)) {
                configurationDirectories.add(path.toString());
            }
        }
        configurationType.setConfigurationDirectories(configurationDirectories);
    }

    public void loadAll() {
        GlobalOptionSettingsDataResourceLoader globalOptionSettingsDataResourceLoader = new GlobalOptionSettingsDataResourceLoader(modelLoadingContext.getMappingContext());
        GlobalOptionSettingsXmlReader elementsXmlReader = new GlobalOptionSettingsXmlReader();

        // Trees from all directories accumulate in one loader before the single registry load. An
        // IOException in any directory aborts with a ModelImportException naming that directory,
        // and the registry load is skipped.
        for (String configDirectory : configurationType.getConfigurationDirectories()) {
            try {
                List<GlobalOptionSettingsTree> elementsTree = elementsXmlReader.importAllFromDirectory(new File(configDirectory));
                elementsTree.forEach(globalOptionSettingsDataResourceLoader::addTree);
            } catch (IOException e) {
                throw new ModelImportException("Failed to read GlobalOptionSettings files from " + configDirectory, e);
            }
        }
        globalOptionSettingsDataResourceLoader.loadAll(modelLoadingContext.getDataRegistry());
    }
}
