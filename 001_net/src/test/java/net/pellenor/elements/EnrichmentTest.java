/*
 * Each loading test copies the sample model into a fresh JUnit temporary directory, then adds or
 * overwrites XML files to set up one case. It loads the copy through ModelLoader and asserts on
 * the first program it returns: its technologies, its modules' components, and the finders and
 * options on data elements. Other tests skip the full load and drive DataResourceLoader on files
 * written straight into the temporary directory, collecting results in a DataRegistryComposite.
 * The last test registers model extensions in static state and clears it in a finally block so
 * later tests do not see it. The thread's context class loader is captured per test instance and
 * restored after each test.
 */
package net.pellenor.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.pellenor.concerns.UnmappedConcernsException;
import net.pellenor.elements.correction.TreeToPrimeExpanderDataRefCompleter;
import net.pellenor.elements.correction.XmlConfigurationCompleter;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.expansion.DataResourceLoader;
import net.pellenor.expansion.DataResourceTree;
import net.pellenor.expansion.ModuleComposite;
import net.pellenor.expansion.ProgramComposite;
import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.ModelImportException;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.model.common.ModelLoader;
import net.pellenor.model.common.ModelLoadingParameters;
import net.pellenor.model.expansion.ConfigureExpansionResult;
import net.pellenor.model.resources.ResourceFetcher;
import net.pellenor.model.resources.ResourceFinder;
import net.pellenor.model.resources.ResourceManagementFactory;
import net.pellenor.settings.TechnologyComposite;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Application and component enrichment on copies of ../example/sample: technologies against the
 * concerns of the program and module types (from the stacks, else from the old settings), the
 * corrections run on components, and option values checked against their option type.
 */
class EnrichmentTest {

    /**
     * The path is resolved against the working directory, so the tests only find the sample when
     * run from a directory that sits beside "example".
     */
    private static final Path SAMPLE = Paths.get("../example/sample").toAbsolutePath().normalize();

    /**
     * JUnit supplies a new directory for each test and deletes it afterwards; it holds the sample
     * copy, the loader's work directory and the files written by the registry tests.
     */
    @TempDir
    Path dir;

    /**
     * Captured when JUnit builds the test instance, which by default happens once per test method,
     * before any loading changes the thread's loader.
     */
    private final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();

    /** ResolveResourcesStep leaves its class loader on the thread. */
    @AfterEach
    void restoreContextClassLoader() {
        Thread.currentThread().setContextClassLoader(contextClassLoader);
    }

    /**
     * Files.walk lists each directory before its contents, so the target directories exist before
     * files are copied into them. The root relativizes to an empty path, and resolving that gives
     * the copy root itself, so the first copy creates the "sample" directory. Without
     * REPLACE_EXISTING, Files.copy throws on an existing target; the temporary directory is empty,
     * so this cannot happen here.
     */
    private Path sample() throws IOException {
        Path copy = dir.resolve("sample");
        try (Stream<Path> files = Files.walk(SAMPLE)) {
            for (Path file : files.collect(Collectors.toList())) {
                Files.copy(file, copy.resolve(SAMPLE.relativize(file).toString()));
            }
        }
        return copy;
    }

