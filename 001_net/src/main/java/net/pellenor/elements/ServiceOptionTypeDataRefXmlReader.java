/*
 * Reads a service option type reference from an XML element's name attribute into a DataRef with
 * id 0; an undefined element yields the empty DataRef.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ServiceOptionTypeDataRefXmlReader {
   public DataRef parseDataRef(Element xmlElement) {
      if (XmlElementReader.isUndefined(xmlElement)) { return NullDataRef.EMPTY_DATA_REF; }
   
      String name = xmlElement.getAttribute("name");
   
      return new DataRef(0L, name, "elements", "net.pellenor.elements", "ServiceOptionType");
   }
}
