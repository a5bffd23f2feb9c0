/*
 * Drives ModelLoader end to end on a sample project found relative to the working directory, or on
 * a copy changed per test. A stub resource factory maps every expansion resource to a jar under
 * the temporary directory, and tests build that jar with writeArchive before loading, so nothing
 * is fetched. The tests check the loaded programs, modules, instance and model directories, and
 * data and model resources taken from an archive. They also check the error for two instances
 * without a variant, resuming from a stored mid result, and that a reused loader runs its
 * listeners once per load. The thread's context class loader is restored after each test.
 */
package net.pellenor.model.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.OptionTypeComposite;
import net.pellenor.expansion.ExpansionConfigurationComposite;
import net.pellenor.expansion.ModuleComposite;
import net.pellenor.expansion.ProgramComposite;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.expansion.ConfigureExpansionResult;
import net.pellenor.model.resources.ExtractResourcesResult;
import net.pellenor.model.resources.ResourceFetcher;
import net.pellenor.model.resources.ResourceFinder;
import net.pellenor.model.resources.ResourceManagementFactory;
import net.pellenor.model.resources.ResourceTarget;
import net.pellenor.settings.TechnologyComposite;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Model loading as the host runs it: the settings file through all eight steps to the expansion
 * configuration, on the shipped sample (../example/sample) and on variations of it.
 */
class ModelLoaderTest {

    /**
     * The path is resolved against the working directory, so the tests must run from the module
     * directory for ../example/sample to exist.
     */
    private static final Path SAMPLE = Paths.get("../example/sample").toAbsolutePath().normalize();

    @TempDir
    Path dir;

    /**
     * The loader is captured when JUnit creates the test instance, before any load replaces it.
     */
    private final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();

