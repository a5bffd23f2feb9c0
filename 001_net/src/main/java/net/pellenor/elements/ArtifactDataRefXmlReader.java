/*
 * Reads an Artifact reference from an XML element's name attribute and returns the shared empty
 * reference for an undefined element; the id is always 0, matching ArtifactDataRefConverter.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ArtifactDataRefXmlReader {

  public DataRef parseDataRef(Element xmlElement) {
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }

    String name = xmlElement.getAttribute("name");

    return new DataRef(Long.valueOf(0L), name, "solraTia", "net.pellenor.elements", "Artifact");
  }


}
