/*
 * Reads a data ref from an XML element by its name attribute, and returns the shared empty ref
 * when the element is marked undefined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class OptionTypeValueContraintDataRefXmlReader {

  public DataRef parseDataRef(final Element xmlElement) {
    if(XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    final String name = xmlElement.getAttribute("name");
    // The id is not stored in XML, so every parsed ref carries id 0, just as the string converter
    // produces.
    final Long id = 0L;
    return new DataRef(id, name, "elements", "net.pellenor.elements", "OptionTypeValueContraint");
  }
}