    /**
     * Creating the parents lets a test add files in folders the sample lacks. writeString replaces
     * an existing file, so a test file at a sample path takes that file's place.
     */
    private static void write(Path file, String xml) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, xml);
    }

    /**
     * Points the loader at the copy's settings file and keeps its work output inside the temporary
     * directory. It returns only the first program, so every test that uses it depends on the
     * sample defining at least one.
     */
    private ProgramComposite load(Path sample) {
        ModelLoadingParameters parameters = new ModelLoadingParameters();
        parameters.setSettingsFile(sample.resolve("expansionSettings.xml").toString());
        parameters.setWorkDirectory(dir.resolve("work").toString());
        // The sample names no expansion resources, so the host's finder and fetcher are not asked.
        parameters.setResourceManagementFactory(new ResourceManagementFactory() {
            public ResourceFinder getResourceFinder() {
                return null;
            }

            public ResourceFetcher getResourceFetcher() {
                return null;
            }
        });
        return new ModelLoader().loadModel(parameters, ConfigureExpansionResult.class).getExpansionConfigurationComposite().getPrograms().get(0);
    }

    /**
     * Keeps the stream order, so list comparisons on the result also check the order of
     * technologies.
     */
    private static List<String> names(List<TechnologyComposite> technologies) {
        return technologies.stream().map(TechnologyComposite::getName).collect(Collectors.toList());
    }

    @Test
    void stackTechnologiesGoToProgramAndModulesAndDataElementsGetDefaultFinders() throws IOException {
        Path sample = sample();
        // Adds a data element with one value field, which is enough to see the default finders
        // created.
        write(sample.resolve("model/components/base/dataElements/Customer.xml"), "<dataElement name='Customer'>"
                + "<fields><field name='name'><fieldType>VALUE_FIELD</fieldType></field></fields></dataElement>");

        ProgramComposite program = load(sample);

        // The program and each module get the stack technologies in this exact order, MAVEN before
        // JDK.
        assertEquals(List.of("MAVEN", "JDK"), names(program.getTechnologies()));
        for (ModuleComposite module : program.getModules()) {
            assertEquals(List.of("MAVEN", "JDK"), names(module.getTechnologies()));
        }
        // Taken from the first module's element, which the cast expects to be the base component;
        // Customer is its only data element here.
        DataElementComposite customer = ((ComponentComposite) program.getModules().get(0).getModuleElement()).getDataElements().get(0);
        List<FinderComposite> finders = customer.getFinders();
        // Two finders appear although none is declared: a find-all finder and an equality finder
        // on the single value field "name".
        assertEquals(List.of("findAllCustomers", "findByNameEq"), finders.stream().map(FinderComposite::getName).collect(Collectors.toList()));
        assertEquals("isFindAll", finders.get(0).getFinderOptions().get(0).getFinderOptionType().getName());
        // Checks identity: the finder's field pair refers to the data element's own field object,
        // not an equal copy.
        assertSame(customer.getFields().get(0), finders.get(1).getFieldOperatorPairs().get(0).getField());
    }

    @Test
    void stackMissingAConcernOfTheProgramTypeFails() throws IOException {
        Path sample = sample();
        // Replaces the jee stack with one technology that provides only the "language" concern,
        // leaving "build" unprovided.
        write(sample.resolve("settings/technologyStack/jee.xml"),
                "<technologyStack name='jee'><technology name='JDK'><concernType name='language'/></technology></technologyStack>");

        UnmappedConcernsException e = assertThrows(UnmappedConcernsException.class, () -> load(sample));
        // The message lists every unprovided concern type; here that is just "build".
        assertEquals("The following concerns have not been provided in any of the given technologyStacks:\n[ConcernTypeComposite{'build'}]",
                e.getMessage());
    }

    @Test
    void withoutStacksTechnologiesComeFromTheOldSettings() throws IOException {
        Path sample = sample();
        // The instance now names only the four old-style settings, so the technologies have to be
        // derived from them.
        write(sample.resolve("model/applications/instances/dev.xml"), "<applicationInstance name='dev'>"
                + "<globalOptionSettings name='g'/><presentationSettings name='p'/><businessLogicSettings name='b'/>"
                + "<technicalInfrastructure name='t'/></applicationInstance>");
        write(sample.resolve("settings/globalOptionSettings/g.xml"), "<globalOptionSettings name='g'><buildEngine>ANT</buildEngine></globalOptionSettings>");
        write(sample.resolve("settings/presentationSettings/p.xml"), "<presentationSettings name='p'/>");
        write(sample.resolve("settings/businessLogicSettings/b.xml"), "<businessLogicSettings name='b'/>");
        write(sample.resolve("settings/technicalInfrastructure/t.xml"), "<technicalInfrastructure name='t'><version>17</version></technicalInfrastructure>");
        write(sample.resolve("model/components/base/base.xml"), "<component name='base'><componentOptions>"
                + "<componentOption><componentOptionType name='enableJaxrs'/></componentOption></componentOptions></component>");

        ProgramComposite program = load(sample);

        // Unset business logic settings add a null entry; the named technologies are counted here.
        List<TechnologyComposite> technologies = program.getTechnologies().stream().filter(Objects::nonNull).collect(Collectors.toList());
        // Compared as a set because the order is not fixed. ANT matches the build engine and JAXRS
        // the component option, while COMMON and OPENCSV appear although no written file names
        // them.
        assertEquals(Set.of("COMMON", "OPENCSV", "ANT", "JDK", "JAXRS"), Set.copyOf(names(technologies)));
        // The JDK technology carries version "17" from the technical infrastructure file.
        assertEquals("17", technologies.stream().filter(t -> t.getName().equals("JDK")).findFirst().get().getVersion());
    }

    @Test
    void knockoutAndEjb3OldSettingsFindTheirTechnologiesInPrimeCore() throws IOException {
        Path sample = sample();
        write(sample.resolve("model/applications/instances/dev.xml"), "<applicationInstance name='dev'>"
                + "<globalOptionSettings name='g'/><presentationSettings name='p'/><businessLogicSettings name='b'/>"
                + "<technicalInfrastructure name='t'/></applicationInstance>");
        write(sample.resolve("settings/globalOptionSettings/g.xml"), "<globalOptionSettings name='g'><buildEngine>MAVEN</buildEngine></globalOptionSettings>");
        // KNOCKOUT as view controller, together with EJB3 as transaction provider and jeeVersion
        // 6, should bring in technologies that none of these files names.
        write(sample.resolve("settings/presentationSettings/p.xml"), "<presentationSettings name='p'><version>2.0</version><viewController name='KNOCKOUT'/></presentationSettings>");
        write(sample.resolve("settings/businessLogicSettings/b.xml"), "<businessLogicSettings name='b'><transactionProvider name='EJB3'/></businessLogicSettings>");
        write(sample.resolve("settings/technicalInfrastructure/t.xml"), "<technicalInfrastructure name='t'><version>17</version><jeeVersion>6</jeeVersion></technicalInfrastructure>");

        ProgramComposite program = load(sample);

        List<TechnologyComposite> technologies = program.getTechnologies().stream().filter(Objects::nonNull).collect(Collectors.toList());
        // Besides the named ones, the expected set includes STRUTS2, NSX KNOCKOUT NG, JPA and
        // EJB3_1, each derived from the KNOCKOUT and EJB3 settings.
        assertEquals(Set.of("COMMON", "OPENCSV", "MAVEN", "JDK", "KNOCKOUT", "STRUTS2", "NSX KNOCKOUT NG", "EJB3", "JPA", "EJB3_1"),
                Set.copyOf(names(technologies)));
    }

    @Test
    void enableCompositesGivesDataElementsTheirIoXmlConfigurationAndUniqueFinder() throws IOException {
        Path sample = sample();
        // The enableComposites option on the base component is what makes data elements receive
        // the ioxml options checked below.
        write(sample.resolve("model/components/base/base.xml"), "<component name='base'><componentOptions>"
                + "<componentOption><componentOptionType name='enableComposites'/></componentOption></componentOptions></component>");
        write(sample.resolve("model/components/base/dataElements/Customer.xml"), "<dataElement name='Customer'>"
                + "<fields><field name='name'><fieldType>VALUE_FIELD</fieldType></field></fields></dataElement>");
        write(sample.resolve("model/components/base/dataElements/Order.xml"), "<dataElement name='Order'><fields>"
                + "<field name='name'><fieldType>VALUE_FIELD</fieldType></field><field name='total'><fieldType>VALUE_FIELD</fieldType></field></fields></dataElement>");

        ComponentComposite base = (ComponentComposite) load(sample).getModules().get(0).getModuleElement();

        // Selected by name because the order of data elements in the component is not asserted.
        DataElementComposite order = base.getDataElements().stream().filter(d -> d.getName().equals("Order")).findFirst().get();
        XmlConfigurationCompleter.DataElementXmlConfigOptionValue config =
                (XmlConfigurationCompleter.DataElementXmlConfigOptionValue) order.getOption("ioxml.xmlConfig").getValue();
        // The XML tag name is the data element name with its first letter lowercased: "Order"
        // gives "order".
        assertEquals("order", config.getXmlTagName());
        // Only "total" is exported. "name" is missing, and it is the field behind the unique
        // finder findByNameEq asserted next.
        assertEquals(List.of("total"), config.getExportedFields().stream().map(FieldComposite::getName).collect(Collectors.toList()));
        assertEquals("findByNameEq", ((TreeToPrimeExpanderDataRefCompleter.TreeToPrimeOptionValue) order.getOption("ioxml.treeToPrime").getValue())
                .getUniqueFinder().getName());
    }

    @Test
    void componentThatAlreadyDependsOnOpenCsvKeepsOneSuchOption() throws IOException {
        Path sample = sample();
        // The component already declares dependsOnOpenCsv, and the data element's includeCsvImport
        // option would otherwise lead to another one being added.
        write(sample.resolve("model/components/base/base.xml"), "<component name='base'><componentOptions>"
                + "<componentOption><componentOptionType name='dependsOnOpenCsv'/></componentOption></componentOptions></component>");
        write(sample.resolve("model/components/base/dataElements/Customer.xml"), "<dataElement name='Customer'>"
                + "<dataOptions><dataOption><dataOptionType name='includeCsvImport'/></dataOption></dataOptions></dataElement>");

        ComponentComposite base = (ComponentComposite) load(sample).getModules().get(0).getModuleElement();

        // Exactly one such option must remain, which shows that enrichment does not add a second
        // one.
        assertEquals(1, base.getElementOptions().stream().filter(o -> o.getOptionTypeName().equals("dependsOnOpenCsv")).count());
    }

    @Test
    void applicationWithoutInstancesIsEnriched() throws IOException {
        // Loads an application with no instances directly from the temporary directory, without
        // the sample or ModelLoader.
        write(dir.resolve("applications.xml"), "<applications><application name='shop'/></applications>");
        DataRegistryComposite registry = new DataRegistryComposite();

        new DataResourceLoader(registry, new TreeToCompositeMappingContext())
                .loadFromDirectory(List.of(resource("applications.xml", "net.pellenor.elements.Application")), dir);

        // Enrichment leaves an empty options list rather than null or an error.
        assertEquals(List.of(), registry.getComposites(ApplicationComposite.class).get(0).getElementOptions());
    }

    @Test
    void optionValueNotMatchingItsTypesPatternFailsTheDataLoad() throws IOException {
        write(dir.resolve("optionTypes.xml"), "<optionTypes><optionType name='maxDepth'><valueConstraint>"
                + "<matchRegularExpression>[0-9]+</matchRegularExpression></valueConstraint></optionType></optionTypes>");
        write(dir.resolve("good.xml"), "<elementTypes><elementType name='Flow'><options><maxDepth>12</maxDepth></options></elementType></elementTypes>");
        write(dir.resolve("bad.xml"), "<elementTypes><elementType name='Task'><options><maxDepth>1x</maxDepth></options></elementType></elementTypes>");
        DataRegistryComposite registry = new DataRegistryComposite();
        // ExtractResourcesStep loads data this way (prime-core's first); the option type is loaded first here.
        DataResourceLoader loader = new DataResourceLoader(registry, new TreeToCompositeMappingContext());
        // The same loader and registry are used for each load, so the option type loaded here is
        // available when element types are checked against it.
        loader.loadFromDirectory(List.of(resource("optionTypes.xml", "net.pellenor.elements.OptionType")), dir);

        loader.loadFromDirectory(List.of(resource("good.xml", "net.pellenor.elements.ElementType")), dir);
        // The option value comes back as the string from the XML, not as a number.
        assertEquals("12", registry.getComposites(ElementTypeComposite.class).get(0).getOption("maxDepth").getValue());

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> loader.loadFromDirectory(List.of(resource("bad.xml", "net.pellenor.elements.ElementType")), dir));
        // The pattern failure arrives as an IllegalArgumentException whose cause is a
        // ModelImportException.
        assertEquals(ModelImportException.class, e.getCause().getClass());
        // The message goes on with the model execution trace.
        assertTrue(e.getCause().getMessage().startsWith("OptionTypeComposite{'maxDepth'} does not match expected pattern '[0-9]+'\n"));
    }

    /**
     * The path is resolved against the directory given to loadFromDirectory, and the canonical
     * name selects the element type the file is read as.
     */
    private static DataResourceTree resource(String path, String elementType) {
        DataResourceTree resource = new DataResourceTree();
        resource.setPath(path);
        resource.setElementTypeCanonicalName(elementType);
        return resource;
    }

    @Test
    void extensionsAreMappedAndEnrichedWithAPlainMappingContext() {
        CompositeMappingContext context = new CompositeMappingContext();
        // Each of the three element types gets an extendable parent with an extension point "x"
        // that holds DataElementType values.
        List<ModelExtensionComposite> extensions = Stream.of("Application", "Component", "DataElement").map(type -> {
            ExpandableElementComposite parent = new ExpandableElementComposite();
            parent.setComponent("elements");
            parent.setName(type);
            parent.setElementTypeCanonicalName("net.pellenor.elements." + type);
            parent.setIsExtendable(true);
            ModelExtensionComposite extension = new ModelExtensionComposite();
            extension.setName("x");
            extension.setElementTypeCanonicalName("net.pellenor.elements.DataElementType");
            extension.setParent(parent);
            return extension;
        }).collect(Collectors.toList());
        // Registration is static and lasts beyond this test, which is why the finally block below
        // clears it.
        ModelExtensionLoader.registerExtensions(extensions, context);
        try {
            DataElementTypeComposite type = new DataElementTypeComposite();
            type.setName("t");
            ApplicationComposite application = new ApplicationComposite();
            application.addExtension("x", type);
            ComponentComposite component = new ComponentComposite();
            component.addExtension("x", type);
            DataElementComposite dataElement = new DataElementComposite();
            dataElement.addExtension("x", type);

            // Going from composite to tree keeps the extension's content: the type named "t" comes
            // out as a DataElementTypeTree with the same name.
            assertEquals("t", ((DataElementTypeTree) new ApplicationCompositeToTree(context).transformComposite(application).getExtension("x").get(0)).getName());
            assertEquals("t", ((DataElementTypeTree) new ComponentCompositeToTree(context).transformComposite(component).getExtension("x").get(0)).getName());
            assertEquals("t", ((DataElementTypeTree) new DataElementCompositeToTree(context).transformComposite(dataElement).getExtension("x").get(0)).getName());
            // The enrichers only need to finish without throwing on elements that carry
            // extensions.
            new ApplicationCompositeEnricher(context).enrich(application);
            new ComponentCompositeEnricher(context).enrich(component);
            new DataElementCompositeEnricher(context).enrich(dataElement);

            ApplicationTree applicationTree = new ApplicationTree();
            applicationTree.addExtension("x", List.of());
            ComponentTree componentTree = new ComponentTree();
            componentTree.addExtension("x", List.of());
            DataElementTree dataElementTree = new DataElementTree();
            dataElementTree.addExtension("x", List.of());
            // In the other direction, an empty extension list in the tree comes out as an empty
            // list, not null.
            assertEquals(List.of(), new ApplicationTreeToComposite(context).convertTree(applicationTree).getExtension("x"));
            assertEquals(List.of(), new ComponentTreeToComposite(context).convertTree(componentTree).getExtension("x"));
            assertEquals(List.of(), new DataElementTreeToComposite(context).convertTree(dataElementTree).getExtension("x"));
        } finally {
            ModelExtensionLoader.clear();
        }
    }
}
