/*
 * Reads a business-logic settings reference from an XML element's name attribute, returning the
 * empty data ref when XmlElementReader reports the element as undefined.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class BusinessLogicSettingsDataRefXmlReader {

  public BusinessLogicSettingsDataRefXmlReader() {

  }

  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;

    } else {
      // XML stores only the name, so every reference read here has id 0.
      String name = xmlElement.getAttribute("name");
      return new DataRef(new Long(0),
          name,
          "elements",
          "net.pellenor.settings",
          "BusinessLogicSettings"
      );
    }
  }
  
}
