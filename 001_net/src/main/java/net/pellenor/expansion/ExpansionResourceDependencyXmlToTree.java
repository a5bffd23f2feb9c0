/*
 * Converts one dependency XML element into an ExpansionResourceDependencyTree. It copies the
 * "name" attribute, sets the parent reference given at construction as the tree's expansion
 * resource, and parses a "dependsOn" child into a data reference.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionResourceDependencyXmlToTree {

  private final DataRef parentDataRef;


  public ExpansionResourceDependencyXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public ExpansionResourceDependencyXmlToTree() {
    // Without a parent, trees get the shared empty reference instead of null.
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  public ExpansionResourceDependencyTree importFull(Element expansionResourceDependencyXml) {
    ExpansionResourceDependencyTree expansionResourceDependencyTree = new ExpansionResourceDependencyTree();

    // The DOM API returns an empty string, not null, when the attribute is absent.
    String name = expansionResourceDependencyXml.getAttribute("name");
    expansionResourceDependencyTree.setName(name);
    expansionResourceDependencyTree.setExpansionResource(parentDataRef);

    ExpansionResourceDataRefXmlReader expansionResourceDataRefXmlReader = new ExpansionResourceDataRefXmlReader();

    // Children other than "dependsOn" are ignored. If several "dependsOn" children occur, each one
    // overwrites the previous, so the last one wins.
    for (Element element : XmlElementReader.getChildElements(expansionResourceDependencyXml)) {
      String tagName = element.getTagName();
      if (tagName.equals("dependsOn")) {
        expansionResourceDependencyTree.setDependsOn(expansionResourceDataRefXmlReader.parseDataRef(element));

      }
    }
    return expansionResourceDependencyTree;
  }

}
