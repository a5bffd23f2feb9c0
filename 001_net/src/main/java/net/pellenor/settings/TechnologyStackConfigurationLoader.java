/*
 * Finds and loads the technology stack configuration held under each settings directory. init must
 * run before loadAll: it stores the existing technologyStack subdirectories on the configuration
 * type, and loadAll reads back exactly that list. loadAll reads every tree file in those
 * directories and queues the trees in one TechnologyStackDataResourceLoader. Only after every
 * directory has been read are the trees mapped, enriched and registered in the data registry.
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

public class TechnologyStackConfigurationLoader implements ConfigurationLoader {
  private ModelLoadingContext modelLoadingContext;
  private ConfigurationTypeComposite configurationType;

  public TechnologyStackConfigurationLoader(ModelLoadingContext modelLoadingContext, ConfigurationTypeComposite configurationType) {
    this.modelLoadingContext = modelLoadingContext;
    this.configurationType = configurationType;
  }

  @Override
  public void init() {
    // find all the rootDirectory locations that MAY hold resources
    List<String> configurationDirectories = new ArrayList<String>();
    for(String settingsDirectory : modelLoadingContext.getSettingsDirectories()) {
      String configurationDirectoryTemplate = "$settings.rootDirectory$/technologyStack";
      // The placeholder is replaced by the settings directory, so the settings directory /etc/app
      // becomes /etc/app/technologyStack.
      String configurationDirectory = configurationDirectoryTemplate.replace("$settings.rootDirectory$", settingsDirectory);
      Path path = Paths.get(configurationDirectory);
      // Directories that do not exist are left out, so with no matching directory the list stored
      // below is empty and loadAll loads nothing.
      if (Files.exists(path)) {
        configurationDirectories.add(path.toString());
      }
    }
    
    // set the resource directories discovered
    configurationType.setConfigurationDirectories(configurationDirectories);
  }

  @Override
  public void loadAll() {
    TechnologyStackDataResourceLoader loader = new TechnologyStackDataResourceLoader(modelLoadingContext.getMappingContext());
    TechnologyStackXmlReader xmlReader = new TechnologyStackXmlReader();
    
    //all resources of this type that live within this configuration
    for(String configDirectory : configurationType.getConfigurationDirectories()) {
      try {
        List<net.pellenor.settings.TechnologyStackTree> trees = xmlReader.importAllFromDirectory(new File(configDirectory));
        trees.forEach(loader::addTree);
      } catch (IOException ex) {
        // A read failure in any directory aborts the load before any tree or composite reaches the
        // data registry.
        throw new ModelImportException("Failed to read TechnologyStack files from " + configDirectory, ex);
      }
    }
    
    loader.loadAll(modelLoadingContext.getDataRegistry());
  }

}
