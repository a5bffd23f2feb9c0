/*
 * Rebuilds an ApplicationInstanceTree from an instance element. The name comes from the element's
 * name attribute. Each child element is then matched by tag name and sent to one of four handlers:
 * a text setter, a typed data-reference reader, a list mapping for technologyStacks, or the nested
 * import of applicationInstanceOptions. Child tags that match nothing are skipped, and status is
 * matched but not stored, so neither ends up in the tree.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.settings.BusinessLogicSettingsDataRefXmlReader;
import net.pellenor.settings.DeployBaseDataRefXmlReader;
import net.pellenor.settings.ExpandBaseDataRefXmlReader;
import net.pellenor.settings.GlobalOptionSettingsDataRefXmlReader;
import net.pellenor.settings.PresentationSettingsDataRefXmlReader;
import net.pellenor.settings.SourceBaseDataRefXmlReader;
import net.pellenor.settings.TechnicalInfrastructureDataRefXmlReader;
import net.pellenor.settings.TechnologyStackDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationInstanceXmlToTree {
    /**
     * Set to NullDataRef.EMPTY_DATA_REF by the no-argument constructor; importFull does not read
     * it.
     */
    private final DataRef parentDataRef;

    public ApplicationInstanceXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ApplicationInstanceXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ApplicationInstanceTree importFull(Element applicationInstanceXml) {
        ApplicationInstanceTree applicationInstanceTree = new ApplicationInstanceTree();
        // By the DOM rules, getAttribute returns an empty string when the attribute is missing, so
        // a missing name becomes an empty name rather than null.
        String name = applicationInstanceXml.getAttribute("name");
        applicationInstanceTree.setName(name);
        // Each reader is created once per call and reused for every child element that matches its
        // tag.
        SourceBaseDataRefXmlReader sourceBaseDataRefXmlReader = new SourceBaseDataRefXmlReader();
        ExpandBaseDataRefXmlReader expandBaseDataRefXmlReader = new ExpandBaseDataRefXmlReader();
        ExpanderVersionDataRefXmlReader expanderVersionDataRefXmlReader = new ExpanderVersionDataRefXmlReader();
        GlobalOptionSettingsDataRefXmlReader globalOptionSettingsDataRefXmlReader = new GlobalOptionSettingsDataRefXmlReader();
        PresentationSettingsDataRefXmlReader presentationSettingsDataRefXmlReader = new PresentationSettingsDataRefXmlReader();
        BusinessLogicSettingsDataRefXmlReader businessLogicSettingsDataRefXmlReader = new BusinessLogicSettingsDataRefXmlReader();
        TechnicalInfrastructureDataRefXmlReader technicalInfrastructureDataRefXmlReader = new TechnicalInfrastructureDataRefXmlReader();
        DeployBaseDataRefXmlReader deployBaseDataRefXmlReader = new DeployBaseDataRefXmlReader();
        TechnologyStackDataRefXmlReader technologyStackDataRefXmlReader = new TechnologyStackDataRefXmlReader();
        // Children are handled in document order, so their order does not matter for the scalar
        // fields; a repeated tag calls its setter again with the later value.
        for (Element element : XmlElementReader.getChildElements(applicationInstanceXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("shortName")) {
                applicationInstanceTree.setShortName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("version")) {
                applicationInstanceTree.setVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("description")) {
                applicationInstanceTree.setDescription(XmlElementReader.getElementText(element));
            } else if (tagName.equals("disabled")) {
                applicationInstanceTree.setDisabled(XmlElementReader.getElementText(element));
            } else if (tagName.equals("customBase")) {
                applicationInstanceTree.setCustomBase(sourceBaseDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("expandBase")) {
                applicationInstanceTree.setExpandBase(expandBaseDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("expanderVersion")) {
                applicationInstanceTree.setExpanderVersion(expanderVersionDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("globalOptionSettings")) {
                applicationInstanceTree.setGlobalOptionSettings(globalOptionSettingsDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("presentationSettings")) {
                applicationInstanceTree.setPresentationSettings(presentationSettingsDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("businessLogicSettings")) {
                applicationInstanceTree.setBusinessLogicSettings(businessLogicSettingsDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("technicalInfrastructure")) {
                applicationInstanceTree.setTechnicalInfrastructure(technicalInfrastructureDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("deployBase")) {
                applicationInstanceTree.setDeployBase(deployBaseDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("technologyStacks")) {
                // mapChildElements applies parseDataRef to each child of the technologyStacks
                // element and gives back the results as the list.
                applicationInstanceTree.setTechnologyStacks(XmlElementReader.mapChildElements(element, technologyStackDataRefXmlReader::parseDataRef));
            } else if (tagName.equals("applicationInstanceOptions")) {
                // The tree being built is passed along so its DataRef, taken when this tag is
                // reached, becomes the parent reference for every option.
                applicationInstanceTree.setApplicationInstanceOptions(importApplicationInstanceOptions(element, applicationInstanceTree));
            } else if (tagName.equals("status")) {

            }
        }
        return applicationInstanceTree;
    }

    // -- s u p p o r t ---------------------------------------------------------

    private List<ApplicationInstanceOptionTree> importApplicationInstanceOptions(Element containerElement, ApplicationInstanceTree applicationInstanceTree) {
        // A container with no child elements yields an empty list.
        List<ApplicationInstanceOptionTree> applicationInstanceOptionTreeList = new ArrayList<>();
        // One converter serves all options, so all of them share the same parent DataRef.
        ApplicationInstanceOptionXmlToTree applicationInstanceOptionXmlToTree = new ApplicationInstanceOptionXmlToTree(applicationInstanceTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ApplicationInstanceOptionTree applicationInstanceOptionTree = applicationInstanceOptionXmlToTree.importFull(element);
            applicationInstanceOptionTreeList.add(applicationInstanceOptionTree);
        }
        return applicationInstanceOptionTreeList;
    }
}
