/*
 * Reads an ExpansionTargetElement reference from the name attribute of an XML element into a
 * DataRef with id 0.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionTargetElementDataRefXmlReader {

  public ExpansionTargetElementDataRefXmlReader() {
  }

  public DataRef parseDataRef(Element xmlElement) {
    // Elements that XmlElementReader treats as undefined give the empty reference. A missing name
    // attribute yields an empty name, because DOM getAttribute returns "".
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }

    String name = xmlElement.getAttribute("name");
    return new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "ExpansionTargetElement");
  }

}
