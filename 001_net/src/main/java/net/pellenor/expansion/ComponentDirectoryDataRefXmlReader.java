/*
 * Reads a component directory reference from an XML element's name attribute. An element that
 * counts as undefined yields the empty reference; any other element yields a reference with id 0
 * and the fixed namespace.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ComponentDirectoryDataRefXmlReader {
   
   public DataRef parseDataRef(Element xmlElement) {
      if (XmlElementReader.isUndefined(xmlElement)) return NullDataRef.EMPTY_DATA_REF;
      
      // Under DOM rules a missing attribute reads as an empty string. That produces a reference
      // with an empty name, not the empty reference.
      String compDirName = xmlElement.getAttribute("name");
      return new DataRef(0L, compDirName, "solraTia", "net.pellenor.expansion", "ComponentDirectory");
   }
   
}
