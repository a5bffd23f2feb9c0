/*
 * Reads a LayerDependency reference from an XML element, giving the empty DataRef when the element
 * is marked undefined and otherwise a name-only reference.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LayerDependencyDataRefXmlReader {

    /**
     * Reads potentially undefined dataRef for LayerDependency.
     *
     * @param xmlElement NotNull
     * @return DataRef
     */
    public DataRef parseDataRef(Element xmlElement) {
        if (XmlElementReader.isUndefined(xmlElement)) return NullDataRef.EMPTY_DATA_REF;

        String name = xmlElement.getAttribute("name");
        // The XML carries only the name, so the id is always 0 here; lookups must therefore match
        // on the name.
        return new DataRef(Long.valueOf(0), name, "elements", "net.pellenor.settings", "LayerDependency");
    }
}
