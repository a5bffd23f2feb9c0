/*
 * Validates one XML document against the compiled default schema set and collects the issues. A
 * file is read into a DOM and can be given a root xmlns built from the versioned namespace base
 * and the root tag name. The DOM is then written back to text and validated from that text with a
 * ValidationIssueHandler attached. The namespace base is read from the xsd.properties resource
 * once and cached in a static field.
 */
package net.pellenor.elements.validation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.Properties;

import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Validator;

import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.DocumentWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class XmlValidator {
    private boolean detectSchema = false;

    public static final String XML_SCHEMA_NS_URI_PREFIX = "https://schemas.vendor.example/xsd/prime-core";

    public static String schemaBase;

    /**
     * Built lazily as prefix + "/" + xsd.version on the first call. Once the public field is
     * non-null, whether set here or from outside, it is returned unchanged.
     */
    public static String getSchemaBase() {
        if (schemaBase == null) {
            Properties properties = new Properties();
            try (InputStream inputStream = XmlValidator.class.getClassLoader().getResourceAsStream("net/pellenor/elements/validation/xsd.properties")) {
                properties.load(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            schemaBase = XML_SCHEMA_NS_URI_PREFIX + "/" + properties.getProperty("xsd.version");
        }
        return schemaBase;
    }

    public void setDetectSchema(boolean detectSchema) {
        this.detectSchema = detectSchema;
    }


    public ValidationResult validate(String fileName) {
        return validate(new File(fileName));
    }

    /**
     * validate(document) runs first, so a detected xmlns is already on the root when getSchema
     * reads it.
     */
    public ValidationResult validate(File file) {
        Document document = new DocumentReader().readDocument(file);
        List<ValidationIssue> issues = validate(document);
        String xmlns = getSchema(document);
        return new ValidationResult(file, xmlns, issues);
    }


    public List<ValidationIssue> validate(Document document) {
        if (detectSchema) {
            addXmlSchemaIfMissing(document);
        }
        String documentContents;

        // TODO check in a more direct way, without writing the document to a string
        try (StringWriter writer = new StringWriter()) {
            new DocumentWriter().writeDocument(document, writer);
            documentContents = writer.toString();

        } catch (Exception e) {
            throw new IllegalStateException("Failed to write document", e);
        }

        ValidationIssueHandler errorHandler = new ValidationIssueHandler();
        final Validator validator = new SchemaValidatorFactory().createDefaultValidator();
        validator.setErrorHandler(errorHandler);
        try {
            // SAX exceptions that get past the handler, as can happen after a fatal error, are
            // only printed. The issues gathered up to that point are still returned.
            validator.validate(new StreamSource(new StringReader(documentContents)));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return errorHandler.getIssues();
    }

    private String getSchema(Document document) {
        // DOM getAttribute returns an empty string when the root has no xmlns attribute.
        return document.getDocumentElement().getAttribute("xmlns");
    }

    private void addXmlSchemaIfMissing(Document document) {
        Element rootElement = document.getDocumentElement();
        if (!rootElement.hasAttribute("xmlns")) {
            // For a root tag "component", the value is the schema base + "/component". An xmlns
            // that is already present is never replaced.
            String xmlns = getSchemaBase() + "/" + rootElement.getTagName();
            rootElement.setAttribute("xmlns", xmlns);
        }
    }
}
