/*
 * Builds an ApplicationTree from one application XML element by reading its name attribute and
 * then dispatching on each child element's tag. Plain fields take the element text, dates go
 * through getElementDate, and references go through DataRef readers that are built once per call.
 * Nested collections go to per-type XmlToTree importers that receive the application's own data
 * ref as their parent. All eight import helpers follow the same pattern: build one importer, map
 * the container's child elements in document order, and return a new list, which is empty when the
 * container has no children.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.settings.LayoutStyleDataRefXmlReader;
import net.pellenor.settings.SourceBaseDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationXmlToTree {

  private final DataRef parentDataRef;

  public ApplicationXmlToTree (DataRef parentDataRef) {
    this.parentDataRef = parentDataRef;
  }

  public ApplicationXmlToTree () {
    // The no-argument constructor uses NullDataRef.EMPTY_DATA_REF as the parent reference.
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  /**
   * The name is set before the loop, so it is already on the tree when the nested importers below
   * call applicationTree.getDataRef().
   */
  public ApplicationTree importFull (Element applicationXml) {
    ApplicationTree applicationTree = new ApplicationTree();
    String name = applicationXml.getAttribute("name");
    applicationTree.setName(name);

    // These readers are created once and reused for every matching child; modelRepository and
    // customRepository share the same SourceBase reader.
    ApplicationTrackDataRefXmlReader applicationTrackDataRefXmlReader = new ApplicationTrackDataRefXmlReader();
    SourceBaseDataRefXmlReader sourceBaseDataRefXmlReader = new SourceBaseDataRefXmlReader();
    ComponentDataRefXmlReader componentDataRefXmlReader = new ComponentDataRefXmlReader();
    LayoutStyleDataRefXmlReader layoutStyleDataRefXmlReader = new LayoutStyleDataRefXmlReader();

    // Tags that match no branch are skipped without error. A repeated tag calls its setter again,
    // so the last occurrence in the document wins.
    for (Element element : XmlElementReader.getChildElements(applicationXml)) {
      String tagName = element.getTagName();

      if (tagName.equals("shortName")) {
        applicationTree.setShortName(XmlElementReader.getElementText(element));

      } else if (tagName.equals("version")) {
        applicationTree.setVersion(XmlElementReader.getElementText(element));

      } else if (tagName.equals("baseVersion")) {
        applicationTree.setBaseVersion(XmlElementReader.getElementText(element));

      } else if (tagName.equals("description")) {
        applicationTree.setDescription(XmlElementReader.getElementText(element));

      } else if (tagName.equals("releasePeriod")) {
        // releasePeriod is the only field here read as a date; the other scalar fields keep their
        // raw element text.
        applicationTree.setReleasePeriod(XmlElementReader.getElementDate(element));

      } else if (tagName.equals("applicationTrack")) {
        applicationTree.setApplicationTrack(applicationTrackDataRefXmlReader.parseDataRef(element));
        
      } else if (tagName.equals("modelRepository")) {
        applicationTree.setModelRepository(sourceBaseDataRefXmlReader.parseDataRef(element));
        
      } else if (tagName.equals("customRepository")) {
        applicationTree.setCustomRepository(sourceBaseDataRefXmlReader.parseDataRef(element));
        
      } else if (tagName.equals("disabled")) {
        // disabled is stored as the element's text, not converted to a boolean here.
        applicationTree.setDisabled(XmlElementReader.getElementText(element));

      } else if (tagName.equals("components")) {
        // Each child of components is mapped through the component reader's parseDataRef, so the
        // list keeps the children's document order.
        applicationTree.setComponents(XmlElementReader.mapChildElements(element, componentDataRefXmlReader::parseDataRef));

      } else if (tagName.equals("layoutStyles")) {
        applicationTree.setLayoutStyles(XmlElementReader.mapChildElements(element, layoutStyleDataRefXmlReader::parseDataRef));

      } else if (tagName.equals("dataFlowTasks")) {
        // The tree itself is passed so the helper can take its data ref as the parent of each
        // nested item.
        applicationTree.setDataFlowTasks(importDataFlowTasks(element, applicationTree));

      } else if (tagName.equals("applicationInstances")) {
        applicationTree.setApplicationInstances(importApplicationInstances(element, applicationTree));

      } else if (tagName.equals("applicationOptions")) {
        applicationTree.setApplicationOptions(importApplicationOptions(element, applicationTree));

      } else if (tagName.equals("profiles")) {
        applicationTree.setApplicationProfiles(importApplicationProfiles(element, applicationTree));

      } else if (tagName.equals("users")) {
        applicationTree.setApplicationUsers(importApplicationUsers(element, applicationTree));

      } else if (tagName.equals("userGroups")) {
        applicationTree.setApplicationUserGroups(importApplicationUserGroups(element, applicationTree));

      } else if (tagName.equals("accessRights")) {
        applicationTree.setAccessRights(importAccessRights(element, applicationTree));

      } else if (tagName.equals("commandAccessRights")) {
        applicationTree.setCommandAccessRights(importCommandAccessRights(element, applicationTree));

      } else if (tagName.equals("taskAccessRights")) {
        applicationTree.setTaskAccessRights(importTaskAccessRights(element, applicationTree));

      } else if (tagName.equals("instances")) {
        // instances is an alias for applicationInstances. Both write the same property, so
        // whichever of the two appears later in the document is the one kept.
        applicationTree.setApplicationInstances(importApplicationInstances(element, applicationTree));

      }
    }

    return applicationTree;
  }

  /**
   * getDataRef is called once per container, so every data flow task in it shares the same parent
   * reference.
   */
  private List<DataFlowTaskTree> importDataFlowTasks (Element containerElement, ApplicationTree applicationTree) {
    List<DataFlowTaskTree> dataFlowTaskTreeList = new ArrayList<>();
    DataFlowTaskXmlToTree dataFlowTaskXmlToTree = new DataFlowTaskXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      DataFlowTaskTree dataFlowTaskTree = dataFlowTaskXmlToTree.importFull(element);
      dataFlowTaskTreeList.add(dataFlowTaskTree);
    }

    return dataFlowTaskTreeList;
  }

  /**
   * Serves both the applicationInstances and the instances tags; each call returns a new list and
   * does not merge with earlier results.
   */
  private List<ApplicationInstanceTree> importApplicationInstances (Element containerElement, ApplicationTree applicationTree) {
    List<ApplicationInstanceTree> applicationInstanceTreeList = new ArrayList<>();
    ApplicationInstanceXmlToTree applicationInstanceXmlToTree = new ApplicationInstanceXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      ApplicationInstanceTree applicationInstanceTree = applicationInstanceXmlToTree.importFull(element);
      applicationInstanceTreeList.add(applicationInstanceTree);
    }

    return applicationInstanceTreeList;
  }

  /**
   * Options are mapped one per child element, in document order, with the application as parent.
   */
  private List<ApplicationOptionTree> importApplicationOptions (Element containerElement, ApplicationTree applicationTree) {
    List<ApplicationOptionTree> applicationOptionTreeList = new ArrayList<>();
    ApplicationOptionXmlToTree applicationOptionXmlToTree = new ApplicationOptionXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      ApplicationOptionTree applicationOptionTree = applicationOptionXmlToTree.importFull(element);
      applicationOptionTreeList.add(applicationOptionTree);
    }

    return applicationOptionTreeList;
  }

  /**
   * Reached from the profiles tag; the setter it feeds is setApplicationProfiles.
   */
  private List<ApplicationProfileTree> importApplicationProfiles (Element containerElement, ApplicationTree applicationTree) {
    List<ApplicationProfileTree> applicationProfileTreeList = new ArrayList<>();
    ApplicationProfileXmlToTree applicationProfileXmlToTree = new ApplicationProfileXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      ApplicationProfileTree applicationProfileTree = applicationProfileXmlToTree.importFull(element);
      applicationProfileTreeList.add(applicationProfileTree);
    }

    return applicationProfileTreeList;
  }

  /**
   * Reached from the users tag; each child element becomes one ApplicationUserTree.
   */
  private List<ApplicationUserTree> importApplicationUsers (Element containerElement, ApplicationTree applicationTree) {
    List<ApplicationUserTree> applicationUserTreeList = new ArrayList<>();
    ApplicationUserXmlToTree applicationUserXmlToTree = new ApplicationUserXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      ApplicationUserTree applicationUserTree = applicationUserXmlToTree.importFull(element);
      applicationUserTreeList.add(applicationUserTree);
    }

    return applicationUserTreeList;
  }

  /**
   * Reached from the userGroups tag; each child element becomes one ApplicationUserGroupTree.
   */
  private List<ApplicationUserGroupTree> importApplicationUserGroups (Element containerElement, ApplicationTree applicationTree) {
    List<ApplicationUserGroupTree> applicationUserGroupTreeList = new ArrayList<>();
    ApplicationUserGroupXmlToTree applicationUserGroupXmlToTree = new ApplicationUserGroupXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      ApplicationUserGroupTree applicationUserGroupTree = applicationUserGroupXmlToTree.importFull(element);
      applicationUserGroupTreeList.add(applicationUserGroupTree);
    }

    return applicationUserGroupTreeList;
  }

  /**
   * Handles the general accessRights container; command and task rights have separate tags and
   * importers below.
   */
  private List<AccessRightTree> importAccessRights (Element containerElement, ApplicationTree applicationTree) {
    List<AccessRightTree> accessRightTreeList = new ArrayList<>();
    AccessRightXmlToTree accessRightXmlToTree = new AccessRightXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      AccessRightTree accessRightTree = accessRightXmlToTree.importFull(element);
      accessRightTreeList.add(accessRightTree);
    }

    return accessRightTreeList;
  }

  /**
   * Reached from commandAccessRights; the result goes into its own list, separate from
   * accessRights.
   */
  private List<CommandAccessRightTree> importCommandAccessRights (Element containerElement, ApplicationTree applicationTree) {
    List<CommandAccessRightTree> commandAccessRightTreeList = new ArrayList<>();
    CommandAccessRightXmlToTree commandAccessRightXmlToTree = new CommandAccessRightXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      CommandAccessRightTree commandAccessRightTree = commandAccessRightXmlToTree.importFull(element);
      commandAccessRightTreeList.add(commandAccessRightTree);
    }

    return commandAccessRightTreeList;
  }

  /**
   * Reached from taskAccessRights; the result is kept apart from the other two access right lists.
   */
  private List<TaskAccessRightTree> importTaskAccessRights (Element containerElement, ApplicationTree applicationTree) {
    List<TaskAccessRightTree> taskAccessRightTreeList = new ArrayList<>();
    TaskAccessRightXmlToTree taskAccessRightXmlToTree = new TaskAccessRightXmlToTree(applicationTree.getDataRef());

    for (Element element : XmlElementReader.getChildElements(containerElement)) {
      TaskAccessRightTree taskAccessRightTree = taskAccessRightXmlToTree.importFull(element);
      taskAccessRightTreeList.add(taskAccessRightTree);
    }

    return taskAccessRightTreeList;
  }
}
