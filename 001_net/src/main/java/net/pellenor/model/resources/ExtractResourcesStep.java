/*
 * Turns the resolved expansion resources into loaded data, extracted model files and a settings
 * composite that carries the converted resources. performStep loads prime-core data from the
 * classpath first, then data resources from every other resource's archive into the shared data
 * registry. Next it converts the trees to composites in dependency order and extracts their model
 * resources under <workDirectory>/models. Before each conversion, stub composites are registered
 * for dependencies the mapping context does not yet know. Archives are only located through the
 * previous result's resource finder; nothing is fetched here.
 */
package net.pellenor.model.resources;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.archive.zip.ZipArchive;
import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.expansion.DataResourceLoader;
import net.pellenor.expansion.DataResourceTree;
import net.pellenor.expansion.DataResourceXmlReader;
import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.expansion.ExpansionResourceCompositeEnricher;
import net.pellenor.expansion.ExpansionResourceDataRef;
import net.pellenor.expansion.ExpansionResourceDependencyTree;
import net.pellenor.expansion.ExpansionResourceSorter;
import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.expansion.ExpansionResourceTreeToComposite;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.expansion.ExpansionSettingsCompositeEnricher;
import net.pellenor.expansion.ExpansionSettingsTreeToComposite;
import net.pellenor.expansion.ModelResourceComposite;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStep;
import net.pellenor.sys.DataRef;
import net.dradarex.logging.Logger;
import net.dradarex.logging.LoggerFactory;
import net.dradarex.util.Options;

public class ExtractResourcesStep implements ModelLoadingStep<ResolveResourcesResult, ExtractResourcesResult> {

    private static final Logger logger = LoggerFactory.getLogger(ExtractResourcesStep.class);

