/*
 * Builds small expansion-resource jars in a temporary directory and runs the dependency resolver,
 * the sorter, the class-path resolver, the manifest reader and the extraction step over them. The
 * anonymous factory's finder maps each target to dir/group/artifact-version.jar, the same layout
 * jar() writes, and its fetcher only records each requested target's text in fetched. Manifests
 * are built as XML strings: resource() puts a body after the version element, deps() and cp()
 * produce the dependency fragments, and resolve() turns "name@version" roots into functional-key
 * refs. JUnit 5 creates a new instance per test, so each test starts with an empty directory and
 * an empty fetched list.
 */
package net.pellenor.model.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.expansion.ExpansionResourceDataRef;
import net.pellenor.expansion.ExpansionResourceManifestReader;
import net.pellenor.expansion.ExpansionResourceSorter;
import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.expansion.ModelResourceComposite;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Expansion resources as ResolveResourcesStep joins them: the resolver reads each jar's manifest
 * through the host's finder, the sorter orders the result; then class path dependencies and model
 * resource extraction.
 */
class ExpansionResourceResolutionTest {

    /**
     * JUnit injects a fresh directory before each test; every jar, and the extraction target
     * "out", lives beneath it.
     */
    @TempDir
    Path dir;

    /**
     * Text of each target handed to the fetcher, in call order, so a test can compare what was
     * fetched with what was returned.
     */
    private final List<String> fetched = new ArrayList<>();

    /** The host's part: resources are jars at dir/group/artifact-version.jar. */
    private final ResourceManagementFactory factory = new ResourceManagementFactory() {
        public ResourceFinder getResourceFinder() {
            return new ResourceFinder() {
                public File getResourceLocation(ResourceTarget t) {
                    // Example: group "g", artifact "lib", version "1.2" gives dir/g/lib-1.2.jar,
                    // the file resource("g:lib", "1.2", ...) writes.
                    return dir.resolve(t.getGroupId()).resolve(t.getArtifactId() + "-" + t.getVersion() + ".jar").toFile();
                }

                public URL findLibsJar(ResourceTarget t) {
                    // No test expects this lookup, so any code path that reaches it fails the test
                    // with this exception.
                    throw new UnsupportedOperationException();
                }
            };
        }

        public ResourceFetcher getResourceFetcher() {
            // Fetching only records the target; nothing is downloaded or written.
            return t -> fetched.add(t.toString());
        }
    };

