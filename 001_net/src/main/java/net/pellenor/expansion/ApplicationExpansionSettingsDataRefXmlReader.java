/*
 * Rebuilds an ApplicationExpansionSettings reference from an XML element's four attributes. The
 * application reference is made from shortName and version, then wrapped into an application
 * instance reference, before the name is attached. An element that XmlElementReader reports as
 * undefined gives NullDataRef.EMPTY_DATA_REF.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ApplicationDataRef;
import net.pellenor.elements.ApplicationInstanceDataRef;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationExpansionSettingsDataRefXmlReader {
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        // DOM getAttribute returns an empty string for a missing attribute, so absent parts become
        // empty, not null.
        String shortName = xmlElement.getAttribute("shortName");
        String version = xmlElement.getAttribute("version");
        String applicationInstanceName = xmlElement.getAttribute("applicationInstance");
        String name = xmlElement.getAttribute("name");

        DataRef application = ApplicationDataRef.withFunctionalKey(shortName, version);
        DataRef applicationInstance = ApplicationInstanceDataRef.withFunctionalKey(application, applicationInstanceName);

        // The no-arg constructor leaves id at 0; only the key parts are set.
        ApplicationExpansionSettingsDataRef dataRef = new ApplicationExpansionSettingsDataRef();
        dataRef.setApplicationInstance(applicationInstance);
        dataRef.setName(name);

        return dataRef;
    }
}
