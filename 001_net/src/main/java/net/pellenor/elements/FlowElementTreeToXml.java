/*
 * Serializes a FlowElementTree to DOM elements through a shared ElementBuilder. exportDetails
 * writes the element's own fields under the configured tag. exportFull and exportKernel then each
 * append a "flowOptions" container that holds each option tree's full export.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FlowElementTreeToXml
{
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "flowElement"; setTagName changes the root tag for every later export from this
     * instance.
     */
    private String tagName;


    public FlowElementTreeToXml(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
        this.tagName = "flowElement";
    }


    public Element exportFull(FlowElementTree flowElementTree)
    {
        Element flowElementXml = exportDetails(flowElementTree);
        flowElementXml.appendChild(exportFlowOptions(flowElementTree.getFlowOptions()));
        return flowElementXml;
    }


    /**
     * Produces the same output as exportFull, including every option.
     */
    public Element exportKernel(FlowElementTree flowElementTree)
    {
        Element flowElementXml = exportDetails(flowElementTree);
        flowElementXml.appendChild(exportFlowOptions(flowElementTree.getFlowOptions()));
        return flowElementXml;
    }


    /**
     * Only the name and seven text fields, the last one disabled, are written. Component and flow
     * options are not part of this element.
     */
    public Element exportDetails(FlowElementTree flowElementTree)
    {
        Element flowElementXml = this.elementBuilder.createDataElement(this.tagName, flowElementTree.getName());
        new DataRefXmlWriter(this.elementBuilder);
        flowElementXml.appendChild(this.elementBuilder.createTextField("packageName", flowElementTree.getPackageName()));
        flowElementXml.appendChild(this.elementBuilder.createTextField("targetClass", flowElementTree.getTargetClass()));
        flowElementXml.appendChild(this.elementBuilder.createTextField("statusField", flowElementTree.getStatusField()));
        flowElementXml.appendChild(this.elementBuilder.createTextField("archiveName", flowElementTree.getArchiveName()));
        flowElementXml.appendChild(this.elementBuilder.createTextField("workflowName", flowElementTree.getWorkflowName()));
        flowElementXml.appendChild(this.elementBuilder.createTextField("description", flowElementTree.getDescription()));
        flowElementXml.appendChild(this.elementBuilder.createTextField("disabled", flowElementTree.getDisabled()));
        return flowElementXml;
    }


    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }


    /**
     * An empty option list still yields an empty "flowOptions" element, while a null list throws.
     */
    private Element exportFlowOptions(List<FlowOptionTree> flowOptionTreeList)
    {
        Element containerElement = this.elementBuilder.createElement("flowOptions");
        FlowOptionTreeToXml flowOptionTreeToXml =
                new FlowOptionTreeToXml(this.elementBuilder);


        // Options are exported in list order through one shared FlowOptionTreeToXml.
        for (FlowOptionTree flowOptionTree : flowOptionTreeList) {
            containerElement.appendChild(flowOptionTreeToXml.exportFull(flowOptionTree));
        }
        return containerElement;
    }

}