    private File jar(String name, String version, Map<String, String> entries) throws IOException {
        // The name must have the form "group:artifact"; parts[0] becomes the directory and
        // parts[1] the file name prefix.
        String[] parts = name.split(":");
        Path file = dir.resolve(parts[0]).resolve(parts[1] + "-" + version + ".jar");
        Files.createDirectories(file.getParent());
        // The jar is only complete once the streams close, so the file is finished before it is
        // returned and read.
        try (OutputStream out = Files.newOutputStream(file); JarOutputStream jar = new JarOutputStream(out)) {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                jar.putNextEntry(new JarEntry(entry.getKey()));
                jar.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        return file.toFile();
    }

    /** A manifest whose body follows the version element. */
    private void resource(String name, String version, String body) throws IOException {
        // The manifest entry is "expansionResource.xml", the entry the reader looks for; a jar
        // without it counts as no expansion resource.
        jar(name, version, Map.of("expansionResource.xml",
                "<expansionResource name='" + name + "'><version>" + version + "</version>" + body + "</expansionResource>"));
    }

    private static String deps(String... refs) {
        StringBuilder sb = new StringBuilder("<expansionResourceDependencys>");
        for (String ref : refs) {
            // Each ref has the form "name@version"; a ref without '@' fails here with an
            // ArrayIndexOutOfBoundsException.
            String[] nv = ref.split("@");
            // Every dependency element gets the same name 'd'; only the dependsOn name and version
            // vary between them.
            sb.append("<expansionResourceDependency name='d'><dependsOn name='").append(nv[0])
                    .append("' version='").append(nv[1]).append("'/></expansionResourceDependency>");
        }
        return sb.append("</expansionResourceDependencys>").toString();
    }

    private static String cp(String group, String artifact, String version, String classifier) {
        // An empty classifier still writes an empty classifier element; the expected target
        // strings show it adds no suffix.
        return "<classPathDependency><group>" + group + "</group><artifact>" + artifact + "</artifact><version>" + version
                + "</version><classifier>" + classifier + "</classifier></classPathDependency>";
    }

    private List<ExpansionResourceTree> resolve(String... roots) {
        List<ExpansionResourceDataRef> refs = new ArrayList<>();
        for (String root : roots) {
            String[] nv = root.split("@");
            // Each root becomes a ref keyed by name and version; a second root with a name already
            // reachable through the first pins that name's version, as the lock test shows.
            refs.add(ExpansionResourceDataRef.withFunctionalKey(nv[0], nv[1]));
        }
        return new ExpansionResourceDependencyResolver(factory).resolveDependencies(refs);
    }

    private static List<String> keys(List<ExpansionResourceTree> trees) {
        return trees.stream().map(t -> t.getName() + "@" + t.getVersion()).collect(Collectors.toList());
    }

    /**
     * app 1.0 needs lib 1.0 and ext 1.0; ext (dependencies read from its separate entry) needs
     * lib 1.2. The highest lib wins, and dependencies come before their dependents.
     */
    private void buildApp() throws IOException {
        // app needs both lib 1.0 and ext 1.0, and declares util 2.9 twice, once plain and once
        // with the "tests" classifier.
        resource("g:app", "1.0", deps("g:lib@1.0", "g:ext@1.0") + "<classPathDependencys>"
                + cp("org.x", "util", "2.9", "") + cp("org.x", "util", "2.9", "tests") + "</classPathDependencys>");
        // ext lists lib 1.2 both inside its manifest and in a separate dependencies entry, and
        // declares a plain util 2.10.
        jar("g:ext", "1.0", Map.of(
                "expansionResource.xml", "<expansionResource name='g:ext'><version>1.0</version>" + deps("g:lib@1.2")
                        + "<classPathDependencys>" + cp("org.x", "util", "2.10", "") + "</classPathDependencys></expansionResource>",
                "dependencies/expansionResourceDependencys.xml", deps("g:lib@1.2")));
        // Both lib versions exist, so the resolver can open whichever version it settles on.
        resource("g:lib", "1.0", "");
        resource("g:lib", "1.2", "");
    }

    @Test
    void highestVersionWinsAndDependenciesComeFirst() throws IOException {
        buildApp();
        // lib is reached at 1.0 from app and at 1.2 from ext; only 1.2 remains, and it sorts first
        // because ext depends on it, which in turn precedes app.
        List<ExpansionResourceTree> sorted = new ExpansionResourceSorter().sort(resolve("g:app@1.0"));
        assertEquals(List.of("g:lib@1.2", "g:ext@1.0", "g:app@1.0"), keys(sorted));
    }

    @Test
    void classPathDependenciesKeepTheHighestVersionPerArtifactAndClassifier() throws IOException {
        buildApp();
        List<ExpansionResourceTree> resources = resolve("g:app@1.0");
        // Clearing drops anything recorded while resolving, so only the class-path resolver's
        // fetches are compared below.
        fetched.clear();
        List<String> targets = new ClassPathDependencyResolver(factory).getClassPathResourceTargets(resources)
                .stream().map(ResourceTarget::toString).sorted().collect(Collectors.toList());
        // Plain util is declared at 2.9 by app and at 2.10 by ext, and 2.10 wins, so versions are
        // compared part by part, not as text, where "2.9" would sort after "2.10". The "tests"
        // classifier is a separate key and keeps 2.9.
        assertEquals(List.of("org.x:util:2.10", "org.x:util:2.9:tests"), targets);
        // Each returned target was fetched exactly once.
        assertEquals(targets, fetched.stream().sorted().collect(Collectors.toList()));
    }

    @Test
    void dependencyAboveTheVersionLockedBySettingsFails() throws IOException {
        resource("g:app", "1.0", deps("g:lib@1.2"));
        resource("g:lib", "1.0", "");
        resource("g:lib", "1.2", "");
        // The second root pins lib at 1.0, so app's need for 1.2 cannot be met and resolution
        // fails instead of raising the version.
        RuntimeException e = assertThrows(RuntimeException.class, () -> resolve("g:app@1.0", "g:lib@1.0"));
        assertEquals("ExpansionResource dependency resolution failed: 'g:app:1.0' depends on 'g:lib:1.2', "
                + "but ExpansionSettings lock the version to '1.0'", e.getMessage());
    }

    @Test
    void cycleBetweenNamesIsAnError() throws IOException {
        // app 1.0 needs lib 1.0, which needs app 0.9: the versions differ but the names form a
        // loop, and that alone is the error.
        resource("g:app", "1.0", deps("g:lib@1.0"));
        resource("g:lib", "1.0", deps("g:app@0.9"));
        resource("g:app", "0.9", "");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> resolve("g:app@1.0"));
        assertEquals("Cycle in graph: [g:app, g:lib, g:app]", e.getMessage());

        ExpansionResourceManifestReader reader = new ExpansionResourceManifestReader();
        List<ExpansionResourceTree> trees = List.of(
                reader.readManifest(dir.resolve("g/app-1.0.jar").toFile()),
                reader.readManifest(dir.resolve("g/lib-1.0.jar").toFile()));
        // Sorting the two manifests directly meets the same loop; the sorter wraps the cycle error
        // in its own IllegalStateException.
        IllegalStateException sortError = assertThrows(IllegalStateException.class, () -> new ExpansionResourceSorter().sort(trees));
        assertEquals("Encountered a problem when trying to sort expansion-resources", sortError.getMessage());
        assertInstanceOf(IllegalStateException.class, sortError.getCause());
    }

