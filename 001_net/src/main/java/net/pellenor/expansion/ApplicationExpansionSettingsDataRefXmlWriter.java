/*
 * Writes an ApplicationExpansionSettings reference as an XML element with shortName, version,
 * applicationInstance and name attributes, the same four the XML reader reads. The method walks
 * the reference chain from settings to application instance to application. Each level is read
 * only when it has the expected subtype, so a missing level leaves its attributes empty. An
 * undefined reference is written through ElementBuilder's undefined-field form instead.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ApplicationDataRef;
import net.pellenor.elements.ApplicationInstanceDataRef;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationExpansionSettingsDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ApplicationExpansionSettingsDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        // Whether a reference counts as undefined is decided by DataRefValidation, not here.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        // Empty defaults mean that any part not found in the chain is written as an empty
        // attribute rather than left out.
        String applicationShortName = "";
        String applicationVersion = "";
        String applicationInstanceName = "";
        String applicationExpansionSettingsName = "";

        DataRef applicationInstanceRef = NullDataRef.EMPTY_DATA_REF;
        DataRef applicationRef = NullDataRef.EMPTY_DATA_REF;

        // A plain DataRef contributes only its name; the instance, shortName and version stay
        // empty.
        if (dataRef instanceof ApplicationExpansionSettingsDataRef) {
            applicationInstanceRef = ((ApplicationExpansionSettingsDataRef) dataRef).getApplicationInstance();
            applicationExpansionSettingsName = ((ApplicationExpansionSettingsDataRef) dataRef).getName();
        } else {
            applicationExpansionSettingsName = dataRef.getName();
        }

        // instanceof is false for null, which is why the else-if checks null. A plain instance
        // reference supplies only its name, so shortName and version stay empty.
        if (applicationInstanceRef instanceof ApplicationInstanceDataRef) {
            applicationRef = ((ApplicationInstanceDataRef) applicationInstanceRef).getApplication();
            applicationInstanceName = ((ApplicationInstanceDataRef) applicationInstanceRef).getName();
        } else if (applicationInstanceRef != null) {
            applicationInstanceName = applicationInstanceRef.getName();
        }

        // shortName and version are filled only when the application reference is an
        // ApplicationDataRef.
        if (applicationRef instanceof ApplicationDataRef) {
            applicationShortName = ((ApplicationDataRef) applicationRef).getShortName();
            applicationVersion = ((ApplicationDataRef) applicationRef).getVersion();
        }


        // All four attributes are set every time, even when empty, so the element always has the
        // layout the reader expects.
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("shortName", applicationShortName);
        xmlElement.setAttribute("version", applicationVersion);
        xmlElement.setAttribute("applicationInstance", applicationInstanceName);
        xmlElement.setAttribute("name", applicationExpansionSettingsName);
        return xmlElement;
    }

}
