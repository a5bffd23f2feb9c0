/*
 * Writes an application instance reference as an XML element with shortName, version and name
 * attributes, the first layout the matching reader accepts. An undefined reference becomes the
 * builder's undefined field instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationInstanceDataRefXmlWriter {
    // Fields
    private final ElementBuilder elementBuilder;

    // Constructors
    public ApplicationInstanceDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    // Operations
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String applicationShortName = "";
        String applicationVersion = "";
        String applicationInstanceName = "";
        DataRef applicationRef = NullDataRef.EMPTY_DATA_REF;
        // A plain DataRef carries no application, so only its name is written and the application
        // attributes stay empty.
        if (dataRef instanceof ApplicationInstanceDataRef) {
            applicationRef = ((ApplicationInstanceDataRef) dataRef).getApplication();
            applicationInstanceName = ((ApplicationInstanceDataRef) dataRef).getName();
        } else {
            applicationInstanceName = dataRef.getName();
        }
        // A null application, or one that is not an ApplicationDataRef such as the empty
        // reference, fails this test and leaves shortName and version as empty strings.
        if (applicationRef instanceof ApplicationDataRef) {
            applicationShortName = ((ApplicationDataRef) applicationRef).getShortName();
            applicationVersion = ((ApplicationDataRef) applicationRef).getVersion();
        }
        // Write dataRef field
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // All three attributes are set even when empty, so the reader finds them present with
        // empty values.
        xmlElement.setAttribute("shortName", applicationShortName);
        xmlElement.setAttribute("version", applicationVersion);
        xmlElement.setAttribute("name", applicationInstanceName);
        return xmlElement;
    }
}
