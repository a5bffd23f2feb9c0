/*
 * Turns the expansion resources listed in the settings into a resolved, dependency-sorted list and
 * makes their jars loadable. It takes the factory, finder and fetcher from the loading context and
 * resolves dependencies starting from the settings' root resources. It then sorts the list and
 * adds each resource's libs jar, except two excluded names, to a new class loader built over the
 * current context class loader. That loader is installed on the current thread, and the result
 * carries the loader, the tools and the sorted list onward.
 */
package net.pellenor.model.resources;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.pellenor.expansion.ExpansionResourceDataRef;
import net.pellenor.expansion.ExpansionResourceSorter;
import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.expansion.ExpansionSettingsTree;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStep;

/**
 * Resolve the resources required by the expansion settings.
 */
public class ResolveResourcesStep implements ModelLoadingStep<ReadExpansionSettingsResult, ResolveResourcesResult> {
   /**
    * These three fields are filled by initResourceTools at the start of each performStep and read
    * later by addExpansionResourcesToClassLoader, so that method relies on initialization having
    * run first.
    */
   private ResourceFinder resourceFinder;
   private ResourceFetcher resourceFetcher;
   private ResourceManagementFactory resourceManagementFactory;

   @Override
   public ResolveResourcesResult performStep(ReadExpansionSettingsResult previousResult, ModelLoadingContext modelLoadingContext) {
      initResourceTools(modelLoadingContext);
      ExpansionSettingsTree expansionSettingsTree = previousResult.getExpansionSettings();
      // Each settings entry is cast to ExpansionResourceDataRef, so an entry of any other type
      // fails here with a ClassCastException.
      List<ExpansionResourceDataRef> rootExpansionResources = expansionSettingsTree.getExpansionResources().stream().map(d -> (ExpansionResourceDataRef) d).collect(Collectors.toList());
      List<ExpansionResourceTree> unsortedExpansionResources = new ExpansionResourceDependencyResolver(resourceManagementFactory).resolveDependencies(rootExpansionResources);
      // The sorted list, not the unsorted one, is both fed to the class loader and stored in the
      // result.
      List<ExpansionResourceTree> expansionResources = new ExpansionResourceSorter().sort(unsortedExpansionResources);

      ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
      ExpansionClassLoader expansionClassLoader = new ExpansionClassLoader(contextClassLoader);
      addExpansionResourcesToClassLoader(expansionClassLoader, expansionResources);
      // The new loader replaces the thread's context class loader only after all jars are added,
      // and nothing here restores the previous one when the step returns.
      Thread.currentThread().setContextClassLoader(expansionClassLoader);

      ResolveResourcesResult phase = new ResolveResourcesResult();
      phase.setExpansionSettings(expansionSettingsTree);
      phase.setResourceClassLoader(expansionClassLoader);
      phase.setResourceFinder(resourceFinder);
      phase.setResourceFetcher(resourceFetcher);
      phase.setExpansionResources(expansionResources);
      return phase;
   }

   /**
    * Reassigns all three tool fields from the given context on every call, so a reused step
    * instance always uses the current context's factory.
    */
   private void initResourceTools(ModelLoadingContext modelLoadingContext) {
      resourceManagementFactory = getResourceManagementFactory(modelLoadingContext);
      resourceFinder = resourceManagementFactory.getResourceFinder();
      resourceFetcher = resourceManagementFactory.getResourceFetcher();
   }

   private ResourceManagementFactory getResourceManagementFactory(ModelLoadingContext modelLoadingContext) {
      return modelLoadingContext.getParameters().getResourceManagementFactory();
   }

   private void addExpansionResourcesToClassLoader(ExpansionClassLoader expansionClassLoader, List<ExpansionResourceTree> expansionResources) {
      // these resources are not added to the expansion class loader
      Set<String> excluded = new HashSet<>(Arrays.asList("net.pellenor.metamodel:prime-core","net.pellenor.metamodel:metamodel-runtime"));
      // Names are compared exactly with getName. Excluded resources still appear in the sorted
      // list and in the result; they only get no jar in the loader.
      expansionResources.stream()
            .filter(e -> !excluded.contains(e.getName()))
            .forEach(expansionResource -> {
               // forExpansionResource throws IllegalArgumentException for a name that is not of
               // the form group:artifact, and that aborts the whole step.
               ResourceTarget resourceTarget = ResourceTargets.forExpansionResource(expansionResource.getDataRef());
               URL url = resourceFinder.findLibsJar(resourceTarget);
               expansionClassLoader.addURL(url);
            });
   }


}
