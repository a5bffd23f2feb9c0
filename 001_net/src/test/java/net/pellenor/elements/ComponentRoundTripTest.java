/*
 * Reads component models from XML in directory and group-file layouts, maps them to composites
 * with cross-references resolved, converts them back to trees, writes them out again, and checks
 * that reading the output gives the same XML. Reference checks use assertSame, so they pass only
 * when a reference points at the very composite created for its target, not at an equal copy.
 * Later tests round-trip single tree types through their own ToXml writers and XmlReaders and
 * check that names, disabled flags and back-references to the owning element come out unchanged. A
 * failing lookup is checked to name the missing element.
 */
package net.pellenor.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.expansion.ExpansionTree;
import net.pellenor.expansion.ExpansionTreeToXml;
import net.pellenor.expansion.ExpansionXmlReader;
import net.pellenor.expansion.ExpansionResourceTreeToXml;
import net.pellenor.expansion.ExpansionResourceXmlReader;
import net.pellenor.expansion.ModelResourceComposite;
import net.pellenor.expansion.ModelResourceCompositeToTree;
import net.pellenor.expansion.ModelResourceTree;
import net.pellenor.expansion.ModelResourceTreeToComposite;
import net.pellenor.io.ModelParseException;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.LayerImplementationTree;
import net.pellenor.settings.LayerImplementationTreeToXml;
import net.pellenor.settings.LayerImplementationXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * Component model XML (directory layout) to composites and back, as ComponentModuleReader,
 * ComponentModuleLoader and ComponentModuleWriter join the readers, mappers and writers.
 */
class ComponentRoundTripTest {

    /**
     * A new temporary directory per test keeps the in and out trees of different tests apart.
     */
    @TempDir
    Path dir;

    /**
     * Customer has one value field, name, and a finder whose pair names field name with no
     * component or dataElement attribute, so it refers to Customer's own field.
     */
    private static final String CUSTOMER = "<dataElement name='Customer'><packageName>net.demo.crm</packageName>"
            + "<fields><field name='name'><fieldType>VALUE_FIELD</fieldType></field></fields>"
            + "<finders><finder name='findByNameEq'><fieldOperatorPairs><fieldOperatorPair name='byName'>"
            + "<operator>Eq</operator><field name='name'/></fieldOperatorPair></fieldOperatorPairs></finder></finders>"
            + "</dataElement>";
    /**
     * Order links to Customer through a targetElement carrying component and name, a reference
     * that is resolved only during mapping.
     */
    private static final String ORDER = "<dataElement name='Order'><packageName>net.demo.crm</packageName>"
            + "<fields><field name='customer'><linkField><targetElement component='crm' name='Customer'/></linkField></field></fields>"
            + "</dataElement>";
    /**
     * The task element targets Order the same way, so the component holds references into its own
     * data elements.
     */
    private static final String TASK = "<taskElement name='CreateOrder'><packageName>net.demo.crm</packageName>"
            + "<targetElement component='crm' name='Order'/></taskElement>";

    /**
     * Lays out a component in directory form: crm.xml at the root, each data element under
     * dataElements and each task element under taskElements, one file per element. The returned
     * crm.xml path is the entry point for importFromDirectory; a non-null extraDataElement is
     * added as Invoice.xml.
     */
    private Path writeModel(Path root, String extraDataElement) throws IOException {
        write(root.resolve("crm.xml"), "<component name='crm'><version>1.0</version><description>CRM</description></component>");
        write(root.resolve("dataElements/Customer.xml"), CUSTOMER);
        write(root.resolve("dataElements/Order.xml"), ORDER);
        write(root.resolve("taskElements/CreateOrder.xml"), TASK);
        if (extraDataElement != null) {
            write(root.resolve("dataElements/Invoice.xml"), extraDataElement);
        }
        return root.resolve("crm.xml");
    }

    private static void write(Path file, String xml) throws IOException {
        // Files.writeString does not create missing parent directories, so they are created first.
        Files.createDirectories(file.getParent());
        Files.writeString(file, xml);
    }

