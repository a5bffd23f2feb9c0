/*
 * Resolves a list of declared expansion-resource refs to one version per resource name, reading
 * each resource's dependency list from its fetched archive. resolveDependencies builds a graph
 * with one vertex per name and version under a synthetic "localhost:expansionSettings" root. It
 * then takes refs from a work deque, accepting a ref only when its version is the highest still
 * reachable in that graph, and removing lower versions of each accepted name. Two per-instance
 * caches keyed by the ref's toString() hold parsed manifests and dependency lists, so repeated
 * traversals reuse earlier reads. After resolution, the versions the root refs declare act as
 * upper bounds, and a resolved version above its bound throws.
 */
package net.pellenor.model.resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.pellenor.archive.zip.ZipArchive;
import net.pellenor.collections.DirectedGraph;
import net.pellenor.collections.GraphToListSorter;
import net.pellenor.expansion.ExpansionResourceDataRef;
import net.pellenor.expansion.ExpansionResourceDependencyTree;
import net.pellenor.expansion.ExpansionResourceDependencyXmlReader;
import net.pellenor.expansion.ExpansionResourceManifestReader;
import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.model.resources.graph.Edge;
import net.pellenor.model.resources.graph.Node;
import net.pellenor.versioning.Version;
import net.pellenor.versioning.VersionComparator;
import net.dradarex.logging.Logger;
import net.dradarex.logging.LoggerFactory;

public class ExpansionResourceDependencyResolver {

    private static final Logger logger = LoggerFactory.getLogger(ExpansionResourceDependencyResolver.class);

    private final ResourceFinder resourceFinder;

    private final ResourceFetcher resourceFetcher;

    /**
     * Full manifests keyed by ref toString(), filled by getExpansionResource and kept for the
     * resolver's lifetime, so later calls on the same instance reuse them.
     */
    private final Map<String, ExpansionResourceTree> expansionResourceCache = new HashMap<>();

    /**
     * Dependency lists keyed by ref toString(). The graph builders and the resolve loop ask for
     * the same refs many times, and this map turns every repeat into a lookup; empty lists are
     * cached too.
     */
    private final Map<String, List<ExpansionResourceDependencyTree>> expansionResourceDependencyCache = new HashMap<>();

    public ExpansionResourceDependencyResolver(ResourceManagementFactory resourceManagementFactory) {
        this.resourceFinder = resourceManagementFactory.getResourceFinder();
        this.resourceFetcher = resourceManagementFactory.getResourceFetcher();
    }

