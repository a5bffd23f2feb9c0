/*
 * Locates the presentationSettings configuration directories and loads every XML file in them into
 * the data registry. init must run before loadAll, because loadAll reads the directory list that
 * init stores on the configuration type. Loading parses all files into trees, feeds them to one
 * data resource loader, and then has that loader map, enrich and register them.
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

public class PresentationSettingsConfigurationLoader implements ConfigurationLoader {

    /**
     * Supplies the settings directories, the mapping context and the data registry.
     */
    private ModelLoadingContext modelLoadingContext;

    /**
     * Holds the directory list written by init and read by loadAll.
     */
    private ConfigurationTypeComposite configurationType;

    public PresentationSettingsConfigurationLoader(ModelLoadingContext modelLoadingContext, ConfigurationTypeComposite configurationType) {
        this.modelLoadingContext = modelLoadingContext;
        this.configurationType = configurationType;
    }

    @Override
    public void init() {

        // Set the configuration directories used by this configuration type
        List<String> configurationDirectories = new ArrayList<>();
        // Each settings directory is substituted into the template. For example, "/cfg" becomes
        // "/cfg/presentationSettings"; the result is kept only if that path exists.
        for (String settingsDirectory : modelLoadingContext.getSettingsDirectories()) {
            String configurationDirectoryTemplate = "$settings.rootDirectory$/presentationSettings";
            String configurationDirectory = configurationDirectoryTemplate.replace("$settings.rootDirectory$", settingsDirectory);
            Path path = Paths.get(configurationDirectory);
            if (Files.exists(path)) {
                configurationDirectories.add(path.toString());
            }
        }
        // The type's directory list is replaced even when it is empty, and loadAll then reads
        // nothing.
        configurationType.setConfigurationDirectories(configurationDirectories);

    }

    @Override
    public void loadAll() {
        // A single loader gathers trees from every directory, so all composites are registered
        // before any is mapped.
        PresentationSettingsDataResourceLoader loader = new PresentationSettingsDataResourceLoader(modelLoadingContext.getMappingContext());
        PresentationSettingsXmlReader xmlReader = new PresentationSettingsXmlReader();
        for (String configDirectory : configurationType.getConfigurationDirectories()) {
            try {
                List<PresentationSettingsTree> trees = xmlReader.importAllFromDirectory(new File(configDirectory));
                trees.forEach(t-> loader.addTree(t));
            }
            catch(IOException e) {
                // A read failure in one directory aborts the whole load: trees already added are
                // never mapped or registered, because loader.loadAll is not reached.
                throw new ModelImportException("Failed to read PresentationSettings files from " + configDirectory, e);
            }
        }

        loader.loadAll(modelLoadingContext.getDataRegistry());

    }
}
