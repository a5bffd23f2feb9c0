/*
 * Builds a ComponentTree from a component DOM element, the reverse of ComponentTreeToXml.
 * importFull reads the name from the "name" attribute, then walks the child elements once and
 * dispatches on tag name. Simple fields take the element text, repository fields go through
 * SourceBaseDataRefXmlReader, and each container goes to a helper that runs the matching per-type
 * converter over its children. Every converter is built with the data ref of the component being
 * read.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.settings.SourceBaseDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ComponentXmlToTree
{
   //****** Fields ******
   private final DataRef parentDataRef;

   //****** Constructors ******
   public ComponentXmlToTree(DataRef parentDataRef)
   {
      this.parentDataRef = parentDataRef;
   }

   public ComponentXmlToTree()
   {
      // Without a parent, the field falls back to the shared NullDataRef.EMPTY_DATA_REF rather
      // than null.
      this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
   }

   //****** Component Methods ******
   public ComponentTree importFull(Element componentXml)
   {
      ComponentTree componentTree = new ComponentTree();
      // Per DOM, getAttribute returns an empty string for a missing attribute, so a nameless
      // element yields a tree with an empty name rather than null.
      String name = componentXml.getAttribute("name");
      // The name is set before any child is read, so the container helpers ask an already named
      // tree for its data ref when they build their converters.
      componentTree.setName(name);
      SourceBaseDataRefXmlReader sourceBaseDataRefReader = new SourceBaseDataRefXmlReader();
      // Children may come in any order. A tag that appears twice is applied twice, so the later
      // value wins, and an absent container leaves its list setter uncalled.
      for (Element element : XmlElementReader.getChildElements(componentXml))
      {
         String tagName = element.getTagName();
         // Matching uses String.equals, so tag names are exact and case-sensitive.
         if (tagName.equals("version"))
         {
            componentTree.setVersion(XmlElementReader.getElementText(element));
         }
         else if (tagName.equals("fullName"))
         {
            componentTree.setFullName(XmlElementReader.getElementText(element));
         }
         else if (tagName.equals("modelRepository"))
         {
            // A repository is read as a data ref, mirroring
            // SourceBaseDataRefXmlWriter.createDataRefField on the writing side.
            componentTree.setModelRepository(sourceBaseDataRefReader.parseDataRef(element));
         }
         else if (tagName.equals("customRepository"))
         {
            componentTree.setCustomRepository(sourceBaseDataRefReader.parseDataRef(element));
         }
         else if (tagName.equals("description"))
         {
            componentTree.setDescription(XmlElementReader.getElementText(element));
         }
         else if (tagName.equals("mainScreen"))
         {
            componentTree.setMainScreen(XmlElementReader.getElementText(element));
         }
         else if (tagName.equals("disabled"))
         {
            componentTree.setDisabled(XmlElementReader.getElementText(element));
         }
         else if (tagName.equals("componentDependencies"))
         {
            componentTree.setComponentDependencys(importComponentDependencys(element, componentTree));
         }
         else if (tagName.equals("componentOptions"))
         {
            componentTree.setComponentOptions(importComponentOptions(element, componentTree));
         }
         else if (tagName.equals("dataElements"))
         {
            // In the directory layout the kernel file holds no element lists, so this branch and
            // the ones below only fire for full or group files.
            componentTree.setDataElements(importDataElements(element, componentTree));
         }
         else if (tagName.equals("taskElements"))
         {
            componentTree.setTaskElements(importTaskElements(element, componentTree));
         }
         else if (tagName.equals("flowElements"))
         {
            componentTree.setFlowElements(importFlowElements(element, componentTree));
         }
         else if (tagName.equals("serviceElements"))
         {
            componentTree.setServiceElements(importServiceElements(element, componentTree));
         }
         else if (tagName.equals("valueFieldTypes"))
         {
            componentTree.setValueFieldTypes(importValueFieldTypes(element, componentTree));
         }
         else if (tagName.equals("businessOwner") || tagName.equals("modelOwner")) // ignored
         {
            ;
         }
         else if (tagName.equals("firstAnalyst")) // ignored
         {
            ;
         }
      }
      // The tree holds only what the element contained; lists kept in separate directory files are
      // filled in afterwards by ComponentXmlReader.importDirectoryElements.
      return componentTree;
   }

   //******* ComponentDependencyTree Methods ******
   private List<ComponentDependencyTree> importComponentDependencys(
         Element containerElement,
         ComponentTree componentTree)
   {
      List<ComponentDependencyTree> componentDependencyTreeList = new ArrayList<>();
      // The converter is given the component's own data ref rather than this reader's
      // parentDataRef; each container helper below does the same.
      ComponentDependencyXmlToTree componentDependencyXmlToTree =
            new ComponentDependencyXmlToTree(componentTree.getDataRef());
      // Every child element is parsed without a tag check, so anything inside
      // componentDependencies is treated as a dependency; an empty container yields an empty list.
      for (Element element : XmlElementReader.getChildElements(containerElement))
      {
         ComponentDependencyTree componentDependencyTree = componentDependencyXmlToTree.importFull(element);
         componentDependencyTreeList.add(componentDependencyTree);
      }
      return componentDependencyTreeList;
   }

   //******* ComponentOptionTree Methods ******
   private List<ComponentOptionTree> importComponentOptions(Element containerElement, ComponentTree componentTree)
   {
      List<ComponentOptionTree> componentOptionTreeList = new ArrayList<>();
      ComponentOptionXmlToTree componentOptionXmlToTree = new ComponentOptionXmlToTree(componentTree.getDataRef());
      for (Element element : XmlElementReader.getChildElements(containerElement))
      {
         ComponentOptionTree componentOptionTree = componentOptionXmlToTree.importFull(element);
         componentOptionTreeList.add(componentOptionTree);
      }
      return componentOptionTreeList;
   }

   //******* DataElement Methods ******
   private List<DataElementTree> importDataElements(Element containerElement, ComponentTree componentTree)
   {
      List<DataElementTree> dataElementTreeList = new ArrayList<>();
      DataElementXmlToTree dataElementXmlToTree = new DataElementXmlToTree(componentTree.getDataRef());
      for (Element element : XmlElementReader.getChildElements(containerElement))
      {
         DataElementTree dataElementTree = dataElementXmlToTree.importFull(element);
         dataElementTreeList.add(dataElementTree);
      }
      return dataElementTreeList;
   }

   //******* TaskElement Methods ******
   private List<TaskElementTree> importTaskElements(Element containerElement, ComponentTree componentTree)
   {
      List<TaskElementTree> taskElementTreeList = new ArrayList<>();
      TaskElementXmlToTree taskElementXmlToTree = new TaskElementXmlToTree(componentTree.getDataRef());
      for (Element element : XmlElementReader.getChildElements(containerElement))
      {
         TaskElementTree taskElementTree = taskElementXmlToTree.importFull(element);
         taskElementTreeList.add(taskElementTree);
      }
      return taskElementTreeList;
   }

   //******* FlowElement Methods ******
   private List<FlowElementTree> importFlowElements(Element containerElement, ComponentTree componentTree)
   {
      List<FlowElementTree> flowElementTreeList = new ArrayList<>();
      FlowElementXmlToTree flowElementXmlToTree = new FlowElementXmlToTree(componentTree.getDataRef());
      for (Element element : XmlElementReader.getChildElements(containerElement))
      {
         FlowElementTree flowElementTree = flowElementXmlToTree.importFull(element);
         flowElementTreeList.add(flowElementTree);
      }
      return flowElementTreeList;
   }

   //******* ServiceElement Methods ******
   private List<ServiceElementTree> importServiceElements(Element containerElement, ComponentTree componentTree)
   {
      List<ServiceElementTree> serviceElementTreeList = new ArrayList<>();
      ServiceElementXmlToTree serviceElementXmlToTree = new ServiceElementXmlToTree(componentTree.getDataRef());
      for (Element element : XmlElementReader.getChildElements(containerElement))
      {
         ServiceElementTree serviceElementTree = serviceElementXmlToTree.importFull(element);
         serviceElementTreeList.add(serviceElementTree);
      }
      return serviceElementTreeList;
   }

   //******* ValueFieldType Methods ******
   private List<ValueFieldTypeTree> importValueFieldTypes(Element containerElement, ComponentTree componentTree)
   {
      List<ValueFieldTypeTree> valueFieldTypeTreeList = new ArrayList<>();
      ValueFieldTypeXmlToTree valueFieldTypeXmlToTree = new ValueFieldTypeXmlToTree(componentTree.getDataRef());
      for (Element element : XmlElementReader.getChildElements(containerElement))
      {
         ValueFieldTypeTree valueFieldTypeTree = valueFieldTypeXmlToTree.importFull(element);
         valueFieldTypeTreeList.add(valueFieldTypeTree);
      }
      return valueFieldTypeTreeList;
   }

}