    private static ComponentComposite map(ComponentTree tree) {
        // A fresh context per call keeps the composites of one map call out of the next.
        TreeToCompositeMappingContext mappingContext = new TreeToCompositeMappingContext();
        // Task transaction types come from the data registry; the task's default one is registered here.
        TaskTransactionTypeComposite noTransaction = new TaskTransactionTypeComposite();
        noTransaction.setName("noTransaction");
        new TaskTransactionTypeCompositeFactory().addToMapping(noTransaction, mappingContext);
        return new ComponentTreeToComposite(mappingContext).convertTree(tree);
    }

    /**
     * Serialises the element that the export function builds with this builder, set as the
     * document root, to a string, so two trees can be compared by their XML text.
     */
    private static String xml(Function<ElementBuilder, Element> export) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        elementBuilder.setRootElement(export.apply(elementBuilder));
        StringWriter writer = new StringWriter();
        new DocumentWriter().writeDocument(elementBuilder.getDocument(), writer);
        return writer.toString();
    }

    private static void assertReferencesResolved(ComponentComposite component) {
        // Relies on Customer being at index 0 and Order at index 1 of getDataElements.
        DataElementComposite customer = component.getDataElements().get(0);
        DataElementComposite order = component.getDataElements().get(1);
        assertEquals("Customer", customer.getName());
        // Each check is by identity: the link target, the finder pair's field, the task target and
        // the data element's owner must be the exact mapped composites.
        assertSame(customer, order.getFields().get(0).getLinkField().getTargetElement());
        assertSame(customer.getFields().get(0), customer.getFinders().get(0).getFieldOperatorPairs().get(0).getField());
        assertSame(order, component.getTaskElements().get(0).getTargetElement());
        // Order's component is the composite being checked, so the back-link to the owner is set
        // during mapping.
        assertSame(component, order.getComponent());
    }

    @Test
    void directoryModelMapsToCompositesAndWritesBackTheSame() throws IOException {
        ComponentXmlReader reader = new ComponentXmlReader();
        // Reading starts from crm.xml and picks up the element files from the subdirectories
        // beside it.
        ComponentTree tree = reader.importFromDirectory(writeModel(dir.resolve("in"), null).toFile());
        ComponentComposite component = map(tree);
        assertReferencesResolved(component);

        // A new, empty context is enough to turn the composites back into a tree here.
        ComponentTree back = new ComponentCompositeToTree(new TreeToCompositeMappingContext()).convertComposite(component);
        // clean true clears the out directory before writing, so leftovers cannot affect the
        // listing below.
        new ComponentXmlWriter(dir.resolve("out").toFile()).exportAsDirectory(back, true);
        // File.list gives no fixed order, so the names are sorted before comparing; the data
        // elements were written one per file under dataElements.
        assertEquals(List.of("Customer.xml", "Order.xml"),
                List.of(dir.resolve("out/dataElements").toFile().list()).stream().sorted().toList());

        ComponentTree reread = new ComponentXmlReader().importFromDirectory(dir.resolve("out/crm.xml").toFile());
        // Comparing the full XML of the original and the reread tree checks that writing and
        // reading again loses and adds nothing.
        assertEquals(xml(b -> new ComponentTreeToXml(b).exportFull(tree)), xml(b -> new ComponentTreeToXml(b).exportFull(reread)));
        // The reread model must also map with every reference resolved as before.
        assertReferencesResolved(map(reread));
    }

    @Test
    void fieldOfAnotherDataElementResolvesToItsComposite() throws IOException {
        // The pair's field names component crm, dataElement Customer and field name, pointing
        // across data elements instead of at Invoice's own fields.
        String invoice = "<dataElement name='Invoice'><finders><finder name='findByCustomerName'><fieldOperatorPairs>"
                + "<fieldOperatorPair name='byCustomer'><operator>Eq</operator>"
                + "<field component='crm' dataElement='Customer' name='name'/></fieldOperatorPair>"
                + "</fieldOperatorPairs></finder></finders></dataElement>";
        // The model is written straight into the temporary directory, with Invoice.xml beside
        // Customer.xml and Order.xml.
        ComponentComposite component = map(new ComponentXmlReader().importFromDirectory(writeModel(dir, invoice).toFile()));
        DataElementComposite customer = component.getDataElements().get(0);
        // The test expects Invoice at index 1, between Customer at 0 and Order.
        DataElementComposite invoiceComposite = component.getDataElements().get(1);
        assertEquals("Invoice", invoiceComposite.getName());
        // The cross-element field ref must resolve to Customer's own name field composite, the
        // same object.
        assertSame(customer.getFields().get(0), invoiceComposite.getFinders().get(0).getFieldOperatorPairs().get(0).getField());
    }

    @Test
    void unresolvedReferenceNamesTheMissingElement() throws IOException {
        // Client is not a data element of crm, so the link target cannot be found.
        String invoice = "<dataElement name='Invoice'><fields><field name='customer'>"
                + "<linkField><targetElement component='crm' name='Client'/></linkField></field></fields></dataElement>";
        ComponentTree tree = new ComponentXmlReader().importFromDirectory(writeModel(dir, invoice).toFile());
        // Reading succeeds here; only mapping fails, since the reference is looked up there.
        RuntimeException error = assertThrows(RuntimeException.class, () -> map(tree));
        // The message gives the element type and the key as component::name, here crm::Client.
        assertEquals("Cannot find DataElement('crm::Client')", error.getMessage());
    }

    @Test
    void dataElementDirectoryLayoutReadsFieldsAndFindersFromSubDirectories() throws IOException {
        // The data element's own directory layout: Customer.xml with fields and finders
        // subdirectories beside it, one file per field or finder.
        write(dir.resolve("in/Customer.xml"), "<dataElement name='Customer'><packageName>net.demo.crm</packageName></dataElement>");
        write(dir.resolve("in/fields/name.xml"), "<field name='name'><fieldType>VALUE_FIELD</fieldType></field>");
        write(dir.resolve("in/finders/findByNameEq.xml"), "<finder name='findByNameEq'><fieldOperatorPairs>"
                + "<fieldOperatorPair name='byName'><operator>Eq</operator><field name='name'/></fieldOperatorPair></fieldOperatorPairs></finder>");
        DataElementTree tree = new DataElementXmlReader().importFromDirectory(dir.resolve("in/Customer.xml").toFile());
        // The same element given inline in a group file must produce the same full XML as the
        // directory form.
        assertEquals(xml(b -> new DataElementTreeToXml(b).exportFull(tree)), xml(b -> new DataElementTreeToXml(b).exportFull(
                new DataElementXmlReader().importFromGroupFile(stream("<dataElements>" + CUSTOMER + "</dataElements>")).get(0))));

        // Writing in directory layout again puts each field in out/fields under its own name.
        new DataElementXmlWriter(dir.resolve("out").toFile()).exportAsDirectory(tree, true);
        assertTrue(Files.exists(dir.resolve("out/fields/name.xml")));
        DataElementTree reread = new DataElementXmlReader().importFromDirectory(dir.resolve("out/Customer.xml").toFile());
        assertEquals(xml(b -> new DataElementTreeToXml(b).exportFull(tree)), xml(b -> new DataElementTreeToXml(b).exportFull(reread)));
    }

    @Test
    void dataElementGroupFileRoundTrip() throws IOException {
        DataElementXmlReader reader = new DataElementXmlReader();
        // One group file holding two data elements, read into two trees in file order.
        List<DataElementTree> trees = reader.importFromGroupFile(stream("<dataElements>" + CUSTOMER + ORDER + "</dataElements>"));
        // The group file is written as dataElements.xml in the directory.
        new DataElementXmlWriter(dir.toFile()).exportAsGroupFile(trees);
        // try-with-resources closes the file stream even when an assertion inside fails.
        try (InputStream in = new FileInputStream(dir.resolve("dataElements.xml").toFile())) {
            List<DataElementTree> reread = reader.importFromGroupFile(in);
            assertEquals(2, reread.size());
            assertEquals("Order", reread.get(1).getName());
            // Order's link target survives the group round trip and prints as crm::Customer.
            assertEquals("crm::Customer", reread.get(1).getFields().get(0).getLinkField().getTargetElement().toString());
            assertEquals("findByNameEq", reread.get(0).getFinders().get(0).getName());
        }
        // A group file whose root is not dataElements is rejected with ModelParseException.
        ModelParseException error = assertThrows(ModelParseException.class,
                () -> reader.importFromGroupFile(stream("<components>" + CUSTOMER + "</components>")));
        // Only the start of the message is checked, so any text after it may vary.
        assertTrue(error.getMessage().startsWith("Expected <dataElements> found <components>"));
    }

    private static InputStream stream(String xml) {
        // Encodes with UTF-8 so the readers get the bytes of the Java string in a fixed charset.
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void dataWaterfallsAndDataStateRefsSurviveTheXmlRoundTrip() {
        // A data waterfall holding a two-part target reference, component and name.
        DataElementTree tree = new DataElementXmlReader().importFromFile(stream("<dataElement name='Invoice'><dataWaterfalls>"
                + "<dataWaterfall name='byCustomer'><targetElement component='crm' name='Customer'/></dataWaterfall></dataWaterfalls></dataElement>"));
        DataElementTree reread = new DataElementXmlReader().importFromFile(stream(xml(b -> new DataElementTreeToXml(b).exportFull(tree))));
        assertEquals(1, reread.getDataWaterfalls().size());
        // The reference keeps both parts after writing and reading again.
        assertEquals("crm::Customer", reread.getDataWaterfalls().get(0).getTargetElement().toString());

        // A begin state named by component, data element and state name, a three-part reference.
        DataFlowTaskTree task = new DataFlowTaskXmlReader().importFromFile(stream(
                "<dataFlowTask name='approve'><beginState component='crm' dataElement='Order' name='open'/></dataFlowTask>"));
        DataFlowTaskTree rereadTask = new DataFlowTaskXmlReader().importFromFile(stream(xml(b -> new DataFlowTaskTreeToXml(b).exportFull(task))));
        // All three parts come back, joined by :: in toString.
        assertEquals("crm::Order::open", rereadTask.getBeginState().toString());
    }

    @Test
    void namedElementsKeepTheirNameFromCompositeToTreeAndBack() {
        // One context is shared by all three conversions in this test.
        TreeToCompositeMappingContext mappingContext = new TreeToCompositeMappingContext();
        AccessRightComposite accessRight = new AccessRightComposite();
        accessRight.setName("ordersReadOnly");
        AccessRightTree accessRightTree = new AccessRightCompositeToTree(mappingContext).convertComposite(accessRight);
        // The tree's data ref equals the composite's, so identity survives the conversion.
        assertEquals(accessRight.getDataRef(), accessRightTree.getDataRef());
        assertEquals("ordersReadOnly", new AccessRightTreeToComposite(mappingContext).convertTree(accessRightTree).getName());

        ValueFieldComposite valueField = new ValueFieldComposite();
        // A name with a colon, an asterisk and an underscore must pass through both conversions
        // unchanged.
        valueField.setName("ValueField:*_synthetic");
        ValueFieldTree valueFieldTree = new ValueFieldCompositeToTree(mappingContext).convertComposite(valueField);
        assertEquals(valueField.getDataRef(), valueFieldTree.getDataRef());
        assertEquals("ValueField:*_synthetic", new ValueFieldTreeToComposite(mappingContext).convertTree(valueFieldTree).getName());

        ModelResourceComposite modelResource = new ModelResourceComposite();
        modelResource.setName("crmModel");
        ModelResourceTree modelResourceTree =
                new ModelResourceCompositeToTree(mappingContext).convertComposite(modelResource);
        // Model resources get the same check: equal data refs and the name kept both ways.
        assertEquals(modelResource.getDataRef(), modelResourceTree.getDataRef());
        assertEquals("crmModel", new ModelResourceTreeToComposite(mappingContext).convertTree(modelResourceTree).getName());
    }

    @Test
    void referencesOfAnchorsProfilesConnectorFieldsInsertionsAndProjectionsSurviveTheXmlRoundTrip() {
        // Each block builds an owner and a child that points back at it, writes the owner with
        // exportFull and reads it back.
        ExpanderTree expander = new ExpanderTree();
        expander.setName("crudExpander");
        AnchorTree anchor = new AnchorTree();
        anchor.setName("imports");
        anchor.setExpander(expander.getDataRef());
        expander.setAnchors(List.of(anchor));
        ExpanderTree rereadExpander = new ExpanderXmlReader().importFromFile(stream(xml(b -> new ExpanderTreeToXml(b).exportFull(expander))));
        // Compared after reading: the anchor's expander ref must equal the reread expander's own
        // ref.
        assertEquals(rereadExpander.getDataRef(), rereadExpander.getAnchors().get(0).getExpander());

        ApplicationTree application = new ApplicationTree();
        application.setName("crmApp");
        ApplicationProfileTree profile = new ApplicationProfileTree();
        profile.setName("clerk");
        profile.setApplication(application.getDataRef());
        application.setApplicationProfiles(List.of(profile));
        ApplicationTree rereadApplication = new ApplicationXmlReader().importFromFile(stream(xml(b -> new ApplicationTreeToXml(b).exportFull(application))));
        assertEquals(rereadApplication.getDataRef(), rereadApplication.getApplicationProfiles().get(0).getApplication());

        ArtifactTree artifact = new ArtifactTree();
        artifact.setName("OrderBean");
        CustomInsertionTree insertion = new CustomInsertionTree();
        insertion.setName("imports");
        insertion.setArtifact(artifact.getDataRef());
        artifact.setCustomInsertions(List.of(insertion));
        ArtifactTree rereadArtifact = new ArtifactXmlReader().importFromFile(stream(xml(b -> new ArtifactTreeToXml(b).exportFull(artifact))));
        assertEquals(rereadArtifact.getDataRef(), rereadArtifact.getCustomInsertions().get(0).getArtifact());

        DataElementTree invoice = new DataElementTree();
        invoice.setName("Invoice");
        DataProjectionTree projection = new DataProjectionTree();
        projection.setName("summary");
        // Disabled is held as the string "true", not a boolean.
        projection.setDisabled("true");
        projection.setDataElement(invoice.getDataRef());
        DataCommandTree command = new DataCommandTree();
        command.setName("approve");
        command.setDataElement(invoice.getDataRef());
        ConnectorFieldTree connectorField = new ConnectorFieldTree();
        connectorField.setName("note");
        connectorField.setDisabled("true");
        connectorField.setDataCommand(command.getDataRef());
        command.setConnectorFields(List.of(connectorField));
        invoice.setDataProjections(List.of(projection));
        invoice.setDataCommands(List.of(command));
        // Invoice carries a projection and a command, and the command carries a connector field,
        // so back-references are checked on two levels.
        DataElementTree rereadInvoice = new DataElementXmlReader().importFromFile(stream(xml(b -> new DataElementTreeToXml(b).exportFull(invoice))));
        DataProjectionTree rereadProjection = rereadInvoice.getDataProjections().get(0);
        assertEquals(rereadInvoice.getDataRef(), rereadProjection.getDataElement());
        assertEquals("true", rereadProjection.getDisabled());
        DataCommandTree rereadCommand = rereadInvoice.getDataCommands().get(0);
        ConnectorFieldTree rereadConnectorField = rereadCommand.getConnectorFields().get(0);
        // The connector field points back at its command, one level below the data element.
        assertEquals(rereadCommand.getDataRef(), rereadConnectorField.getDataCommand());
        assertEquals("true", rereadConnectorField.getDisabled());
    }

    @Test
    void disabledSurvivesTheXmlRoundTrip() {
        // Each tree type is set to disabled "true" alone, written with exportFull and read back; a
        // lost flag fails the assertion for that type.
        ApplicationDeploymentTree deployment = new ApplicationDeploymentTree();
        deployment.setDisabled("true");
        assertEquals("true", new ApplicationDeploymentXmlReader().importFromFile(stream(xml(b -> new ApplicationDeploymentTreeToXml(b).exportFull(deployment)))).getDisabled());
        ApplicationTrackTree track = new ApplicationTrackTree();
        track.setDisabled("true");
        assertEquals("true", new ApplicationTrackXmlReader().importFromFile(stream(xml(b -> new ApplicationTrackTreeToXml(b).exportFull(track)))).getDisabled());
        CalculatedFieldTree calculatedField = new CalculatedFieldTree();
        calculatedField.setDisabled("true");
        assertEquals("true", new CalculatedFieldXmlReader().importFromFile(stream(xml(b -> new CalculatedFieldTreeToXml(b).exportFull(calculatedField)))).getDisabled());
        DataCommandTree dataCommand = new DataCommandTree();
        dataCommand.setDisabled("true");
        assertEquals("true", new DataCommandXmlReader().importFromFile(stream(xml(b -> new DataCommandTreeToXml(b).exportFull(dataCommand)))).getDisabled());
        ExpanderVersionTree expanderVersion = new ExpanderVersionTree();
        expanderVersion.setDisabled("true");
        assertEquals("true", new ExpanderVersionXmlReader().importFromFile(stream(xml(b -> new ExpanderVersionTreeToXml(b).exportFull(expanderVersion)))).getDisabled());
        FieldTree field = new FieldTree();
        field.setDisabled("true");
        assertEquals("true", new FieldXmlReader().importFromFile(stream(xml(b -> new FieldTreeToXml(b).exportFull(field)))).getDisabled());
        FlowElementTree flowElement = new FlowElementTree();
        flowElement.setDisabled("true");
        assertEquals("true", new FlowElementXmlReader().importFromFile(stream(xml(b -> new FlowElementTreeToXml(b).exportFull(flowElement)))).getDisabled());
        ServiceElementTree serviceElement = new ServiceElementTree();
        serviceElement.setDisabled("true");
        assertEquals("true", new ServiceElementXmlReader().importFromFile(stream(xml(b -> new ServiceElementTreeToXml(b).exportFull(serviceElement)))).getDisabled());
        ComponentTree component = new ComponentTree();
        component.setDisabled("true");
        assertEquals("true", new ComponentXmlReader().importFromFile(stream(xml(b -> new ComponentTreeToXml(b).exportFull(component)))).getDisabled());
    }

    @Test
    void relationshipsExpandersPairsAndFindersKeepTheirReferencesThroughTheXmlRoundTrip() {
        // The relationship is read from literal XML, written and read again, and its name is
        // checked.
        DirectedRelationshipTree relationship = new DirectedRelationshipXmlReader().importFromFile(stream(
                "<directedRelationship name='customerOrders'><isOneDirectional>true</isOneDirectional></directedRelationship>"));
        DirectedRelationshipTree rereadRelationship = new DirectedRelationshipXmlReader().importFromFile(
                stream(xml(b -> new DirectedRelationshipTreeToXml(b).exportFull(relationship))));
        assertEquals("customerOrders", rereadRelationship.getName());

        // Customer goes through reading, writing and reading again before the checks.
        DataElementTree customer = new DataElementXmlReader().importFromFile(stream(xml(b -> new DataElementTreeToXml(b).exportFull(
                new DataElementXmlReader().importFromFile(stream(CUSTOMER))))));
        FinderTree finder = customer.getFinders().get(0);
        // The finder points back at Customer, and the field operator pair back at the finder: two
        // levels of owner refs.
        assertEquals(customer.getDataRef(), finder.getDataElement());
        assertEquals(finder.getDataRef(), finder.getFieldOperatorPairs().get(0).getFinder());

        // An expansion resource with one expander, read, written and read again.
        ExpansionResourceTree resource = new ExpansionResourceXmlReader().importFromFile(stream(xml(b -> new ExpansionResourceTreeToXml(b).exportFull(
                new ExpansionResourceXmlReader().importFromFile(stream("<expansionResource name='core'><version>2.1</version>"
                        + "<expanders><expander name='BeanExpander'><packageName>net.demo</packageName></expander></expanders></expansionResource>"))))));
        // The expander must point back at the reread resource's data ref.
        assertEquals(resource.getDataRef(), resource.getExpanders().get(0).getExpansionResource());

        LayerImplementationTree layerImplementation = new LayerImplementationTree();
        layerImplementation.setName("jeeWeb");
        // Only a name is given for the layer type; the check shows the name survives writing and
        // reading.
        layerImplementation.setLayerType(DataRef.withName("presentation"));
        assertEquals("presentation", new LayerImplementationXmlReader().importFromFile(
                stream(xml(b -> new LayerImplementationTreeToXml(b).exportFull(layerImplementation)))).getLayerType().getName());
    }

    @Test
    void partsOfExpansionResourcesAndExpansionsKeepTheirOwnerThroughTheXmlRoundTrip() {
        // One part of each kind, each with only a name or path; after the round trip every part
        // must point back at the resource.
        ExpansionResourceTree resource = new ExpansionResourceXmlReader().importFromFile(stream(xml(b -> new ExpansionResourceTreeToXml(b).exportFull(
                new ExpansionResourceXmlReader().importFromFile(stream("<expansionResource name='core'><version>2.1</version>"
                        + "<features><feature name='beans'/></features><dataResources><dataResource><path>data/_data.xml</path></dataResource></dataResources>"
                        + "<modelResources><modelResource><path>model</path></modelResource></modelResources>"
                        + "<additionalExpansionSteps><additionalExpansionStep name='post'/></additionalExpansionSteps>"
                        + "<classPathDependencys><classPathDependency name='lib'/></classPathDependencys></expansionResource>"))))));
        assertEquals(resource.getDataRef(), resource.getFeatures().get(0).getExpansionResource());
        assertEquals(resource.getDataRef(), resource.getDataResources().get(0).getExpansionResource());
        assertEquals(resource.getDataRef(), resource.getModelResources().get(0).getExpansionResource());
        assertEquals(resource.getDataRef(), resource.getAdditionalExpansionSteps().get(0).getExpansionResource());
        // The class path dependency declared with only a name still carries the resource's data
        // ref as its owner after reading.
        assertEquals(resource.getDataRef(), resource.getClassPathDependencys().get(0).getExpansionResource());

        // The expansion gets the same treatment: one part of each kind, read, written and read
        // again.
        ExpansionTree expansion = new ExpansionXmlReader().importFromFile(stream(xml(b -> new ExpansionTreeToXml(b).exportFull(
                new ExpansionXmlReader().importFromFile(stream("<expansion name='shop'><elementInstances><elementInstance name='Order'>"
                        + "<element>Order</element></elementInstance></elementInstances><customFeatures><customFeature name='audit'/></customFeatures>"
                        + "<artifacts><artifact name='OrderBean'/></artifacts><customExtensions><customExtension name='ext'/></customExtensions>"
                        + "<expandedExpansionResources><expandedExpansionResource/></expandedExpansionResources></expansion>"))))));
        assertEquals(expansion.getDataRef(), expansion.getElementInstances().get(0).getExpansion());
        assertEquals(expansion.getDataRef(), expansion.getCustomFeatures().get(0).getExpansion());
        assertEquals(expansion.getDataRef(), expansion.getArtifacts().get(0).getExpansion());
        assertEquals(expansion.getDataRef(), expansion.getCustomExtensions().get(0).getExpansion());
        // The expanded expansion resource has no name or content at all, yet it still points back
        // at the expansion.
        assertEquals(expansion.getDataRef(), expansion.getExpandedExpansionResources().get(0).getExpansion());
    }
}