    /**
     * Returns one tree per resolved name, in HashMap iteration order rather than dependency order.
     * Worked case: roots A:1 (needs C:1) and B:1 (needs C:2) give latest C=2. A:1 is accepted and
     * pushes C:1 to the front. C:1 is not the latest, so it moves to the back. B:1 is accepted and
     * pushes C:2, which is accepted, drops the C:1 vertex and the queued C:1. The result is A:1,
     * B:1, C:2.
     */
    public List<ExpansionResourceTree> resolveDependencies(List<ExpansionResourceDataRef> rootRefs) {
        buildGraph(rootRefs);
        DirectedGraph<Node, Edge> graph = buildGraph(rootRefs);
        DirectedGraph<String, String> namedGraph = buildNamedGraph(rootRefs);

        // Sort dependencies of rootRefs in graph order, so that the parent-node always comes before any of it's child-nodes
        new GraphToListSorter(namedGraph).sort();

        // Contains the resolved dependencies.
        Map<String, String> resolvedDependencies = new HashMap<>();

        // Stores highest dependency-version
        Map<String, String> latestVersions = getLatestVersions(graph);

        // Dependencies of an accepted ref go to the front, so they are handled before the
        // remaining siblings; refs that are not yet the latest version rotate to the back.
        Deque<ExpansionResourceDataRef> work = new ArrayDeque<>(rootRefs);
        while (!work.isEmpty()) {
            // cannot use removeLast, since we re-add elements to front of queue
            // see 'work.addFirst(...)' below.
            ExpansionResourceDataRef ref = work.removeFirst();

            // Holds the highest version per name reachable from the synthetic root, so a ref is
            // accepted only when no higher version of its name is still reachable.
            String latestVersion = latestVersions.get(ref.getName());
            if (!latestVersion.equals(ref.getVersion())) {
                // not the latest found for this node (compared to the known graph)
                // move ref to bottom of queue and handle later (node might be removed from queue due to matching higher version occurring later in queue)
                work.addLast(ref);

                continue;
            }
            resolvedDependencies.put(ref.getName(), ref.getVersion()); // this version matches the highest in the graph

            // Remove the lower versions of the resolved dependency from the graph
            Node refNode = Node.fromRef(ref);
            // Selects same-name vertices with a strictly lower version, leaving the accepted
            // vertex in place; they are collected into a list first so the vertex collection is
            // not changed while it is being streamed.
            List<Node> matchingNameVertices = graph.getVertices().stream().filter(v -> v.getName().equals(refNode.getName()) && isVersionHigher(refNode.getVersion(), v.getVersion())).collect(Collectors.toList());
            for (Node v : matchingNameVertices) {
                graph.removeVertex(v);
            }
            // Find latest dependency versions again, because now the resolved dependencies are replacing unresolved ones.
            latestVersions.clear();
            // Resolved versions go in first and graph maxima second, so a name still reachable
            // takes the graph's value, while a resolved name no longer reachable keeps its
            // resolved version instead of disappearing.
            latestVersions.putAll(resolvedDependencies);
            latestVersions.putAll(getLatestVersions(graph));

            // Remove all entries in the queue with the same name
            // (remove the ones that are older, or the current one)
            work.removeIf(r -> r.getName().equals(ref.getName()));

            // Queue the dependencies of the resolved ref at the front
            List<ExpansionResourceDependencyTree> dependencies = getExpansionResourceDependencies(ref);
            for (ExpansionResourceDependencyTree dep : dependencies) {
                // Each addFirst lands ahead of the previous one, so dependencies reach the front
                // in reverse manifest order. The cast throws ClassCastException for a dependsOn
                // that is not an ExpansionResourceDataRef.
                work.addFirst(((ExpansionResourceDataRef) dep.getDependsOn()));
            }

            // Also drops just-pushed dependencies whose name is already resolved; since every
            // accepting pass ends here, an accepted name never re-enters the queue and is accepted
            // at most once.
            work.removeIf(r -> resolvedDependencies.containsKey(r.getName()));
        }

        // Retrieve the tree-representation of the resolved dependencies
        List<ExpansionResourceTree> resolvedResources = resolvedDependencies.entrySet().stream().map(e ->
                getExpansionResource(ExpansionResourceDataRef.withFunctionalKey(e.getKey(), e.getValue()))
        ).collect(Collectors.toList());

        // When a name appears more than once among the root refs, the last one listed becomes its
        // lock.
        HashMap<String, String> lockedVersions = new HashMap<>();
        for (ExpansionResourceDataRef resource : rootRefs) {
            lockedVersions.put(resource.getName(), resource.getVersion());
        }
        for (ExpansionResourceTree dep : resolvedResources) {
            // Example: roots C:1 and B:1, where B:1 needs C:2, resolve C to 2, above the lock 1,
            // so this throws with B:1 as the parent. Names with no root entry have no lock and are
            // not checked.
            String lockedVersion = lockedVersions.get(dep.getName());
            // Fail if the resolved dependency version is higher than the locked version.
            // the 'locked version' is the version declared in an ExpansionSettings file
            if (lockedVersion != null && isVersionHigher(dep.getVersion(), lockedVersion)) {
                // Matches parents by comparing the toString() of their dependsOn refs with this
                // dependency's ref; when several parents match, which one is reported is not
                // fixed.
                ExpansionResourceTree parent = resolvedResources.stream().filter(p -> isDependsOn(p, dep)).findAny().orElseThrow(()
                        -> new RuntimeException("Unreachable code. Dependency was added to the final list, but its parent is missing."));
                throw new RuntimeException("ExpansionResource dependency resolution failed: "
                        + "'{parent}' depends on '{dep}', but ExpansionSettings lock the version to '{lockedVersion}'"
                        .replace("{parent}", parent.getName() + ":" + parent.getVersion())
                        .replace("{dep}", dep.getName() + ":" + dep.getVersion())
                        .replace("{lockedVersion}", lockedVersion));
            }
        }

        return resolvedResources;
    }

    /**
     * Uses the same synthetic root name and version as buildGraph, so the walk starts at the
     * vertex that buildGraph linked to the root refs.
     */
    private Map<String, String> getLatestVersions(DirectedGraph<Node, Edge> graph) {
        ExpansionResourceDataRef rootRef = ExpansionResourceDataRef.withFunctionalKey("localhost:expansionSettings", "1.0.0"); // TODO: Handle in a generic fashion, not hard-coded value
        Node rootNode = Node.fromRef(rootRef);
        Map<String, String> latestVersions = new HashMap<>();
        collectLatestVersions(graph, rootNode, latestVersions);
        return latestVersions;
    }

    /**
     * Depth-first with no visited set, so a vertex reached by several paths is visited once per
     * path; an entry is replaced only by a strictly higher version.
     */
    private void collectLatestVersions(DirectedGraph<Node, Edge> graph, Node root, Map<String, String> latestVersions) {
        for (Edge edge : graph.getOutgoingEdges(root)) {
            Node node = graph.getEndVertex(edge);
            String maxVersion = latestVersions.get(node.getName());
            if (maxVersion == null || isVersionHigher(node.getVersion(), maxVersion)) {
                latestVersions.put(node.getName(), node.getVersion());
            }
            collectLatestVersions(graph, node, latestVersions);
        }
    }

