/*
 * Checks how data resources reach a data registry. One test fills a registry from the built-in
 * prime data and checks counts, order, and that a listener points at the very step composite the
 * registry holds. Another writes two XML files to a temporary directory and loads them, checking
 * that a technology's concern type resolves either to prime data preloaded into the mapping
 * context or to a composite loaded from the other file. A third reads the prime-core version.
 */
package net.pellenor.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ConcernTypeComposite;
import net.pellenor.elements.ModelLoadingListenerComposite;
import net.pellenor.elements.ModelLoadingStepComposite;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.expansion.DataResourceLoader;
import net.pellenor.expansion.DataResourceTree;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.primecore.PrimeCoreMetadata;
import net.pellenor.settings.TechnologyComposite;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Data resources into the data registry: prime-core's own data from the class path (PrimeDataLoader,
 * DataRegistryLoader), resources read from a directory (DataResourceLoader), prime-core's descriptor.
 */
class DataResourcesTest {

    /**
     * JUnit injects a new temporary directory for each test and removes it afterwards, so files
     * written in one test never reach another.
     */
    @TempDir
    Path dir;

    /**
     * The path is relative; loadFromDirectory receives the directory the file was written to.
     */
    private static DataResourceTree resource(String path, String elementType) {
        DataResourceTree resource = new DataResourceTree();
        resource.setPath(path);
        resource.setElementTypeCanonicalName(elementType);
        return resource;
    }

    @Test
    void primeDataFillsARegistryWithListenersLinkedToTheirStep() {
        DataRegistryComposite registry = new DataRegistryComposite();
        new PrimeDataLoader().populate(registry);

        List<ModelLoadingStepComposite> steps = registry.getComposites(ModelLoadingStepComposite.class);
        // Exactly eight model loading steps must be present after population.
        assertEquals(8, steps.size());
        ModelLoadingListenerComposite listener = registry.getComposites(ModelLoadingListenerComposite.class).get(0);
        // assertSame, not assertEquals: the listener must hold the registry's own
        // ExtractResourcesStep object, so its step reference was resolved to the loaded composite
        // rather than to a copy.
        assertSame(steps.stream().filter(step -> step.getName().equals("ExtractResourcesStep")).findFirst().get(),
                listener.getModelLoadingStep());
        // The assertion fixes both the content and the order of the concern type names.
        assertEquals(List.of("build", "language"),
                registry.getComposites(ConcernTypeComposite.class).stream().map(ConcernTypeComposite::getName).collect(Collectors.toList()));
    }

    @Test
    void directoryResourcesResolveAgainstEachOtherAndPrimeData() throws IOException {
        // The technologies are listed before the concern type one of them names.
        Files.writeString(dir.resolve("technologies.xml"), "<technologys><technology name='KOTLIN'><concernType name='language'/>"
                + "</technology><technology name='KAFKA'><concernType name='queue'/></technology></technologys>");
        Files.writeString(dir.resolve("concernTypes.xml"), "<concernTypes><concernType name='queue'/></concernTypes>");
        TreeToCompositeMappingContext mappingContext = new TreeToCompositeMappingContext();
        // Prime data goes into the mapping context here, not into the registry, so directory
        // resources can resolve names such as language against it.
        new PrimeDataLoader().populate(mappingContext);
        DataRegistryComposite registry = new DataRegistryComposite();

        // Technologies come first in this list, so KAFKA names queue before concernTypes.xml is
        // loaded.
        new DataResourceLoader(registry, mappingContext).loadFromDirectory(List.of(
                resource("technologies.xml", "net.pellenor.settings.Technology"),
                resource("concernTypes.xml", "net.pellenor.elements.ConcernType")), dir);

        List<TechnologyComposite> technologies = registry.getComposites(TechnologyComposite.class);
        // KOTLIN comes first; its language concern type is found in the prime data, whose
        // description is checked.
        assertEquals("Language platform of the expanded sources", technologies.get(0).getConcernType().getDescription());
        // KAFKA's queue must be the same object as the registry's first concern type, the one read
        // from concernTypes.xml, so a reference to a resource listed later still resolves.
        assertSame(registry.getComposites(ConcernTypeComposite.class).get(0), technologies.get(1).getConcernType());
    }

    @Test
    void primeCoreVersionComesFromItsDescriptor() {
        // Expects exactly 1.0.0, as read from the prime-core descriptor.
        assertEquals("1.0.0", PrimeCoreMetadata.getVersion());
    }
}
