/*
 * Reads a library dependency file reference from the name attribute of an XML element.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LibraryDependencyFileDataRefXmlReader
{
    public DataRef parseDataRef(Element xmlElement)
    {
        // An undefined element gives the empty DataRef. Otherwise the id is 0, because the XML
        // keeps only the name, as the matching writer emits it.
        if (XmlElementReader.isUndefined(xmlElement))
            return NullDataRef.EMPTY_DATA_REF;
        String name = xmlElement.getAttribute("name");
        return new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "LibraryDependencyFile");
    }
}
