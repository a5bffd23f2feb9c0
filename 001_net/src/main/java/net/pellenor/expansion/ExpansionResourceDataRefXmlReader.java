/*
 * Reads an ExpansionResource reference from the name and version attributes of an XML element, and
 * returns the empty null data ref when the element is undefined. A missing attribute comes back
 * from DOM getAttribute as an empty string.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionResourceDataRefXmlReader {
  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }

    String name = xmlElement.getAttribute("name");
    String version = xmlElement.getAttribute("version");

    ExpansionResourceDataRef dataRef = new ExpansionResourceDataRef();

    dataRef.setName(name);
    dataRef.setVersion(version);

    return dataRef;
  }
}
