/*
 * Reads an anchor reference from XML. An element marked as undefined gives EMPTY_DATA_REF;
 * otherwise the "name" attribute gives a DataRef with id 0. It is the reverse of
 * AnchorDataRefXmlWriter.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class AnchorDataRefXmlReader {
  //---------------------------------------------------------------------------------
  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) return NullDataRef.EMPTY_DATA_REF;

    // Under the DOM rules a missing attribute gives "", so the result is a DataRef with an empty
    // name.
    String name = xmlElement.getAttribute("name");
    return new DataRef(0L, name, "solraTia", "net.pellenor.elements", "Anchor");
  }
}
