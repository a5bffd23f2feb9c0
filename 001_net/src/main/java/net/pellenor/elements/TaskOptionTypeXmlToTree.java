/*
 * Maps one DOM element describing a task option type onto a new TaskOptionTypeTree, taking the
 * name attribute and the text of a description child element.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TaskOptionTypeXmlToTree {

  private final DataRef parentDataRef;


  public TaskOptionTypeXmlToTree(DataRef parentDataRef) {

    super();

    this.parentDataRef = parentDataRef;
  }


  public TaskOptionTypeXmlToTree() {

    super();

    // The no-argument form fills the reference with NullDataRef.EMPTY_DATA_REF instead of leaving
    // it null.
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }


  /**
   * Takes an XML rendering of a TaskOptionType and imports it into a TaskOptionType.
   */
  public TaskOptionTypeTree importFull(Element taskOptionTypeXml) {

    TaskOptionTypeTree taskOptionTypeTree = new TaskOptionTypeTree();

    // Under DOM rules, a missing name attribute gives an empty string rather than null.
    String name = taskOptionTypeXml.getAttribute("name");

    taskOptionTypeTree.setName(name);

    for (Element element : XmlElementReader.getChildElements(taskOptionTypeXml)) {

      String tagName = element.getTagName();

      // Other child tags are ignored, and when there are several description children the last one
      // wins.
      if (tagName.equals("description")) {

        taskOptionTypeTree.setDescription(XmlElementReader.getElementText(element));
      }
    }

    return taskOptionTypeTree;
  }
}
