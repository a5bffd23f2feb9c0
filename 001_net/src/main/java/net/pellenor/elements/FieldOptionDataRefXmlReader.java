/*
 * Reads a FieldOption reference from an XML element in the form FieldOptionDataRefXmlWriter
 * writes, taking only the name attribute and giving id 0. An undefined element yields the empty
 * reference.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FieldOptionDataRefXmlReader {
  public FieldOptionDataRefXmlReader() {
  }

  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    final String name = xmlElement.getAttribute("name");
    return new DataRef(Long.valueOf(0), name, "elements", "net.pellenor.elements", "FieldOption");
  }
}
