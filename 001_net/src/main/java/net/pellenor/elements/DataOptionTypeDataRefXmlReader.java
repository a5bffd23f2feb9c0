/*
 * Reads a DataOptionType reference from an XML element. An undefined element gives the empty ref;
 * otherwise it gives a DataRef with id 0 and the element's name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataOptionTypeDataRefXmlReader {

  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    String dataElementName = xmlElement.getAttribute("name");
    return new DataRef(0L, dataElementName,
            "elements", "net.pellenor.elements", "DataOptionType");
  }
}
