/*
 * Writes an Artifact reference as an XML element holding only its name attribute, the form that
 * ArtifactDataRefXmlReader reads back with id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ArtifactDataRefXmlWriter {
  private final ElementBuilder elementBuilder;

  public ArtifactDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {

    // An undefined reference becomes the builder's undefined marker, so no name attribute is
    // written.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    String artifactName = dataRef.getName();
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("name", artifactName);
    return xmlElement;
  }

}
