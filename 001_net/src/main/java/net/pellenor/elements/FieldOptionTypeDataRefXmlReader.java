/*
 * Reads a field option type reference from an XML element. An undefined element gives the empty
 * reference; otherwise the name attribute gives a reference with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FieldOptionTypeDataRefXmlReader {

  public DataRef parseDataRef(final Element xmlElement) {
      if (XmlElementReader.isUndefined(xmlElement)) {
        return NullDataRef.EMPTY_DATA_REF;
      }
      String name = xmlElement.getAttribute("name");
      return new DataRef(0L, name, "elements", "net.pellenor.elements", "FieldOptionType");
  }

}
