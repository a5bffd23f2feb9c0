/*
 * Parses one calculatedField XML element into a CalculatedFieldTree by reading the name attribute
 * and dispatching on each child tag. The valueField child is handed to ValueFieldXmlToTree with
 * the new tree's DataRef as its parent.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class CalculatedFieldXmlToTree
{

  private final DataRef parentDataRef;

  public CalculatedFieldXmlToTree(DataRef parentDataRef)
  {
    this.parentDataRef = parentDataRef;
  }

  public CalculatedFieldXmlToTree()
  {
    // Without a parent, the reader uses the shared empty reference rather than null.
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }
  
  public CalculatedFieldTree importFull(Element calculatedFieldXml)
  {
    CalculatedFieldTree calculatedFieldTree = new CalculatedFieldTree();
    
    // The name is taken from the name attribute
    String name = calculatedFieldXml.getAttribute("name");
    // Under DOM rules a missing attribute yields an empty string, so the name is never null here.
    calculatedFieldTree.setName(name);

    DataElementDataRefXmlReader elementDataReader = new DataElementDataRefXmlReader();

    // Children with any other tag are skipped, and a repeated tag overwrites the earlier value, so
    // the last one wins.
    for (Element childElement : XmlElementReader.getChildElements(calculatedFieldXml)) {
      String childTagName = childElement.getTagName();

      if (childTagName.equals("type")) {
        calculatedFieldTree.setType(XmlElementReader.getElementText(childElement));

      } else if (childTagName.equals("dataElement")) {
        // dataElement is parsed into a DataRef rather than stored as text.
        calculatedFieldTree.setDataElement(elementDataReader.parseDataRef(childElement));

      } else if (childTagName.equals("disabled")) {
        calculatedFieldTree.setDisabled(XmlElementReader.getElementText(childElement));

      } else if (childTagName.equals("description")) {
        calculatedFieldTree.setDescription(XmlElementReader.getElementText(childElement));

      } else if (childTagName.equals("valueField")) {
        calculatedFieldTree.setValueField(importValueField(childElement, calculatedFieldTree));
      }
    }

    return calculatedFieldTree;
  }

  private ValueFieldTree importValueField(Element valueFieldXml, CalculatedFieldTree calculatedFieldTree)
  {
    // The calculatedField's dataRef serves as the parent of the valueField
    ValueFieldXmlToTree valueFieldXmlToTree = new ValueFieldXmlToTree(calculatedFieldTree.getDataRef());
    return valueFieldXmlToTree.importFull(valueFieldXml);
  }

}
