/*
 * Reads an application instance reference from an XML element, returning the shared empty
 * reference for an undefined element. Two attribute layouts are accepted: shortName, version and
 * name, or instanceName, applicationShortName and applicationVersion. When instanceName is
 * non-empty, the second layout replaces all three values.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationInstanceDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        String shortName = xmlElement.getAttribute("shortName");
        String version = xmlElement.getAttribute("version");
        String name = xmlElement.getAttribute("name");
        DataRef application = ApplicationDataRef.withFunctionalKey(shortName, version);
        // The instanceName attributes take precedence when present
        if (!xmlElement.getAttribute("instanceName").isEmpty()) {
            // getAttribute returns an empty string for a missing attribute, so an element with
            // instanceName but no applicationShortName yields an empty short name, not the
            // shortName value.
            name = xmlElement.getAttribute("instanceName");
            shortName = xmlElement.getAttribute("applicationShortName");
            version = xmlElement.getAttribute("applicationVersion");
            application = ApplicationDataRef.withFunctionalKey(shortName, version);
        }
        ApplicationInstanceDataRef dataRef = new ApplicationInstanceDataRef();
        dataRef.setApplication(application);
        dataRef.setName(name);
        return dataRef;
    }
}
