/*
 * Builds DOM elements for typed fields inside one Document that the builder holds, marking absent
 * values with undefined="true" (or is-null="true" for text) so readers such as XmlElementReader
 * can tell them from real values. Callers get a builder from createElementBuilder or pass their
 * own document, create field elements and attach them themselves, and may set a root element. The
 * remove methods prune a finished parent afterwards; removeUndefinedFields relies on the same
 * marker that XmlElementReader.isUndefined checks.
 */
package net.pellenor.xml;

import java.util.Date;
import java.util.List;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.pellenor.date.ISO8601Converter;
import net.pellenor.sys.DataRef;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ElementBuilder {

    /** Creates an element builder backed by a new empty document, or null if no builder is available. */
    public static ElementBuilder createElementBuilder() {
        try {
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            return new ElementBuilder(document);
        } catch (ParserConfigurationException e) {
            // On configuration failure the trace goes to stderr and null is returned, so callers
            // must check the result before use.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * By the DOM rules a document holds only one document element, so a second call fails with a
     * DOMException.
     */
    public void setRootElement(Element rootElement) {
        this.document.appendChild(rootElement);
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Every element made here belongs to this document; appending one to a different document
     * would need it imported first.
     */
    private final Document document;

    public ElementBuilder(Document document) {
        this.document = document;
    }

    public Element createElement(String name) {
        return document.createElement(name);
    }

    /**
     * A null value is marked is-null rather than undefined, so isUndefined and
     * removeUndefinedFields do not treat it as absent. An empty string gives an empty text node,
     * which removeEmptyFields would drop.
     */
    public Element createTextField(String fieldName, String value) {
        Element fieldElement = document.createElement(fieldName);
        if (value != null) {
            Node textNode = document.createTextNode(value);
            fieldElement.appendChild(textNode);
        }
        else {
            fieldElement.setAttribute("is-null", "true");
        }
        return fieldElement;
    }

    public Element createReferenceField(String fieldName, DataRef dataRef) {
        Element referenceField = document.createElement(fieldName);
        if(isDataRefDefined(dataRef)) {
            referenceField.setAttribute("name", dataRef.getName());
        }
        else {
            referenceField.setAttribute("undefined", "true");
        }
        return referenceField;
    }

    /**
     * Undefined references are skipped without a marker, so a list of only undefined references
     * yields a bare empty element that removeEmptyFields would remove. The writer function must
     * build its elements in this document.
     */
    public Element createListReferenceField(String fieldName, List<DataRef> dataRefs, Function<DataRef, Element> dataRefWriter) {
        Element listField = document.createElement(fieldName);
        dataRefs.forEach(dataRef -> {
            if(isDataRefDefined(dataRef)) {
                Element childElement = dataRefWriter.apply(dataRef);
                listField.appendChild(childElement);
            }
        });
        return listField;
    }

    /**
     * The component attribute is written only when both references are defined; a defined
     * component with an undefined element still yields only undefined="true".
     */
    public Element createElementReferenceField(String fieldName, DataRef componentRef, DataRef elementRef) {
        Element referenceField = document.createElement(fieldName);
        if(isDataRefDefined(elementRef)) {
            if(isDataRefDefined(componentRef)) {
                referenceField.setAttribute("component", componentRef.getName());
            }
            referenceField.setAttribute("name", elementRef.getName());
        }
        else {
            referenceField.setAttribute("undefined", "true");
        }
        return referenceField;
    }

    /**
     * Here the component name comes from the element reference itself rather than from a separate
     * reference.
     */
    public Element createElementReferenceField(String fieldName, DataRef elementRef) {
        Element referenceField = document.createElement(fieldName);
        if(isDataRefDefined(elementRef)) {
            referenceField.setAttribute("component", elementRef.getComponentName());
            referenceField.setAttribute("name", elementRef.getName());
        }
        else {
            referenceField.setAttribute("undefined", "true");
        }
        return referenceField;
    }

    public Element createUndefinedField(String fieldName) {
        Element referenceField = document.createElement(fieldName);
        referenceField.setAttribute("undefined", "true");
        return referenceField;
    }

    /**
     * The boolean goes into the text content; XmlElementReader.getElementBoolean checks a value
     * attribute first and falls back to this text.
     */
    public Element createBooleanField(String fieldName, Boolean value) {
        Element booleanField = document.createElement(fieldName);
        if (value != null) {
            booleanField.setTextContent(value ? "true" : "false");
        }
        else {
            booleanField.setAttribute("undefined", "true");
        }
        return booleanField;
    }

    /**
     * The text is value.toString(), so a Long 42 becomes "42", which getElementLong reads back
     * from the text.
     */
    public Element createNumberField(String fieldName, Number value) {
        Element fieldElement = document.createElement(fieldName);
        if (value != null) {
            fieldElement.setTextContent(value.toString());
        }
        else {
            fieldElement.setAttribute("undefined", "true");
        }
        return fieldElement;
    }


    /**
     * The date goes into a value attribute rather than the text, because getElementDate reads only
     * that attribute.
     */
    public Element createDateField(String fieldName, Date value) {
        Element dateField = document.createElement(fieldName);
        if(value == null) {
            dateField.setAttribute("undefined", "true");
            return dateField;
        }
        dateField.setAttribute("value", ISO8601Converter.toISOString(value));
        return dateField;
    }

    public void removeUndefinedFields(Element parentElement) {
        // getChildElements returns a collected list, so removing children from the parent does not
        // disturb this loop.
        for (Element childElement : XmlElementReader.getChildElements(parentElement)) {
            if(XmlElementReader.isUndefined(childElement)) {
                parentElement.removeChild(childElement);
            }
        }
    }

    public void removeEmptyFields(Element parentElement) {
        for (Element childElement : XmlElementReader.getChildElements(parentElement)) {
            // Only children with no attributes and either no children or an empty first text node
            // are removed: <a/> goes, but <a undefined="true"/> stays.
            if (!childElement.hasAttributes() && (!childElement.hasChildNodes() || this.isEmptyTextNode(childElement))) {
                parentElement.removeChild(childElement);
            }
        }
    }

    /**
     * Only the first child is checked, and it must exist; the caller's hasChildNodes test
     * guarantees that.
     */
    private boolean isEmptyTextNode(Element childElement) {
        return childElement.getFirstChild().getNodeType() == Node.TEXT_NODE && childElement.getFirstChild().getTextContent().isEmpty();
    }

    public void removeEmptyAttributes(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        // the attribute map is live, so walk it backwards while removing
        for (int i = attributes.getLength() - 1; i >= 0; i--) {
            Attr attribute = (Attr) attributes.item(i);

            if (attribute.getValue() == null || attribute.getValue().isEmpty()) {
                element.removeAttributeNode(attribute);
            }
        }
    }

    /**
     * Defined means non-null with a non-empty name, so a reference named "" counts as undefined
     * and gets the undefined marker.
     */
    public boolean isDataRefDefined(DataRef dataRef) {
        if(dataRef == null) { return false; }
        String name = dataRef.getName();
        boolean noName = name == null || name.isEmpty();
        return !noName;
    }

    public Element createDataElement(String elementType, String elementName) {
        Element element = document.createElement(elementType);
        element.setAttribute("name", elementName);
        return element;
    }
}
