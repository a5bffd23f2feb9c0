/*
 * Builds a CustomAnchorDataRef from an XML element's "expander", "packageName" and "name"
 * attributes. An undefined element gives EMPTY_DATA_REF. The attribute names match those that
 * CustomAnchorDataRefXmlWriter writes.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class CustomAnchorDataRefXmlReader {

  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    // Under the DOM API, a missing attribute reads as an empty string, not null.
    String expanderName = xmlElement.getAttribute("expander");
    String packageName = xmlElement.getAttribute("packageName");
    String name = xmlElement.getAttribute("name");

    DataRef expander = ExpanderDataRef
      .withFunctionalKey(expanderName, packageName);
    CustomAnchorDataRef dataRef = new CustomAnchorDataRef();
    dataRef.setExpander(expander);
    dataRef.setName(name);
    return dataRef;
  }
}
