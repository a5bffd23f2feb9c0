/*
 * Reads an XML element into a DataFlowTask DataRef that holds only the name and has id 0; an
 * undefined element gives NullDataRef.EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Reads a DataFlowTask field into a DataRef
 */

public class DataFlowTaskDataRefXmlReader {

  public DataFlowTaskDataRefXmlReader() {
  }

  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    // Under DOM, a missing name attribute gives an empty string, not null.
    String name = xmlElement.getAttribute("name");
    return new DataRef(0L, name, "elements", "net.pellenor.elements", "DataFlowTask");
  }
}
