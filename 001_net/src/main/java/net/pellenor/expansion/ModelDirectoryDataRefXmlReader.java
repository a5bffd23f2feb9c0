/*
 * Reads a ModelDirectory DataRef from an XML element's name attribute, giving it id 0 and the
 * fixed solraTia, package and type parts. An element that XmlElementReader reports as undefined
 * gives the empty ref.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelDirectoryDataRefXmlReader
{
    public DataRef parseDataRef(Element xmlElement)
    {
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        String modelDirectoryName = xmlElement.getAttribute("name");
        return new DataRef(Long.valueOf(0), modelDirectoryName, "solraTia", "net.pellenor.expansion", "ModelDirectory");
    }
}