    /**
     * Returns model directories in the sorted composite order; a resource without model resources
     * adds no directory.
     */
    @Override
    public ExtractResourcesResult performStep(
            ResolveResourcesResult previousResult, ModelLoadingContext modelLoadingContext) {
        Path modelRootDirectory = Paths.get(modelLoadingContext.getParameters().getWorkDirectory())
                .resolve("models");

        DataResourceLoader dataResourceLoader = new DataResourceLoader(modelLoadingContext.getDataRegistry(),
                (TreeToCompositeMappingContext) modelLoadingContext.getMappingContext());

        // Load prime-core data first, so that data resources of other expansions can reference its elements.
        try (InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("data/meta/prime/_data.xml")) {
            // A missing classpath entry is skipped without error; only an IOException, for example
            // from closing the stream, fails the step.
            if (inputStream != null) {
                List<DataResourceTree> dataResources = new DataResourceXmlReader().importFromGroupFile(inputStream);
                dataResourceLoader.loadFromClassPath(dataResources);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to read resource prime-core data resources", e);
        }

        // Let's start by creating DataResources from other ExpansionResources (except prime-core)
        List<ExpansionResourceTree> expansionResourceTrees = previousResult.getExpansionResources();
        for (ExpansionResourceTree expansionResource : expansionResourceTrees) {
            // Matched by exact full name, whatever version was resolved; the classpath data loaded
            // above takes the place of this archive's data.
            if (expansionResource.getName().equals("net.pellenor.metamodel:prime-core")) {
                // we don't need to read the data of prime-core again, since it's already in the DataRegistry.
                continue;
            }
            loadDataResources(expansionResource, previousResult.getResourceFinder(), dataResourceLoader);
        }

        // Convert ExpansionResources to Composite style
        List<ExpansionResourceComposite> expansionResourceComposites = convertExpansionResources(expansionResourceTrees, modelLoadingContext);

        // Extract model resources from the various ExpansionResources
        List<String> modelDirectories = new ArrayList<>();
        for (ExpansionResourceComposite expansionResource : expansionResourceComposites) {
            if (!expansionResource.getModelResources().isEmpty()) {
                Path targetDirectory = getTargetDirectory(expansionResource, modelRootDirectory);
                // An existing target directory counts as already extracted and is reused, so each
                // name and version is extracted once per work directory; its path is still
                // reported.
                if (Files.notExists(targetDirectory)) {
                    extractModelResources(expansionResource, targetDirectory, previousResult.getResourceFinder());
                }
                modelDirectories.add(targetDirectory.toAbsolutePath().toString());
            }
        }

        // Runs after every resource composite has been converted and enriched; the list attached
        // below is the dependency-sorted one.
        ExpansionSettingsComposite expansionSettingsComposite = new ExpansionSettingsTreeToComposite(modelLoadingContext.getMappingContext()).convertTree(
                previousResult.getExpansionSettings());
        new ExpansionSettingsCompositeEnricher(modelLoadingContext.getMappingContext()).enrich(expansionSettingsComposite);

        expansionSettingsComposite.setExpansionResources(expansionResourceComposites);

        ExtractResourcesResult phase = new ExtractResourcesResult();
        phase.setExpansionSettings(expansionSettingsComposite);
        phase.setModelDirectories(modelDirectories);
        return phase;
    }

    /**
     * Only looks up the archive location and passes it to the loader, so the archive must already
     * exist where the finder points.
     */
    private void loadDataResources(ExpansionResourceTree expansionResource, ResourceFinder resourceFinder, DataResourceLoader dataResourceLoader) {
        if (expansionResource.getDataResources().isEmpty()) {
            // No data resources. Skipping reading zip etc.
            return;
        }

        ResourceTarget resourceTarget = ResourceTargets.forExpansionResource(expansionResource.getDataRef());
        File file = resourceFinder.getResourceLocation(resourceTarget);
        dataResourceLoader.load(expansionResource.getDataResources(), file);
    }

    /**
     * The stream is sequential, so each tree is converted only after every tree sorted ahead of
     * it, and the returned list keeps the sorted order.
     */
    private List<ExpansionResourceComposite> convertExpansionResources(List<ExpansionResourceTree> expansionResourceTrees,
                                                                       ModelLoadingContext modelLoadingContext) {
        // Order ExpansionResources so that dependencies are processed before their dependants.
        // This ensures that the dependencies have been processed by the composite mappers first,
        // which means the references to them will be resolved in the SolraTiaTreeToCompositeMappingContext
        expansionResourceTrees = new ExpansionResourceSorter().sort(expansionResourceTrees);


        ExpansionResourceTreeToComposite treeToComposite = new ExpansionResourceTreeToComposite(modelLoadingContext.getMappingContext());
        ExpansionResourceCompositeEnricher compositeEnricher = new ExpansionResourceCompositeEnricher(modelLoadingContext.getMappingContext());
        return expansionResourceTrees.stream().map(tree -> {
            // Must run before convertTree, so the mapping context already has an entry, real or
            // stub, for every dependsOn this tree names.
            ensureDependenciesAreRegistered(tree, modelLoadingContext);
            ExpansionResourceComposite composite = treeToComposite.convertTree(tree);
            compositeEnricher.enrich(composite);
            return composite;
        }).collect(Collectors.toList());
    }

    /**
     * Registers a stub only when lookup finds nothing, so a real composite converted earlier is
     * never replaced.
     */
    private void ensureDependenciesAreRegistered(ExpansionResourceTree expansionResourceTree,
                                                 ModelLoadingContext modelLoadingContext) {
        // Register a stub for every dependency that is not yet known in the mapping context,
        // so that references to it can still be resolved.
        List<ExpansionResourceDependencyTree> expansionResourceDependencies = expansionResourceTree.getExpansionResourceDependencys();
        for (ExpansionResourceDependencyTree expansionResourceDependency : expansionResourceDependencies) {
            DataRef dependsOn = expansionResourceDependency.getDependsOn();
            Options.Option<ExpansionResourceComposite> expansionResourceOpt = getSolraTiaMappingContext(modelLoadingContext).findExpansionResource(dependsOn);
            if (expansionResourceOpt.isEmpty()) {
                stubExpansionResource(dependsOn, modelLoadingContext);
            }
        }
    }

    /**
     * The stub carries only name and version. The cast throws ClassCastException for a dependsOn
     * that is not an ExpansionResourceDataRef.
     */
    private void stubExpansionResource(DataRef dependsOn, ModelLoadingContext modelLoadingContext) {
        ExpansionResourceComposite expansionResourceComposite = new ExpansionResourceComposite();

        ExpansionResourceDataRef expansionResourceDataRef = (ExpansionResourceDataRef) dependsOn;
        expansionResourceComposite.setName(expansionResourceDataRef.getName());
        expansionResourceComposite.setVersion(expansionResourceDataRef.getVersion());

        getSolraTiaMappingContext(modelLoadingContext).addExpansionResource(dependsOn, expansionResourceComposite);
    }

    /**
     * Fetches the sub-context registered under the SolraTia class and casts it; both stub lookup
     * and stub registration use it.
     */
    private SolraTiaTreeToCompositeMappingContext getSolraTiaMappingContext(ModelLoadingContext modelLoadingContext) {
        return (SolraTiaTreeToCompositeMappingContext) modelLoadingContext.getMappingContext().getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    }

    /**
     * Opens the archive once per model resource and copies the archive directory at the model
     * resource's path into the target, or into a subdirectory derived from its module type. Throws
     * IllegalStateException when the archive file is missing.
     */
    public void extractModelResources(ExpansionResourceComposite expansionResource,
                                      Path targetDirectory, ResourceFinder resourceFinder) {
        ResourceTarget resourceTarget = ResourceTargets.forExpansionResource(expansionResource.getDataRef());
        Path localResourceFile = getLocalResourceFile(resourceTarget, resourceFinder);

        logger.info("Extracting " + resourceTarget);
        for (ModelResourceComposite modelResource : expansionResource.getModelResources()) {
            Path subDirs = getSubDirectoriesForModelResources(modelResource.getModuleType());
            Path extractionDir = subDirs == null ? targetDirectory : targetDirectory.resolve(subDirs);
            new ZipArchive(localResourceFile).extractDirectory(modelResource.getPath(), extractionDir);
        }
    }

    private Path getLocalResourceFile(ResourceTarget resourceTarget, ResourceFinder resourceFinder) {
        File localResourceFile = resourceFinder.getResourceLocation(resourceTarget);

        if (!localResourceFile.exists()) {
            throw new IllegalStateException("Resource does not exist '" + localResourceFile + "'");
        }

        return localResourceFile.toPath();
    }

    /**
     * Example: name "net.pellenor.metamodel:prime-core" and version "1.2.0" give
     * "<root>/net.pellenor.metamodel/prime-core/1.2.0".
     */
    private Path getTargetDirectory(ExpansionResourceComposite expansionResource, Path rootDirectory) {
        // Every colon in the name becomes a separator, not only the first.
        return rootDirectory.resolve(
                expansionResource.getName().replace(":", File.separator)
        ).resolve(expansionResource.getVersion());
    }

    /**
     * Keeps the leading literal segments of the module type's model directory:
     * "$source.rootDirectory$" segments are skipped, the first other "$"-prefixed segment ends the
     * walk, and anything after it is ignored. Example:
     * "$source.rootDirectory$/models/core/$name$/x" gives "models/core". Returns null when no
     * literal segment comes before a placeholder, and extraction then goes into the target
     * directory itself.
     */
    private Path getSubDirectoriesForModelResources(ModuleTypeComposite moduleType) {
        String modelDirectory = moduleType.getModelDirectory();
        Path subDirs = null;
        for (Path path : Paths.get(modelDirectory)) {
            String name = path.toString();
            if (name.equals("$source.rootDirectory$")) {
                continue;
            } else if (name.startsWith("$")) {
                break;
            } else {
                // Path has not been 'stemmed', so we just proceed
                subDirs = subDirs == null ? path : subDirs.resolve(path);
            }
        }
        return subDirs;
    }

}
