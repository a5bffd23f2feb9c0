/*
 * Reads an ExpanderFeature DataRef from an element's name attribute, with id 0; an undefined
 * element yields the empty DataRef.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/** Convert an XML element into an ExpanderFeature DataRef. */
public class ExpanderFeatureDataRefXmlReader {
  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    // Per DOM, a missing attribute returns an empty string rather than null.
    String name = xmlElement.getAttribute("name");
    return new DataRef(Long.valueOf(0L), name, "solraTia", "net.pellenor.expansion", "ExpanderFeature");
  }
}
