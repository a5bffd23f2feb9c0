/*
 * Builds a CommandAccessRightTree from one XML element by walking its direct child elements and
 * dispatching on each tag name. Reference children (scope, profile, user, userGroup, component)
 * are parsed by a data-ref reader for that kind of reference. The execute permission comes either
 * from a mayExecute child read as a boolean or from the execute attribute of a commandAccessRights
 * child. Children with any other tag name are skipped.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Each call to importFull builds its tree and readers locally, so one instance can import several
 * elements in turn.
 */
public class CommandAccessRightXmlToTree {
  private final DataRef parentDataRef;
  
  public CommandAccessRightXmlToTree(DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }
  /**
   * Falls back to the shared empty data ref so that the parent reference is never null.
   */
  public CommandAccessRightXmlToTree( ) {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF; 
  }
  public CommandAccessRightTree importFull(final Element containerXml ) {
    final CommandAccessRightTree currentTree = new CommandAccessRightTree();
    new DataRefXmlReader();
    final DataCommandDataRefXmlReader dataCommandDataRefXmlReader = new DataCommandDataRefXmlReader();
    final ApplicationProfileDataRefXmlReader applicationProfileDataRefXmlReader = new ApplicationProfileDataRefXmlReader();
    final ApplicationUserDataRefXmlReader applicationUserDataRefXmlReader = new ApplicationUserDataRefXmlReader();
    final ApplicationUserGroupDataRefXmlReader applicationUserGroupDataRefXmlReader = new ApplicationUserGroupDataRefXmlReader();
    final ComponentDataRefXmlReader componentDataRefXmlReader = new ComponentDataRefXmlReader();
    
    // Only direct children are read, in document order, so a tag that appears twice overwrites the
    // value set by its earlier occurrence.
    for (final Element subElement : XmlElementReader.getChildElements(containerXml)) {

      final String subElementName = subElement.getTagName();
      if (subElementName.equals("scope") ) {
        currentTree.setScope(dataCommandDataRefXmlReader.parseDataRef(subElement));
      } else if (subElementName.equals("profile") ) {
        currentTree.setProfile(applicationProfileDataRefXmlReader.parseDataRef(subElement));
      } else if (subElementName.equals("user") ) {
        currentTree.setUser(applicationUserDataRefXmlReader.parseDataRef(subElement));
      } else if (subElementName.equals("userGroup") ) {
        currentTree.setUserGroup(applicationUserGroupDataRefXmlReader.parseDataRef(subElement));
      } else if (subElementName.equals("mayExecute") ) {
        currentTree.setMayExecute(XmlElementReader.getElementBoolean(subElement));
      } else if (subElementName.equals("component") ) {
        currentTree.setComponent(componentDataRefXmlReader.parseDataRef(subElement));
      } else if (subElementName.equals("profile") ) {
        currentTree.setProfile(XmlElementReader.getElementReference(subElement));
      } else if (subElementName.equals("user") ) {
        currentTree.setUser(XmlElementReader.getElementReference(subElement));
      } else if (subElementName.equals("userGroup") ) {
        currentTree.setUserGroup(XmlElementReader.getElementReference(subElement));
      } else if (subElementName.equals("commandAccessRights")) {
        // Writes the same mayExecute flag as the mayExecute child does, so whichever of the two
        // comes later in the document decides it.
        importRights(subElement, currentTree);
      }
    }
    return currentTree;
  }
  private void importRights(final Element rightsXml, final CommandAccessRightTree currentTree) {
    currentTree.setMayExecute(isAllowed(rightsXml.getAttribute("execute")));
    
  }
  /**
   * Only the exact lowercase value y grants execution; Y, yes or a missing attribute, which DOM
   * getAttribute returns as an empty string, all give false.
   */
  private boolean isAllowed(final String executeStr) {
    return "y".equals(executeStr);
  }
}
