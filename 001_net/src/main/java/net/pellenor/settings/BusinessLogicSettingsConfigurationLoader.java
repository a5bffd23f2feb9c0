/*
 * Finds business-logic settings XML under each settings root and loads it into the data registry.
 * init keeps, for each settings directory, its businessLogicSettings subdirectory if that exists,
 * and stores the list on the configuration type. loadAll reads that list, imports every tree from
 * those directories into one data resource loader, and maps and registers them only after all
 * directories are read. An IOException from any directory stops the whole load with a
 * ModelImportException.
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

public class BusinessLogicSettingsConfigurationLoader implements ConfigurationLoader {

  private ModelLoadingContext modelLoadingContext;
  private ConfigurationTypeComposite configurationType;

  public BusinessLogicSettingsConfigurationLoader(ModelLoadingContext modelLoadingContext, ConfigurationTypeComposite configurationType) {
    this.modelLoadingContext = modelLoadingContext;
    this.configurationType = configurationType;
  }

  @Override
  public void init() {
    // Configuration Directories
    List<String> configurationDirectories = new ArrayList<>();
    for (String settingsDirectory : modelLoadingContext.getSettingsDirectories()) {
      // Example: the settings directory "/work/settings" gives
      // "/work/settings/businessLogicSettings"; this is a plain text replace with no path
      // normalisation.
      String configurationDirectoryTemplate = "$settings.rootDirectory$/businessLogicSettings";
      String configurationDirectory = configurationDirectoryTemplate.replace(
          "$settings.rootDirectory$",
          settingsDirectory
      );
      Path path = Paths.get(configurationDirectory);
      // Missing subdirectories are skipped without error, so a root without one adds nothing, and
      // an empty list leaves loadAll with no files to read.
      if (Files.exists(path)) {
        configurationDirectories.add(path.toString());
      }
    }

    configurationType.setConfigurationDirectories(configurationDirectories);
  }

  @Override
  public void loadAll() {
    BusinessLogicSettingsDataResourceLoader loader = new BusinessLogicSettingsDataResourceLoader(
        modelLoadingContext.getMappingContext()
    );

    BusinessLogicSettingsXmlReader xmlReader = new BusinessLogicSettingsXmlReader();

    for (String configDirectory: configurationType.getConfigurationDirectories()) {
      try {
        List<BusinessLogicSettingsTree> trees = xmlReader.importAllFromDirectory(new File(configDirectory));
        // addTree creates and registers an empty composite for each tree right away, before any of
        // them is mapped.
        trees.forEach(loader::addTree);
      } catch (IOException e) {
        throw new ModelImportException("Failed to read BusinessLogicSettings files from " + configDirectory, e);
      }
    }

    // Mapping, enrichment and registration with the data registry happen here in one pass, once
    // every directory has been read.
    loader.loadAll(modelLoadingContext.getDataRegistry());
  }
}
