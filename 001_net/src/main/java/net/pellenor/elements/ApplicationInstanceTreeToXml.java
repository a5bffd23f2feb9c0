/*
 * Converts an ApplicationInstanceTree into a DOM element through one shared ElementBuilder, so
 * every element it creates belongs to that builder's document. exportDetails builds the root
 * element and its fields and references. exportKernel and exportFull both call it and then append
 * an applicationInstanceOptions container holding one converted element per option. exportFull
 * also prunes empty and undefined fields from the finished element. The root tag defaults to
 * applicationInstance, and setTagName must be called before exporting for a different name to take
 * effect.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.settings.BusinessLogicSettingsDataRefXmlWriter;
import net.pellenor.settings.DeployBaseDataRefXmlWriter;
import net.pellenor.settings.ExpandBaseDataRefXmlWriter;
import net.pellenor.settings.GlobalOptionSettingsDataRefXmlWriter;
import net.pellenor.settings.PresentationSettingsDataRefXmlWriter;
import net.pellenor.settings.SourceBaseDataRefXmlWriter;
import net.pellenor.settings.TechnicalInfrastructureDataRefXmlWriter;
import net.pellenor.settings.TechnologyStackDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationInstanceTreeToXml {
    /**
     * Passed on to every nested reference writer and option converter, so their elements can be
     * appended to the same tree.
     */
    private final ElementBuilder elementBuilder;
    /**
     * Only the root element created in exportDetails uses this name; the options container and the
     * field elements have fixed names.
     */
    private String tagName;

    public ApplicationInstanceTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "applicationInstance";
    }

    /**
     * The pruning runs after the options container is appended, so it sees the complete element,
     * including that container.
     */
    public Element exportFull(ApplicationInstanceTree applicationInstanceTree) {
        Element applicationInstanceXml = exportDetails(applicationInstanceTree);
        applicationInstanceXml.appendChild(exportApplicationInstanceOptions(applicationInstanceTree.getApplicationInstanceOptions()));
        elementBuilder.removeEmptyFields(applicationInstanceXml);
        elementBuilder.removeUndefinedFields(applicationInstanceXml);
        return applicationInstanceXml;
    }

    /**
     * Same content as exportFull, but without the pruning, so empty and undefined fields stay in
     * the result; the directory export of ApplicationInstanceXmlWriter uses this form.
     */
    public Element exportKernel(ApplicationInstanceTree applicationInstanceTree) {
        Element applicationInstanceXml = exportDetails(applicationInstanceTree);
        applicationInstanceXml.appendChild(exportApplicationInstanceOptions(applicationInstanceTree.getApplicationInstanceOptions()));
        return applicationInstanceXml;
    }

    /**
     * The name becomes the element's data value. Every other field becomes a child in a fixed
     * order: shortName, version, description, disabled, the settings references, then the
     * technologyStacks list.
     */
    public Element exportDetails(ApplicationInstanceTree applicationInstanceTree) {
        Element applicationInstanceXml = elementBuilder.createDataElement(tagName, applicationInstanceTree.getName());
        // A new writer is created for each reference type on every call, and each one is handed
        // the same builder so its output can be appended here.
        SourceBaseDataRefXmlWriter sourceBaseDataRefXmlWriter = new SourceBaseDataRefXmlWriter(elementBuilder);
        ExpandBaseDataRefXmlWriter expandBaseDataRefXmlWriter = new ExpandBaseDataRefXmlWriter(elementBuilder);
        ExpanderVersionDataRefXmlWriter expanderVersionDataRefXmlWriter = new ExpanderVersionDataRefXmlWriter(elementBuilder);
        GlobalOptionSettingsDataRefXmlWriter globalOptionSettingsDataRefXmlWriter = new GlobalOptionSettingsDataRefXmlWriter(elementBuilder);
        PresentationSettingsDataRefXmlWriter presentationSettingsDataRefXmlWriter = new PresentationSettingsDataRefXmlWriter(elementBuilder);
        BusinessLogicSettingsDataRefXmlWriter businessLogicSettingsDataRefXmlWriter = new BusinessLogicSettingsDataRefXmlWriter(elementBuilder);
        TechnicalInfrastructureDataRefXmlWriter technicalInfrastructureDataRefXmlWriter = new TechnicalInfrastructureDataRefXmlWriter(elementBuilder);
        DeployBaseDataRefXmlWriter deployBaseDataRefXmlWriter = new DeployBaseDataRefXmlWriter(elementBuilder);
        TechnologyStackDataRefXmlWriter technologyStackDataRefXmlWriter = new TechnologyStackDataRefXmlWriter(elementBuilder);
        applicationInstanceXml.appendChild(elementBuilder.createTextField("shortName", applicationInstanceTree.getShortName()));
        applicationInstanceXml.appendChild(elementBuilder.createTextField("version", applicationInstanceTree.getVersion()));
        applicationInstanceXml.appendChild(elementBuilder.createTextField("description", applicationInstanceTree.getDescription()));
        applicationInstanceXml.appendChild(elementBuilder.createTextField("disabled", applicationInstanceTree.getDisabled()));
        // The customBase field is written by the SourceBase reference writer under the tag
        // customBase; ApplicationInstanceXmlToTree reads that tag back with the matching
        // SourceBase reader.
        applicationInstanceXml.appendChild(sourceBaseDataRefXmlWriter.createDataRefField("customBase", applicationInstanceTree.getCustomBase()));
        applicationInstanceXml.appendChild(expandBaseDataRefXmlWriter.createDataRefField("expandBase", applicationInstanceTree.getExpandBase()));
        applicationInstanceXml.appendChild(expanderVersionDataRefXmlWriter.createDataRefField("expanderVersion", applicationInstanceTree.getExpanderVersion()));
        applicationInstanceXml.appendChild(globalOptionSettingsDataRefXmlWriter.createDataRefField("globalOptionSettings", applicationInstanceTree.getGlobalOptionSettings()));
        applicationInstanceXml.appendChild(presentationSettingsDataRefXmlWriter.createDataRefField("presentationSettings", applicationInstanceTree.getPresentationSettings()));
        applicationInstanceXml.appendChild(businessLogicSettingsDataRefXmlWriter.createDataRefField("businessLogicSettings", applicationInstanceTree.getBusinessLogicSettings()));
        applicationInstanceXml.appendChild(technicalInfrastructureDataRefXmlWriter.createDataRefField("technicalInfrastructure", applicationInstanceTree.getTechnicalInfrastructure()));
        applicationInstanceXml.appendChild(deployBaseDataRefXmlWriter.createDataRefField("deployBase", applicationInstanceTree.getDeployBase()));
        // The lambda turns each technology stack into a technologyStack reference element, and the
        // builder wraps them under a technologyStacks element.
        applicationInstanceXml.appendChild(elementBuilder.createListReferenceField("technologyStacks", applicationInstanceTree.getTechnologyStacks(), (technologyStack) ->
                technologyStackDataRefXmlWriter.createDataRefField("technologyStack", technologyStack)));
        return applicationInstanceXml;
    }

    /**
     * Affects only exports made after this call, because exportDetails reads the field each time.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    // -- s u p p o r t ---------------------------------------------------------

    private Element exportApplicationInstanceOptions(List<ApplicationInstanceOptionTree> applicationInstanceOptionTreeList) {
        // The container is created even when the list is empty, giving an element with no
        // children; a null list makes the for loop below throw NullPointerException.
        Element containerElement = elementBuilder.createElement("applicationInstanceOptions");
        // One option converter is reused for all options, so each option element is built with
        // this converter's builder.
        ApplicationInstanceOptionTreeToXml applicationInstanceOptionTreeToXml = new ApplicationInstanceOptionTreeToXml(elementBuilder);
        for (ApplicationInstanceOptionTree applicationInstanceOptionTree : applicationInstanceOptionTreeList) {
            containerElement.appendChild(applicationInstanceOptionTreeToXml.exportFull(applicationInstanceOptionTree));
        }
        return containerElement;
    }
}
