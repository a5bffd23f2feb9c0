/*
 * Builds a W3C XML Schema from XSD files loaded off the class path and hands out validators for
 * it. createDefaultSchema names a fixed list of resources. createSchema turns each name into a
 * stream source, installs a ResourceResolver on a fresh SchemaFactory, and compiles all sources
 * into one Schema. Every call compiles anew, and nothing is cached between calls.
 */
package net.pellenor.elements.validation;

import java.util.Arrays;
import java.util.Objects;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SchemaValidatorFactory {

    // Compiles the whole default set on each call, so a caller that validates many files rebuilds
    // the schema every time.
    Validator createDefaultValidator() {
        return createDefaultSchema().newValidator();
    }

    public Schema createDefaultSchema() {
        // All names are passed together to newSchema as one source set, so types declared in one
        // file can be used from another.
        return createSchema(
                "net/pellenor/elements/validation/elements-names.xsd",
                "net/pellenor/elements/validation/elements-names-tester.xsd",
                "net/pellenor/elements/validation/nsx-types.xsd",
                "net/pellenor/elements/validation/nsx-types-tester.xsd",
                "net/pellenor/elements/validation/expander.xsd",
                "net/pellenor/elements/validation/feature.xsd",
                "net/pellenor/elements/validation/taskElement.xsd",
                "net/pellenor/elements/validation/flowElement.xsd",
                "net/pellenor/elements/validation/field.xsd",
                "net/pellenor/elements/validation/dataCommand.xsd",
                "net/pellenor/elements/validation/dataProjection.xsd",
                "net/pellenor/elements/validation/dataActions.xsd",
                "net/pellenor/elements/validation/finder.xsd",
                "net/pellenor/elements/validation/dataElement.xsd",
                "net/pellenor/elements/validation/serviceElement.xsd",
                "net/pellenor/elements/validation/componentDescription.xsd",
                "net/pellenor/elements/validation/component.xsd",
                "net/pellenor/elements/validation/valueFieldType.xsd",
                "net/pellenor/elements/validation/application.xsd",
                "net/pellenor/elements/validation/applicationExpansionSettings.xsd"
        );
    }

    Validator createValidator(String... xsdFiles) {
        Schema schema = createSchema(xsdFiles);
        return schema.newValidator();
    }

    private Schema createSchema(String... xsdFiles) {
        Source[] xsdSources = getXsdSources(xsdFiles);
        SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        // Set before newSchema so that includes and imports referenced inside the XSDs are looked
        // up through ResourceResolver rather than the factory's default lookup.
        factory.setResourceResolver(new ResourceResolver());
        // create master schema
        try {
            return factory.newSchema(xsdSources);
        } catch (SAXException e) {
            // Schema compile errors are rethrown unchecked, so callers of this class never handle
            // SAXException.
            throw new RuntimeException("Could not create schema", e);
        }
    }

    private Source[] getXsdSources(String[] xsdFiles) {
        // Each name is resolved with this class's class loader, and an absent resource makes
        // requireNonNull throw "Resource <name> not found" before any schema work starts. The
        // streams are not closed here.
        return Arrays
                .stream(xsdFiles)
                .map(resourceName -> Objects.requireNonNull(
                        getClass().getClassLoader().getResourceAsStream(resourceName),
                        "Resource " + resourceName + " not found"))
                .map(StreamSource::new)
                .toArray(Source[]::new);
    }

}