    /**
     * Vertices are names only, so every version of a name shares one vertex; edge labels are
     * "from->to" strings.
     */
    private DirectedGraph<String, String> buildNamedGraph(List<ExpansionResourceDataRef> rootRefs) {
        String rootNode = "localhost:expansionSettings";

        DirectedGraph<String, String> graph = new DirectedGraph<>();
        for (ExpansionResourceDataRef ref : rootRefs) {
            graph.addEdge(rootNode, ref.getName(), rootNode + "->" + ref.getName());
        }
        Deque<ExpansionResourceDataRef> deque = new ArrayDeque<>(rootRefs);
        while (!deque.isEmpty()) {
            ExpansionResourceDataRef ref = deque.removeFirst();
            List<ExpansionResourceDependencyTree> dependencies = getExpansionResourceDependencies(ref);
            for (ExpansionResourceDependencyTree depTree : dependencies) {
                ExpansionResourceDataRef dep = (ExpansionResourceDataRef) depTree.getDependsOn();
                deque.add(dep);
                graph.addEdge(ref.getName(), dep.getName(), ref.getName() + "->" + dep.getName());
            }
        }

        return graph;
    }

    /**
     * Breadth-first from the root refs, one vertex per name and version. Nothing marks a ref as
     * expanded, so a ref reached by several paths is expanded each time; the dependency cache
     * keeps those repeats from re-reading archives.
     */
    private DirectedGraph<Node, Edge> buildGraph(List<ExpansionResourceDataRef> rootRefs) {
        ExpansionResourceDataRef rootRef = ExpansionResourceDataRef.withFunctionalKey("localhost:expansionSettings", "1.0.0"); // TODO: Handle in a generic fashion, not hard-coded value
        Node rootNode = Node.fromRef(rootRef);
        DirectedGraph<Node, Edge> graph = new DirectedGraph<>();
        for (ExpansionResourceDataRef ref : rootRefs) {
            Node to = Node.fromRef(ref);
            graph.addEdge(rootNode, to, Edge.create(rootNode, to));
        }
        Deque<ExpansionResourceDataRef> deque = new ArrayDeque<>(rootRefs);
        while (!deque.isEmpty()) {
            ExpansionResourceDataRef ref = deque.removeFirst();
            List<ExpansionResourceDependencyTree> dependencies = getExpansionResourceDependencies(ref);
            for (ExpansionResourceDependencyTree depTree : dependencies) {
                ExpansionResourceDataRef dep = (ExpansionResourceDataRef) depTree.getDependsOn();
                deque.add(dep);
                graph.addEdge(Node.fromRef(ref), Node.fromRef(dep), Edge.create(ref, dep));
            }
        }

        return graph;
    }

    /**
     * True only when newVersion is strictly higher. Uses Version comparison when both strings
     * parse, otherwise falls back to VersionComparator.
     */
    private boolean isVersionHigher(String newVersion, String oldVersion) {
        if (Version.isValid(newVersion) && Version.isValid(oldVersion)) {
            Version newV = Version.fromString(newVersion);
            Version oldV = Version.fromString(oldVersion);
            return newV.isGreaterThan(oldV);
        }

        return VersionComparator.isVersionHigher(newVersion, oldVersion);
    }

    private boolean isDependsOn(ExpansionResourceTree parent, ExpansionResourceTree dependency) {
        return parent.getExpansionResourceDependencys().stream().anyMatch(d ->
                d.getDependsOn().toString().equals(dependency.getDataRef().toString())
        );
    }

    /**
     * The fetch, location lookup and full manifest parse run only on the first request for a given
     * toString() key.
     */
    private ExpansionResourceTree getExpansionResource(ExpansionResourceDataRef expansionResourceDataRef) {
        if (!this.expansionResourceCache.containsKey(expansionResourceDataRef.toString())) {
            ResourceTarget resourceTarget = ResourceTargets.forExpansionResource(expansionResourceDataRef);
            this.resourceFetcher.fetchResource(resourceTarget);

            Path resourceLocation = this.resourceFinder.getResourceLocation(resourceTarget).toPath();
            ExpansionResourceManifestReader resourceManifestReader = new ExpansionResourceManifestReader();
            ExpansionResourceTree expansionResource = resourceManifestReader.readManifest(resourceLocation.toFile());
            this.expansionResourceCache.put(expansionResourceDataRef.toString(), expansionResource);
        }
        return this.expansionResourceCache.get(expansionResourceDataRef.toString());
    }