    @Test
    void jarWithoutManifestIsNotAnExpansionResource() throws IOException {
        // A jar holding only a text entry, with no manifest.
        File file = jar("g:plain", "1.0", Map.of("a.txt", "a"));
        ExpansionResourceManifestReader reader = new ExpansionResourceManifestReader();
        assertFalse(reader.isExpansionResource(file));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> reader.readManifest(file));
        assertEquals("Failed to read expansionResource config xml from '" + file + "'", e.getMessage());
    }

    @Test
    void modelResourcesAreExtractedUnderTheModuleTypesModelDirectory() throws IOException {
        // Model files sit under "model/" in the jar, in a component directory named "crm".
        jar("g:models", "1.0", Map.of("expansionResource.xml", "<expansionResource name='g:models'/>",
                "model/crm/crm.xml", "<component name='crm'/>", "model/crm/dataElements/Customer.xml", "<dataElement/>"));
        ModuleTypeComposite moduleType = new ModuleTypeComposite();
        // The assertions show $source.rootDirectory$ becoming the target directory and
        // $component.name$ becoming "crm".
        moduleType.setModelDirectory("$source.rootDirectory$/components/$component.name$");
        ModelResourceComposite modelResource = new ModelResourceComposite();
        modelResource.setPath("model");
        modelResource.setModuleType(moduleType);
        ExpansionResourceComposite resource = new ExpansionResourceComposite();
        resource.setName("g:models");
        resource.setVersion("1.0");
        resource.setModelResources(List.of(modelResource));

        Path target = dir.resolve("out");
        new ExtractResourcesStep().extractModelResources(resource, target, factory.getResourceFinder());
        assertEquals("<dataElement/>", Files.readString(target.resolve("components/crm/dataElements/Customer.xml")));
        assertTrue(Files.exists(target.resolve("components/crm/crm.xml")));

        // With version 2.0 the finder points at dir/g/models-2.0.jar, which was never written, so
        // extraction fails naming that path.
        resource.setVersion("2.0");
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new ExtractResourcesStep().extractModelResources(resource, target, factory.getResourceFinder()));
        assertEquals("Resource does not exist '" + dir.resolve("g/models-2.0.jar") + "'", e.getMessage());
    }
}
