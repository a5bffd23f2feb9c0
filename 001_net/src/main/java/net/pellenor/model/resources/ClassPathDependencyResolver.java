/*
 * Collects the class path dependencies declared by every expansion resource tree and groups them
 * by group, artifact and classifier. It keeps one entry per group, chosen by version order, and
 * turns each survivor into a resource target. Every target is handed to the fetcher before the
 * list is returned, so callers receive targets whose fetch has already been requested.
 */
package net.pellenor.model.resources;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.pellenor.elements.ModelExecutionException;
import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.resources.ClassPathDependencyTree;
import net.pellenor.versioning.VersionComparator;
import net.dradarex.logging.Logger;
import net.dradarex.logging.LoggerFactory;

/** Determines the class path dependencies of the given expansion resources, keeping the highest version of each.
 *
 * **/
public class ClassPathDependencyResolver {

    private static final Logger logger = LoggerFactory.getLogger(ExpansionResourceDependencyResolver.class);

    private final ResourceFinder resourceFinder;
    private final ResourceFetcher resourceFetcher;

    public ClassPathDependencyResolver(ResourceManagementFactory resourceManagementFactory) {
        this.resourceFinder = resourceManagementFactory.getResourceFinder();
        this.resourceFetcher = resourceManagementFactory.getResourceFetcher();
    }

    public List<ResourceTarget> getClassPathResourceTargets(List<ExpansionResourceTree> expansionResources) {

        // Entries from different trees share a group when their group:artifact:classifier keys
        // match; a null classifier becomes the text null, so such entries still group together.
        // Each group holds at least one entry, and the map keeps no order.
        Map<String, List<ClassPathDependencyTree>> classPathDependencies = expansionResources.stream()
                .flatMap(expansionResourceTree -> expansionResourceTree.getClassPathDependencys().stream())
                .collect(Collectors.groupingBy((cpd) -> cpd.getGroup() + ":" + cpd.getArtifact() + ":" + cpd.getClassifier()));

        // For each list: return the highest version
        List<ResourceTarget> resourceTargets = classPathDependencies.values().stream()
                .map((cpds) -> cpds.stream()
                        .max(ClassPathDependencyResolver::highestVersion)
                        .orElseThrow(() -> new ModelExecutionException("")))
                .map(ResourceTargets::forClassPathDependency)
                .collect(Collectors.toList());

        resourceTargets.forEach(resourceFetcher::fetchResource);

        return resourceTargets;
    }

    /**
     * Returns 0 only for identical version strings, otherwise 1 when isVersionHigher ranks c1
     * above c2 and -1 otherwise, so max keeps the entry ranked highest.
     */
    private static int highestVersion(ClassPathDependencyTree c1, ClassPathDependencyTree c2) {
        return c1.getVersion().equals(c2.getVersion()) ? 0 :
                VersionComparator.isVersionHigher(c1.getVersion(), c2.getVersion()) ? 1 : -1;
    }

}