    /**
     * Fetches the archive before looking up and reading its location; the result, even an empty
     * list, is cached under the ref's toString().
     */
    private List<ExpansionResourceDependencyTree> getExpansionResourceDependencies(ExpansionResourceDataRef expansionResourceDataRef) {
        if (!this.expansionResourceDependencyCache.containsKey(expansionResourceDataRef.toString())) {
            ResourceTarget resourceTarget = ResourceTargets.forExpansionResource(expansionResourceDataRef);
            this.resourceFetcher.fetchResource(resourceTarget);

            Path resourceLocation = this.resourceFinder.getResourceLocation(resourceTarget).toPath();

            List<ExpansionResourceDependencyTree> expansionResourceDependencies = readManifestDependenciesOnly(expansionResourceDataRef, resourceLocation);
            this.expansionResourceDependencyCache.put(expansionResourceDataRef.toString(), expansionResourceDependencies);
        }
        return this.expansionResourceDependencyCache.get(expansionResourceDataRef.toString());
    }

    /**
     * Tries sources from cheapest to most expensive. The last step goes through
     * getExpansionResource, so a full read also fills the manifest cache for the final tree
     * lookup.
     */
    private List<ExpansionResourceDependencyTree> readManifestDependenciesOnly(ExpansionResourceDataRef expansionResourceDataRef, Path resourceJar) {
        // First try to read expansionResourceDependencys from the special file
        Optional<List<ExpansionResourceDependencyTree>> maybeDependencies = readExpansionResourceDependencies(resourceJar);
        if (maybeDependencies.isPresent()) {
            return maybeDependencies.get();
        }

        // Next try to quickly extract the fragment with only dependencies
        Optional<List<ExpansionResourceDependencyTree>> extractedDependencies = extractExpansionResourceDependencies(resourceJar);
        if (extractedDependencies.isPresent()) {
            return extractedDependencies.get();
        }

        // If all else fails, resort to full manifest read
        ExpansionResourceTree manifest = getExpansionResource(expansionResourceDataRef);
        return manifest.getExpansionResourceDependencys();
    }

    /**
     * Empty only when the dedicated entry is absent. An IOException while parsing that entry is
     * rethrown instead of falling back to the other sources.
     */
    private Optional<List<ExpansionResourceDependencyTree>> readExpansionResourceDependencies(Path jarFile) {
        String dependenciesEntryName = "dependencies/expansionResourceDependencys.xml";

        ZipArchive zipArchive = new ZipArchive(jarFile);
        if (zipArchive.hasEntry(dependenciesEntryName)) {
            String body = zipArchive.readFileAsString("dependencies/expansionResourceDependencys.xml");

            try (InputStream inputStream = new ByteArrayInputStream(
                    body.getBytes(StandardCharsets.UTF_8))) {
                List<ExpansionResourceDependencyTree> dependencies = new ExpansionResourceDependencyXmlReader()
                        .importFromGroupFile(inputStream);
                return Optional.of(dependencies);
            } catch (IOException e) {
                throw new RuntimeException("Failed to read '" + dependenciesEntryName + "' from '" + jarFile + "'", e);
            }
        }
        return Optional.empty();
    }

    /**
     * Parses only a text slice of expansionResource.xml, from the nearest opening tag before the
     * last closing tag through that closing tag. Returns empty when either tag is missing, or when
     * parsing throws an IOException, which is logged; the caller then does a full read. An opening
     * tag carrying attributes does not match the plain search string, so it also leads to a full
     * read.
     */
    private Optional<List<ExpansionResourceDependencyTree>> extractExpansionResourceDependencies(Path jarFile) {
        ZipArchive zipArchive = new ZipArchive(jarFile);

        String expansionResourceBody = zipArchive.readFileAsString("expansionResource.xml");

        String terminal = "</expansionResourceDependencys>";

        int terminalStart = expansionResourceBody.lastIndexOf(terminal);

        if (terminalStart == -1) {
            return Optional.empty();
        }

        int fragmentStart = expansionResourceBody.lastIndexOf("<expansionResourceDependencys>", terminalStart);

        if (fragmentStart == -1) {
            return Optional.empty();
        }

        // substring's end index is exclusive, so adding the 31-character closing-tag length keeps
        // the tag: with the tag at index 100, the fragment ends before 131.
        int fragmentEnd = terminalStart + terminal.length();

        String fragmentBody = expansionResourceBody.substring(fragmentStart, fragmentEnd);

        try (InputStream inputStream = new ByteArrayInputStream(
                fragmentBody.getBytes(StandardCharsets.UTF_8))) {
            List<ExpansionResourceDependencyTree> dependencies = new ExpansionResourceDependencyXmlReader()
                    .importFromGroupFile(inputStream);
            return Optional.of(dependencies);
        } catch (IOException e) {
            logger.warn("Failed to fast-extract expansionResourceDependencies, will use full read instead", e);
        }
        return Optional.empty();
    }

}