    /** The host's part: an expansion resource is the archive dir/archives/artifactId-version.jar. */
    private final ResourceManagementFactory factory = new ResourceManagementFactory() {
        public ResourceFinder getResourceFinder() {
            return new ResourceFinder() {
                // Maps a resource to dir/archives/<artifactId>-<version>.jar. Artifact extras at
                // version 1.0.0 gives extras-1.0.0.jar, the name the tests pass to writeArchive.
                public File getResourceLocation(ResourceTarget t) {
                    return dir.resolve("archives").resolve(t.getArtifactId() + "-" + t.getVersion() + ".jar").toFile();
                }

                // Points at the same jar as getResourceLocation. The checked MalformedURLException
                // is rethrown unchecked because this method declares none.
                public URL findLibsJar(ResourceTarget t) {
                    try {
                        return getResourceLocation(t).toURI().toURL();
                    } catch (MalformedURLException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            };
        }

        public ResourceFetcher getResourceFetcher() {
            // Fetching does nothing, so the archive must already be in place, written by the test
            // before the load.
            return t -> { };
        }
    };

    /** ResolveResourcesStep leaves its class loader on the thread. */
    @AfterEach
    void restoreContextClassLoader() {
        Thread.currentThread().setContextClassLoader(contextClassLoader);
    }

    /**
     * Each load writes under dir/work, and extracted model resources end up in work/models, as
     * checked below.
     */
    private ModelLoadingParameters parameters(Path settingsFile) {
        ModelLoadingParameters parameters = new ModelLoadingParameters();
        parameters.setSettingsFile(settingsFile.toString());
        parameters.setWorkDirectory(dir.resolve("work").toString());
        parameters.setResourceManagementFactory(factory);
        return parameters;
    }

    /**
     * Runs every step up to ConfigureExpansionResult and returns the configuration it holds.
     */
    private ExpansionConfigurationComposite load(Path settingsFile) {
        return new ModelLoader().loadModel(parameters(settingsFile), ConfigureExpansionResult.class).getExpansionConfigurationComposite();
    }

    /**
     * Files.walk lists a directory before its contents, so Files.copy creates each directory,
     * empty, before the files are copied into it. The first path is SAMPLE itself, whose relative
     * path is empty, so copy.resolve gives the copy's root.
     */
    private Path copySample() throws IOException {
        Path copy = dir.resolve("sample");
        try (Stream<Path> files = Files.walk(SAMPLE)) {
            for (Path file : files.collect(Collectors.toList())) {
                Files.copy(file, copy.resolve(SAMPLE.relativize(file).toString()));
            }
        }
        return copy;
    }

    private void writeArchive(String fileName, Map<String, String> entries) throws IOException {
        Files.createDirectories(dir.resolve("archives"));
        // Resources close in reverse order, so the jar stream writes its central directory before
        // the file stream closes. Each putNextEntry closes the previous entry.
        try (OutputStream out = Files.newOutputStream(dir.resolve("archives").resolve(fileName)); JarOutputStream jar = new JarOutputStream(out)) {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                jar.putNextEntry(new JarEntry(entry.getKey()));
                jar.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static List<String> moduleNames(ExpansionConfigurationComposite configuration) {
        // Module names come from the first program only.
        return configuration.getPrograms().get(0).getModules().stream().map(ModuleComposite::getName).collect(Collectors.toList());
    }

    @Test
    void sampleLoadsTheApplicationWithItsComponentsInDependencyOrder() throws IOException {
        ExpansionConfigurationComposite configuration = load(SAMPLE.resolve("expansionSettings.xml"));

        assertEquals(List.of("shop::1.0"), configuration.getPrograms().stream().map(ProgramComposite::getName).collect(Collectors.toList()));
        assertEquals("shop::1.0::dev", configuration.getApplicationInstance().getDataRef().toString());
        // The loader reports model directories as real paths, so the expected value uses
        // toRealPath as well.
        assertEquals(List.of(SAMPLE.resolve("model").toRealPath().toString()), configuration.getModelDirectories());
        // shop lists orders before base; orders depends on base.
        assertEquals(List.of("base", "orders"), moduleNames(configuration));
        List<ModuleComposite> modules = configuration.getPrograms().get(0).getModules();
        ComponentComposite orders = modules.get(1).getModuleElement();
        // assertSame requires the dependency to point at the very composite held by the base
        // module, not at an equal copy.
        assertSame(modules.get(0).getModuleElement(), orders.getComponentDependencys().get(0).getDependsOn());
        // A task without a transaction type gets prime-core's default one.
        assertEquals("noTransaction", orders.getTaskElements().get(0).getTransactionType().getName());
    }

    @Test
    void namedArchiveGivesItsDataAndModelResources() throws IOException {
        Path sample = copySample();
        Path settings = sample.resolve("expansionSettings.xml");
        // The resource list is inserted before programExpansions. If the sample lacked that tag,
        // the replace would change nothing and the archive would never be used.
        Files.writeString(settings, Files.readString(settings).replace("<programExpansions>",
                "<expansionResources><expansionResource name='acme:extras' version='1.0.0'/></expansionResources><programExpansions>"));
        // The archive holds the resource descriptor, a technology data file and one component
        // under models/components.
        writeArchive("extras-1.0.0.jar", Map.of(
                "expansionResource.xml", "<expansionResource name='acme:extras'><version>1.0.0</version>"
                        + "<dataResources><dataResource><path>data/technologies.xml</path>"
                        + "<elementTypeCanonicalName>net.pellenor.settings.Technology</elementTypeCanonicalName></dataResource></dataResources>"
                        + "<modelResources><modelResource><path>models/components</path>"
                        + "<moduleType component='elements' name='JeeComponent'/></modelResource></modelResources></expansionResource>",
                "data/technologies.xml", "<technologys><technology name='KAFKA'/></technologys>",
                "models/components/billing/billing.xml", "<component name='billing'/>"));

        ExpansionConfigurationComposite configuration = load(settings);

        // Exactly one KAFKA technology must be registered from the archive's data file.
        assertEquals(1, configuration.getDataRegistry().getComposites(TechnologyComposite.class).stream()
                .filter(technology -> technology.getName().equals("KAFKA")).count());
        // Extracted models go to work/models/<group>/<artifact>/<version>, and the models/ prefix
        // of the entry path is dropped. So models/components/billing/billing.xml becomes
        // components/billing/billing.xml under this directory.
        Path extracted = dir.resolve("work/models/acme/extras/1.0.0");
        assertEquals("<component name='billing'/>", Files.readString(extracted.resolve("components/billing/billing.xml")));
        // The extracted directory comes first, before the project's own model directory.
        assertEquals(List.of(extracted.toString(), sample.resolve("model").toRealPath().toString()), configuration.getModelDirectories());
        // The extra component does not become a module; the program still lists base and orders.
        assertEquals(List.of("base", "orders"), moduleNames(configuration));
    }

    @Test
    void archivedDataOptionTypeReachesTheDataElementThatUsesIt() throws IOException {
        Path sample = copySample();
        Path settings = sample.resolve("expansionSettings.xml");
        Files.writeString(settings, Files.readString(settings).replace("<programExpansions>",
                "<expansionResources><expansionResource name='acme:crm-addons' version='2.0.0'/></expansionResources><programExpansions>"));
        // Adds a data element to base that uses an option type defined only in the archive.
        Files.createDirectories(sample.resolve("model/components/base/dataElements"));
        Files.writeString(sample.resolve("model/components/base/dataElements/customer.xml"),
                "<dataElement name='customer'><dataOptions><dataOption name='auditable'><dataOptionType name='auditable'/></dataOption></dataOptions></dataElement>");
        writeArchive("crm-addons-2.0.0.jar", Map.of(
                "expansionResource.xml", "<expansionResource name='acme:crm-addons'><version>2.0.0</version>"
                        + "<dataResources><dataResource><path>data/dataOptionTypes.xml</path>"
                        + "<elementTypeCanonicalName>net.pellenor.elements.DataOptionType</elementTypeCanonicalName></dataResource></dataResources></expansionResource>",
                "data/dataOptionTypes.xml", "<dataOptionTypes><dataOptionType name='auditable'/></dataOptionTypes>"));

        ComponentComposite base = load(settings).getPrograms().get(0).getModules().get(0).getModuleElement();

        // The type's name must resolve on the first data option of the first data element in base.
        assertEquals("auditable", base.getDataElements().get(0).getDataOptions().get(0).getDataOptionType().getName());
    }

    @Test
    void twoInstancesWithoutVariantAskForOne() throws IOException {
        Path sample = copySample();
        // A second instance file is placed next to the sample's own instance, and the settings
        // name no variant.
        Files.writeString(sample.resolve("model/applications/instances/test.xml"), "<applicationInstance name='test'/>");

        ModelImportException e = assertThrows(ModelImportException.class, () -> load(sample.resolve("expansionSettings.xml")));
        // The message sits on the cause, not on the ModelImportException itself. It ends with four
        // newlines that must match exactly.
        assertEquals("There are multiple ApplicationInstances available, you should select 1 by providing a 'variant'\n\n\n\n",
                e.getCause().getMessage());
    }

    @Test
    void resumingFromAMidResultGivesTheSameConfiguration() {
        ModelLoadingParameters parameters = parameters(SAMPLE.resolve("expansionSettings.xml"));
        ModelLoader loader = new ModelLoader();
        // Stops after the extract-resources step and keeps its result.
        ExtractResourcesResult extracted = loader.loadModel(parameters, ExtractResourcesResult.class);
        // Resumes from that result with the same parameters and runs on to the configuration.
        ExpansionConfigurationComposite resumed = loader.loadModel(parameters, extracted, ConfigureExpansionResult.class)
                .getExpansionConfigurationComposite();
        // A separate full load gives the reference to compare against.
        ExpansionConfigurationComposite full = load(SAMPLE.resolve("expansionSettings.xml"));

        assertEquals(moduleNames(full), moduleNames(resumed));
        assertEquals(full.getApplicationInstance().getDataRef(), resumed.getApplicationInstance().getDataRef());
        assertEquals(full.getModelDirectories(), resumed.getModelDirectories());
    }

    @Test
    void aSecondLoadRunsEachListenerOnce() {
        // One loader is reused, so its context and data registry carry over from the first load to
        // the second.
        ModelLoader loader = new ModelLoader();
        loader.loadModel(parameters(SAMPLE.resolve("expansionSettings.xml")), ConfigureExpansionResult.class);
        // Two option types after two loads means one listener run per load; if the second load ran
        // the listener twice, the count would be three.
        loader.loadModel(parameters(SAMPLE.resolve("expansionSettings.xml")), ConfigureExpansionResult.class);

        // Each run of the shipped listener registers one generic option type, for prime-core's enableJaxrs.
        assertEquals(2, loader.getModelLoadingContext().getDataRegistry().getComposites(OptionTypeComposite.class).size());
    }
}
