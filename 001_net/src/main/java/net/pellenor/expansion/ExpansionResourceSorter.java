/*
 * Orders expansion resources by their declared dependencies. Each tree is wrapped in a Resource
 * keyed by name. A DirectedGraph gets one vertex per resource and an edge from each depended-on
 * resource to its dependent. GraphToListSorter turns the graph into a list, which is unwrapped
 * back to trees. Any IllegalStateException from these steps is rewrapped with a sorting message.
 * Logging of the lists before and after sorting runs only when the environment variable
 * NSX_EXPANSION_RESOURCE_SORTER_DEBUG equals "1".
 */
package net.pellenor.expansion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.pellenor.collections.DirectedGraph;
import net.pellenor.collections.GraphToListSorter;
import net.dradarex.logging.Logger;
import net.dradarex.logging.LoggerFactory;

public class ExpansionResourceSorter {

    private static final Logger logger = LoggerFactory.getLogger(ExpansionResourceSorter.class);

    public List<ExpansionResourceTree> sort(List<ExpansionResourceTree> expansionResources) {
        LogUtils.debugLogUnsortedResources(expansionResources);

        try {
            // The map is keyed by name alone. If two trees share a name, only the later Resource
            // stays in the map, and both list entries resolve to it.
            Map<String, Resource> expansionResourceMap = toMap(expansionResources);
            DirectedGraph<Resource, Dependency> directedGraph = buildDirectedGraph(expansionResources, expansionResourceMap);
            List<ExpansionResourceTree> sortedResources = sort(directedGraph).stream().map(Resource::getExpansionResource).collect(
                    Collectors.toList());

            LogUtils.debugLogSortedResources(sortedResources);

            return sortedResources;
        } catch (IllegalStateException e) {
            throw new IllegalStateException("Encountered a problem when trying to sort expansion-resources", e);
        }
    }

    private Map<String, Resource> toMap(List<ExpansionResourceTree> expansionResourceTrees) {
        Map<String, Resource> expansionResourceMap = new HashMap<>();
        for (ExpansionResourceTree expansionResourceTree : expansionResourceTrees) {
            expansionResourceMap.put(expansionResourceTree.getName(), new Resource(expansionResourceTree));
        }
        return expansionResourceMap;
    }

    private DirectedGraph<Resource, Dependency> buildDirectedGraph(List<ExpansionResourceTree> expansionResourceTrees,
                                                                   Map<String, Resource> resourceMap) {
        DirectedGraph<Resource, Dependency> dependencyGraph = new DirectedGraph<>();
        for (ExpansionResourceTree expansionResourceTree : expansionResourceTrees) {
            // Vertices and edge endpoints must be the same objects from the map, because Resource
            // keeps Object identity equality.
            Resource sourceResource = resourceMap.get(expansionResourceTree.getName());
            dependencyGraph.addVertex(sourceResource);

            for (ExpansionResourceDependencyTree expansionResourceDependency : expansionResourceTree
                    .getExpansionResourceDependencys()) {
                // Dependencies are matched by name only, so any version carried in the dependsOn
                // reference plays no part.
                Resource targetResource = resourceMap.get(expansionResourceDependency.getDependsOn().getName());

                // A dependency on a resource absent from the input list adds no edge and raises no
                // error.
                if (targetResource != null) {
                    // The edge runs from the depended-on resource to the dependent one. For
                    // example, if A depends on B, the edge is B -> A.
                    dependencyGraph.addEdge(targetResource, sourceResource, new Dependency(targetResource, sourceResource));
                }
            }
        }
        return dependencyGraph;
    }

    private List<Resource> sort(DirectedGraph<Resource, Dependency> directedGraph) {
        LogUtils.debug("Note. To/from of Dependency is intentionally flipped for GraphToListSorter");
        return new GraphToListSorter<Resource, Dependency>(directedGraph).sort();
    }

    private static class LogUtils {
        private static final String ENV_NAME = "NSX_EXPANSION_RESOURCE_SORTER_DEBUG";
        /**
         * Read once when the class loads. Only the exact value "1" enables logging, so values such
         * as "true" do not.
         */
        public static final boolean IS_DEBUG_ENABLED = Objects.equals(System.getenv(ENV_NAME), "1");


        /**
         * Both the flag and the logger's own debug level must allow a message for it to appear.
         */
        private static void debug(String message) {
            if (IS_DEBUG_ENABLED) {
                logger.debug(message);
            }
        }

        private static void debugLogUnsortedResources(List<ExpansionResourceTree> expansionResources) {
            if (IS_DEBUG_ENABLED) {
                debug("Sorting expansion resources: ");
                logExpansionResources(expansionResources);
            }
        }

        private static void debugLogSortedResources(List<ExpansionResourceTree> expansionResources) {
            if (IS_DEBUG_ENABLED) {
                debug("Sorted expansion resources: ");
                logExpansionResources(expansionResources);
            }
        }

        private static void logExpansionResources(List<ExpansionResourceTree> expansionResources) {
            for (ExpansionResourceTree resource : expansionResources) {
                // Each line reads "name:version -> [deps]", where deps are the dependsOn
                // references' toString values joined by commas.
                debug(String.format("%s:%s -> [%s]",
                                    resource.getName(),
                                    resource.getVersion(),
                                    resource.getExpansionResourceDependencys().stream()
                                            .map(dep -> dep.getDependsOn().toString())
                                            .collect(Collectors.joining(","))));
            }
        }

    }

    /**
     * Graph vertex wrapping one tree. Without equals or hashCode it is compared by identity, so
     * only instances from the map should be used.
     */
    private static class Resource {
        private final ExpansionResourceTree expansionResource;

        private Resource(ExpansionResourceTree expansionResource) {
            this.expansionResource = expansionResource;
        }

        public ExpansionResourceTree getExpansionResource() {
            return expansionResource;
        }

        @Override
        public String toString() {
            return "Resource{" + this.expansionResource.getName() + "@" + this.expansionResource.getVersion() + "}";
        }
    }

    /**
     * Edge label that is used only for its toString, from the depended-on resource to the
     * dependent.
     */
    private static class Dependency {
        private final Resource from;
        private final Resource to;

        private Dependency(Resource from, Resource to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public String toString() {
            return "Dependency{" + this.from.toString() + "->" + this.to.toString() + "}";
        }
    }

}
