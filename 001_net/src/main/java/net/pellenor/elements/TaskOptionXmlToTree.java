/*
 * Maps one DOM element describing a task option onto a new TaskOptionTree. It takes the name
 * attribute, the text of a value child, and a reference to the option's type parsed from a
 * taskOptionType child.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TaskOptionXmlToTree {

  private final DataRef parentDataRef;


  public TaskOptionXmlToTree(DataRef parentDataRef) {

    super();

    this.parentDataRef = parentDataRef;
  }


  public TaskOptionXmlToTree() {

    super();

    // The no-argument form uses NullDataRef.EMPTY_DATA_REF so the reference is never null.
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }


  /**
   * Takes an XML rendering of a TaskOption and imports it into a TaskOption.
   */
  public TaskOptionTree importFull(Element taskOptionXml) {

    TaskOptionTree taskOptionTree = new TaskOptionTree();

    // Under DOM rules, a missing name attribute yields an empty string, not null.
    String name = taskOptionXml.getAttribute("name");

    taskOptionTree.setName(name);

    // One reference reader is created per call and shared by every taskOptionType child.
    TaskOptionTypeDataRefXmlReader taskOptionTypeDataRefXmlReader =
        new TaskOptionTypeDataRefXmlReader();

    for (Element element : XmlElementReader.getChildElements(taskOptionXml)) {

      String tagName = element.getTagName();

      // Unknown tags are skipped, and when value or taskOptionType appears more than once, the
      // last occurrence is the one kept.
      if (tagName.equals("value")) {

        taskOptionTree.setValue(XmlElementReader.getElementText(element));
      } else if (tagName.equals("taskOptionType")) {

        taskOptionTree.setTaskOptionType(taskOptionTypeDataRefXmlReader.parseDataRef(element));
      }
    }

    return taskOptionTree;
  }
}
