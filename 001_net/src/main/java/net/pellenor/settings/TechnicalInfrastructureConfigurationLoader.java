/*
 * Finds a technicalInfrastructure subdirectory under each settings directory of the loading
 * context and reads every XML file found there into trees. It then hands the trees to a data
 * resource loader, which maps and registers them in the context's data registry. init must run
 * before loadAll, because loadAll walks the directory list that init stores on the shared
 * configuration type.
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

public class TechnicalInfrastructureConfigurationLoader implements ConfigurationLoader {
    private ModelLoadingContext modelLoadingContext;
    private ConfigurationTypeComposite configurationType;

    public TechnicalInfrastructureConfigurationLoader(ModelLoadingContext modelLoadingContext, ConfigurationTypeComposite configurationType) {
        this.modelLoadingContext = modelLoadingContext;
        this.configurationType = configurationType;
    }

    @Override
    public void init() {
        List<String> configurationDirectories = new ArrayList<>();
        for (String settingsDirectory : modelLoadingContext.getSettingsDirectories()) {
            // The template's placeholder is swapped for each settings directory, so
            // "/opt/settings" becomes "/opt/settings/technicalInfrastructure".
            String configurationDirectoryTemplate = "$settings.rootDirectory$" + "/technicalInfrastructure";
            String configurationDirectory = configurationDirectoryTemplate.replace("$settings.rootDirectory$", settingsDirectory);
            Path path = Paths.get(configurationDirectory);
            // Settings directories without this subdirectory are skipped, so the stored list may
            // be empty and loadAll then reads nothing.
            if (Files.exists(path)) {
                configurationDirectories.add(path.toString());
            }
        }
        configurationType.setConfigurationDirectories(configurationDirectories);
    }

    @Override
    public void loadAll() {
        TechnicalInfrastructureDataResourceLoader loader = new TechnicalInfrastructureDataResourceLoader(modelLoadingContext.getMappingContext());
        TechnicalInfrastructureXmlReader xmlReader = new TechnicalInfrastructureXmlReader();
        for (String configDirectory : configurationType.getConfigurationDirectories()) {
            try {
                // All trees from every directory are added to the one loader, so they share a
                // single mapping context.
                List<TechnicalInfrastructureTree> trees = xmlReader.importAllFromDirectory(new File(configDirectory));
                trees.forEach(loader::addTree);
            } catch (IOException e) {
                // The first unreadable directory aborts the whole load, and directories after it
                // are not read.
                throw new ModelImportException("Failed to read TechnicalInfrastructure files from " + configDirectory, e);
            }
        }
        // Mapping and registration start only after every directory has been read, so every
        // composite already exists before any is filled.
        loader.loadAll(modelLoadingContext.getDataRegistry());
    }
}
