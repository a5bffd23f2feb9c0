/*
 * Holds what the resource-resolution step hands on: the settings tree it started from, the
 * resolved and sorted expansion resources, the class loader those resources were added to, and the
 * finder and fetcher from the context's resource management factory. Each field is a plain
 * reference set through a public setter. Each stays null until the step fills it.
 */
package net.pellenor.model.resources;

import java.util.List;

import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.expansion.ExpansionSettingsTree;
import net.pellenor.model.common.ModelLoadingResult;

public class ResolveResourcesResult implements ModelLoadingResult {
   private ExpansionSettingsTree expansionSettings;
   /**
    * Stored in the order the ExpansionResourceSorter gave it in the resolution step. The setter
    * keeps the list reference as given and does not copy it.
    */
   private List<ExpansionResourceTree> expansionResources;
   /**
    * The same expansion class loader that the resolution step also installs as the current
    * thread's context class loader.
    */
   private ResourceClassLoader resourceClassLoader;
   private ResourceFetcher resourceFetcher;
   private ResourceFinder resourceFinder;

   public ExpansionSettingsTree getExpansionSettings() {
      return expansionSettings;
   }

   public List<ExpansionResourceTree> getExpansionResources() {
      return expansionResources;
   }

   public ResourceClassLoader getResourceClassLoader() {
      return resourceClassLoader;
   }

   public ResourceFetcher getResourceFetcher() {
      return resourceFetcher;
   }

   public ResourceFinder getResourceFinder() {
      return resourceFinder;
   }

   public void setExpansionSettings(ExpansionSettingsTree expansionSettings) {
      this.expansionSettings = expansionSettings;
   }


   public void setExpansionResources(List<ExpansionResourceTree> expansionResources) {
      this.expansionResources = expansionResources;
   }

   public void setResourceClassLoader(ResourceClassLoader resourceClassLoader) {
      this.resourceClassLoader = resourceClassLoader;
   }

   public void setResourceFetcher(ResourceFetcher resourceFetcher) {
      this.resourceFetcher = resourceFetcher;
   }

   public void setResourceFinder(ResourceFinder resourceFinder) {
      this.resourceFinder = resourceFinder;
   }
}
