/*
 * Writes an ExpansionGoal DataRef as an XML element holding only its name attribute, the attribute
 * ExpansionGoalDataRefXmlReader reads back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionGoalDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public ExpansionGoalDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // A reference that DataRefValidation rejects is written through createUndefinedField under the
    // same tag instead of getting a name attribute.
    if (DataRefValidation.isDataRefDefined(dataRef) == false) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    } else {
      String expansionGoalName = dataRef.getName();
      Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
      xmlElement.setAttribute("name", expansionGoalName);
      return xmlElement;

    }
  }
}
