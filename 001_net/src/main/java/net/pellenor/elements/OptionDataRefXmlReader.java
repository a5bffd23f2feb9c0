/*
 * Reads an option data reference from an XML element whose name attribute holds the option name,
 * which is the form OptionDataRefXmlWriter produces.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class OptionDataRefXmlReader {

  public DataRef parseDataRef(final Element xmlElement) {
    // An element marked as undefined yields the shared empty reference rather than a reference
    // with a blank name.
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }

    final String name = xmlElement.getAttribute("name");
    return new DataRef(0L, name, "elements", "net.pellenor.elements", "Option");
  }
}
