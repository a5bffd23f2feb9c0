/*
 * Turns an in-memory component tree into DOM elements through a shared ElementBuilder, which owns
 * the document that every created element belongs to. exportFull writes the details block and then
 * one container element per child list, each filled by the matching per-type converter.
 * exportKernel stops after dependencies and options, so the element lists can be written as
 * separate files elsewhere. exportUniqueKey produces a short reference holding only name and
 * version. The tag of the details element is mutable state, so setTagName must be called before an
 * export for it to take effect.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.settings.SourceBaseDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentTreeToXml
{
   //****** Fields ******
   private final ElementBuilder elementBuilder;
   /**
    * Tag of the top element from exportDetails, and therefore of exportFull and exportKernel; the
    * constructor sets it to "component".
    */
   private String tagName;

   //****** Constructors ******
   public ComponentTreeToXml(ElementBuilder elementBuilder)
   {
      this.elementBuilder = elementBuilder;
      tagName = "component";
   }

   //****** Component Methods ******
   public Element exportFull(ComponentTree componentTree)
   {
      // The containers follow the details in a fixed order, but ComponentXmlToTree dispatches on
      // tag names, so reading does not depend on this order.
      Element componentXml = exportDetails(componentTree);
      // Each container is appended even for an empty list, giving for example an empty
      // componentDependencies element; a null list instead throws NullPointerException from the
      // for-each loop in the helper.
      componentXml.appendChild(exportComponentDependencys(componentTree.getComponentDependencys()));
      componentXml.appendChild(exportComponentOptions(componentTree.getComponentOptions()));
      componentXml.appendChild(exportDataElements(componentTree.getDataElements()));
      componentXml.appendChild(exportTaskElements(componentTree.getTaskElements()));
      componentXml.appendChild(exportFlowElements(componentTree.getFlowElements()));
      componentXml.appendChild(exportServiceElements(componentTree.getServiceElements()));
      componentXml.appendChild(exportValueFieldTypes(componentTree.getValueFieldTypes()));
      return componentXml;
   }

   public Element exportKernel(ComponentTree componentTree)
   {
      // Kernel form for the directory layout: ComponentXmlWriter.exportAsDirectory writes this as
      // the main file and puts data, task, flow, service and value field type elements into their
      // own sub-directories.
      Element componentXml = exportDetails(componentTree);
      componentXml.appendChild(exportComponentDependencys(componentTree.getComponentDependencys()));
      componentXml.appendChild(exportComponentOptions(componentTree.getComponentOptions()));
      return componentXml;
   }

   /**
    * Writes the name through createDataElement under the current tag name. The fields follow in
    * the order version, fullName, modelRepository, customRepository, description, mainScreen,
    * disabled.
    */
   public Element exportDetails(ComponentTree componentTree)
   {
      Element componentXml = elementBuilder.createDataElement(tagName, componentTree.getName());
      // Both repository fields are written as data-ref fields rather than text, matching
      // SourceBaseDataRefXmlReader.parseDataRef on the read side.
      SourceBaseDataRefXmlWriter sourceBaseDataRefWriter = new SourceBaseDataRefXmlWriter(elementBuilder);
      componentXml.appendChild(elementBuilder.createTextField("version", componentTree.getVersion()));
      componentXml.appendChild(elementBuilder.createTextField("fullName", componentTree.getFullName()));
      componentXml.appendChild(sourceBaseDataRefWriter.createDataRefField("modelRepository",
                                                                          componentTree.getModelRepository()));
      componentXml.appendChild(sourceBaseDataRefWriter.createDataRefField("customRepository",
                                                                          componentTree.getCustomRepository()));
      componentXml.appendChild(elementBuilder.createTextField("description", componentTree.getDescription()));
      componentXml.appendChild(elementBuilder.createTextField("mainScreen", componentTree.getMainScreen()));
      componentXml.appendChild(elementBuilder.createTextField("disabled", componentTree.getDisabled()));
      return componentXml;
   }
   /**
    * Changes state used by later exportDetails, exportFull and exportKernel calls on this
    * instance; exportUniqueKey ignores it.
    */
   public void setTagName(String tagName){
      this.tagName = tagName;
   }

   //******* ComponentDependencyTree Methods ******
   private Element exportComponentDependencys(List<ComponentDependencyTree> componentDependencyTreeList)
   {
      Element containerElement = elementBuilder.createElement("componentDependencies");
      // One converter is created per call and reused for every entry of the list; each container
      // helper below follows the same pattern.
      ComponentDependencyTreeToXml componentDependencyTreeToXml = new ComponentDependencyTreeToXml(elementBuilder);
      for (ComponentDependencyTree componentDependencyTree : componentDependencyTreeList) {
         containerElement.appendChild(componentDependencyTreeToXml.exportFull(componentDependencyTree));
      }
      return containerElement;
   }

   //******* ComponentOptionTree Methods ******
   private Element exportComponentOptions(List<ComponentOptionTree> componentOptionTreeList)
   {
      Element containerElement = elementBuilder.createElement("componentOptions");
      ComponentOptionTreeToXml componentOptionTreeToXml = new ComponentOptionTreeToXml(elementBuilder);
      for (ComponentOptionTree componentOptionTree : componentOptionTreeList) {
         containerElement.appendChild(componentOptionTreeToXml.exportFull(componentOptionTree));
      }
      return containerElement;
   }

   //******* DataElement Methods ******
   private Element exportDataElements(List<DataElementTree> dataElementTreeList)
   {
      Element containerElement = elementBuilder.createElement("dataElements");
      DataElementTreeToXml dataElementTreeToXml = new DataElementTreeToXml(elementBuilder);
      for (DataElementTree dataElementTree : dataElementTreeList) {
         containerElement.appendChild(dataElementTreeToXml.exportFull(dataElementTree));
      }
      return containerElement;
   }

   //******* TaskElement Methods ******
   private Element exportTaskElements(List<TaskElementTree> taskElementTreeList)
   {
      Element containerElement = elementBuilder.createElement("taskElements");
      TaskElementTreeToXml taskElementTreeToXml = new TaskElementTreeToXml(elementBuilder);
      for (TaskElementTree taskElementTree : taskElementTreeList) {
         containerElement.appendChild(taskElementTreeToXml.exportFull(taskElementTree));
      }
      return containerElement;
   }

   //******* FlowElement Methods ******
   private Element exportFlowElements(List<FlowElementTree> flowElementTreeList)
   {
      Element containerElement = elementBuilder.createElement("flowElements");
      FlowElementTreeToXml flowElementTreeToXml = new FlowElementTreeToXml(elementBuilder);
      for (FlowElementTree flowElementTree : flowElementTreeList) {
         containerElement.appendChild(flowElementTreeToXml.exportFull(flowElementTree));
      }
      return containerElement;
   }

   //******* ServiceElement Methods ******
   private Element exportServiceElements(List<ServiceElementTree> serviceElementTreeList)
   {
      Element containerElement = elementBuilder.createElement("serviceElements");
      ServiceElementTreeToXml serviceElementTreeToXml = new ServiceElementTreeToXml(elementBuilder);
      for (ServiceElementTree serviceElementTree : serviceElementTreeList) {
         containerElement.appendChild(serviceElementTreeToXml.exportFull(serviceElementTree));
      }
      return containerElement;
   }

   //******* ValueFieldType Methods ******
   private Element exportValueFieldTypes(List<ValueFieldTypeTree> valueFieldTypeTreeList)
   {
      Element containerElement = elementBuilder.createElement("valueFieldTypes");
      ValueFieldTypeTreeToXml valueFieldTypeTreeToXml = new ValueFieldTypeTreeToXml(elementBuilder);
      for (ValueFieldTypeTree valueFieldTypeTree : valueFieldTypeTreeList) {
         containerElement.appendChild(valueFieldTypeTreeToXml.exportFull(valueFieldTypeTree));
      }
      return containerElement;
   }

   //****** Component DataRef (Reference) Method ******
   public Element exportUniqueKey(ComponentTree componentTree)
   {
      // The tag is fixed to "component" rather than tagName, and the version goes into an
      // attribute instead of a child element, so the result names a component without carrying its
      // body.
      Element componentXml = elementBuilder.createDataElement("component", componentTree.getName());
      componentXml.setAttribute("version", componentTree.getVersion());
      return componentXml;
   }
}
