/*
 * Parses one access-right DOM element into an AccessRightTree by dispatching on the tag name of
 * each child element. Reference tags go through type-specific data-ref readers, and the four flag
 * tags are read as booleans. A "rights" element sets all four permissions at once from y-flag
 * attributes. Children are handled in document order, so a later child overwrites what an earlier
 * one set.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class AccessRightXmlToTree {
  /**
   * The no-argument constructor sets this to NullDataRef.EMPTY_DATA_REF, so that path never leaves
   * it null.
   */
  private final DataRef parentDataRef;

  public AccessRightXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public AccessRightXmlToTree() {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  /**
   * Tags that match no branch are ignored. Because later children win, a <mayRead> with true
   * followed by <rights read="n"> leaves mayRead false, while the reverse order keeps true.
   */
  public AccessRightTree importFull(Element accessRightXml) {
    AccessRightTree accessRightTree = new AccessRightTree();
    ComponentDataRefXmlReader componentDataRefXmlReader = new ComponentDataRefXmlReader();
    DataElementDataRefXmlReader dataElementDataRefXmlReader = new DataElementDataRefXmlReader();
    ApplicationProfileDataRefXmlReader applicationProfileDataRefXmlReader = new ApplicationProfileDataRefXmlReader();
    ApplicationUserDataRefXmlReader applicationUserDataRefXmlReader = new ApplicationUserDataRefXmlReader();
    ApplicationUserGroupDataRefXmlReader applicationUserGroupDataRefXmlReader = new ApplicationUserGroupDataRefXmlReader();

    // The data-ref readers are created once per call and reused for every matching child.
    for (Element element : XmlElementReader.getChildElements(accessRightXml)) {
      final String tagName = element.getTagName();

      if (tagName.equals("component")) {
        accessRightTree.setComponent(componentDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("scope")) {
        accessRightTree.setScope(dataElementDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("profile")) {
        accessRightTree.setProfile(applicationProfileDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("user")) {
        accessRightTree.setUser(applicationUserDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("userGroup")) {
        accessRightTree.setUserGroup(applicationUserGroupDataRefXmlReader.parseDataRef(element));
      } else if (tagName.equals("mayRead")) {
        accessRightTree.setMayRead(XmlElementReader.getElementBoolean(element));
      } else if (tagName.equals("mayEdit")) {
        accessRightTree.setMayEdit(XmlElementReader.getElementBoolean(element));
      } else if (tagName.equals("mayCreate")) {
        accessRightTree.setMayCreate(XmlElementReader.getElementBoolean(element));
      } else if (tagName.equals("mayDelete")) {
        accessRightTree.setMayDelete(XmlElementReader.getElementBoolean(element));
      } else if (tagName.equals("profile")) {
        // import reference to ApplicationProfile
        accessRightTree.setProfile(XmlElementReader.getElementReference(element));
      } else if (tagName.equals("user")) {
        // import reference to ApplicationUser
        accessRightTree.setUser(XmlElementReader.getElementReference(element));
      } else if (tagName.equals("userGroup")) {
        // import reference to ApplicationUserGroup
        accessRightTree.setUserGroup(XmlElementReader.getElementReference(element));
      } else if (tagName.equals("rights")) {
        // Handled in the same pass as the single flag tags, so its position among the children
        // decides which value survives.
        importRights(element, accessRightTree);
      }
    } // import attributes and references

    return accessRightTree;
  } // importFull

  /**
   * Sets all four flags, not just the attributes present. A missing attribute is not "y", so its
   * permission becomes false.
   */
  public void importRights(Element rightsXml, AccessRightTree accessRightTree) {
    XmlElementReader.assertElement("rights", rightsXml);
    accessRightTree.setMayCreate(isAllowed(rightsXml.getAttribute("create")));
    accessRightTree.setMayRead(isAllowed(rightsXml.getAttribute("read")));
    accessRightTree.setMayEdit(isAllowed(rightsXml.getAttribute("edit")));
    accessRightTree.setMayDelete(isAllowed(rightsXml.getAttribute("delete")));
  }

  /**
   * Only the exact lowercase "y" grants a permission. "Y", "yes" and "true" all give false.
   * Putting the literal first keeps the check from throwing on null.
   */
  private boolean isAllowed(String flag) {
    return "y".equals(flag);
  }
}
