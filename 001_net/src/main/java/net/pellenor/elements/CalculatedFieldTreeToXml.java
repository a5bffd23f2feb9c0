/*
 * Turns a CalculatedFieldTree into a DOM element through a shared ElementBuilder. exportDetails
 * writes the name and the type, dataElement, description and disabled fields, and both export
 * methods then append the value field as a nested full export. exportFull also strips undefined
 * and empty fields, while exportKernel leaves them in.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class CalculatedFieldTreeToXml {

  private final ElementBuilder elementBuilder;
  /**
   * Tag of the produced element: "calculatedField" unless setTagName is called before an export,
   * which a parent exporter does here for the value field.
   */
  private String tagName;
  
  public CalculatedFieldTreeToXml(ElementBuilder elementBuilder)
  {
    this.elementBuilder = elementBuilder;
    this.tagName = "calculatedField";
  }

  public Element exportFull(CalculatedFieldTree calculatedFieldTree)
  {
    Element calculatedFieldXml = exportDetails(calculatedFieldTree);
    exportValueField(calculatedFieldXml, calculatedFieldTree.getValueField());
    
    // Stripping runs only after every child, including the value field, has been appended.
    elementBuilder.removeUndefinedFields(calculatedFieldXml);    
    elementBuilder.removeEmptyFields(calculatedFieldXml);
    return calculatedFieldXml;
  }

  public Element exportKernel(CalculatedFieldTree calculatedFieldTree)
  {
    Element calculatedFieldXml = exportDetails(calculatedFieldTree);
    exportValueField(calculatedFieldXml, calculatedFieldTree.getValueField());
    
    return calculatedFieldXml;
  }

  public Element exportDetails(CalculatedFieldTree calculatedFieldTree)
  {
    // The name goes into the element itself; type, data element reference, description and
    // disabled become child fields.
    Element calculatedFieldXml = elementBuilder.createDataElement(tagName, calculatedFieldTree.getName());

    // Writes the dataElement DataRef as a field, built on the same builder as the other fields.
    DataElementDataRefXmlWriter dataElementDataRefXmlWriter = new DataElementDataRefXmlWriter(elementBuilder);

    // Standard fields
    calculatedFieldXml.appendChild(elementBuilder.createTextField("type", calculatedFieldTree.getType()));
    calculatedFieldXml.appendChild(dataElementDataRefXmlWriter.createDataRefField("dataElement", calculatedFieldTree.getDataElement()));
    calculatedFieldXml.appendChild(elementBuilder.createTextField("description", calculatedFieldTree.getDescription()));
    calculatedFieldXml.appendChild(elementBuilder.createTextField("disabled", calculatedFieldTree.getDisabled()));

    return calculatedFieldXml;
  }

  public void setTagName(String tagName)
  {
    this.tagName = tagName;
  }

  // *** Primary children mappers

  private void exportValueField(Element calculatedFieldXml, ValueFieldTree valueFieldTree)
  {
    if (valueFieldTree == null) {
      return;
    }
    ValueFieldTreeToXml valueFieldTreeToXml = new ValueFieldTreeToXml(elementBuilder);
    // Renames the child's tag to "valueField", the tag CalculatedFieldXmlToTree looks for when
    // reading it back.
    valueFieldTreeToXml.setTagName("valueField");
    
    Element valueFieldXml = valueFieldTreeToXml.exportFull(valueFieldTree);
    calculatedFieldXml.appendChild(valueFieldXml);
  }


}
