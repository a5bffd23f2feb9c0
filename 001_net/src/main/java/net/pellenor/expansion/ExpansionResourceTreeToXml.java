/*
 * Builds a DOM element for an ExpansionResourceTree through a shared ElementBuilder. exportDetails
 * makes the root element, named by a tag that can be set, holding the resource name and three text
 * fields. exportKernel returns just that element. exportFull appends one container per child kind,
 * each filled by the matching child converter's exportFull, and then has the builder remove empty
 * fields. The tag name is instance state, so setTagName affects every later export from the same
 * object.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepTree;
import net.pellenor.elements.AdditionalExpansionStepTreeToXml;
import net.pellenor.elements.ExpanderTree;
import net.pellenor.elements.ExpanderTreeToXml;
import net.pellenor.resources.ClassPathDependencyTree;
import net.pellenor.resources.ClassPathDependencyTreeToXml;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Class for converting an ExpansionResource into an XML representation.
 */
public class ExpansionResourceTreeToXml {
   /**
    * This builder creates every element here and is handed to each child converter, so all
    * exported nodes come from one builder.
    */
   private final ElementBuilder elementBuilder;
   /**
    * Root tag, "expansionResource" unless setTagName changes it; only exportDetails reads it, and
    * the containers keep their fixed tags.
    */
   private String tagName;

   public ExpansionResourceTreeToXml(ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
      this.tagName = "expansionResource";
   }

   /**
    * Produces the detail fields followed by seven container elements in a fixed order. All seven child
    * lists must be non-null, since each is iterated directly.
    */
   public Element exportFull(ExpansionResourceTree expansionResourceTree) {
      Element expansionResourceXml = this.exportDetails(expansionResourceTree);
      expansionResourceXml.appendChild(this.exportExpanders(expansionResourceTree.getExpanders()));
      expansionResourceXml.appendChild(this.exportFeatures(expansionResourceTree.getFeatures()));
      expansionResourceXml.appendChild(this.exportAdditionalExpansionSteps(expansionResourceTree.getAdditionalExpansionSteps()));
      expansionResourceXml.appendChild(this.exportDataResources(expansionResourceTree.getDataResources()));
      expansionResourceXml.appendChild(this.exportModelResources(expansionResourceTree.getModelResources()));
      expansionResourceXml.appendChild(this.exportExpansionResourceDependencys(expansionResourceTree.getExpansionResourceDependencys()));
      expansionResourceXml.appendChild(this.exportClassPathDependencys(expansionResourceTree.getClassPathDependencys()));
      // Called last, after all seven containers are attached, so it works on the complete element.
      this.elementBuilder.removeEmptyFields(expansionResourceXml);
      return expansionResourceXml;
   }

   /**
    * Kernel output is the detail element alone: name, version, elementsVersion and description,
    * with no containers and no empty-field removal.
    */
   public Element exportKernel(ExpansionResourceTree expansionResourceTree) {
      return this.exportDetails(expansionResourceTree);
   }

   public Element exportDetails(ExpansionResourceTree expansionResourceTree) {
      // The resource name goes into the root data element, created under the current tag name.
      Element expansionResourceXml = this.elementBuilder.createDataElement(this.tagName,
            expansionResourceTree.getName());
      expansionResourceXml.appendChild(this.elementBuilder.createTextField("version",
            expansionResourceTree.getVersion()));
      expansionResourceXml.appendChild(this.elementBuilder.createTextField("elementsVersion",
            expansionResourceTree.getElementsVersion()));
      expansionResourceXml.appendChild(this.elementBuilder.createTextField("description",
            expansionResourceTree.getDescription()));
      return expansionResourceXml;
   }

   public void setTagName(String tagName) {
      this.tagName = tagName;
   }

   private Element exportExpanders(List<ExpanderTree> expanderTreeList) {
      // Container with a fixed plural tag. One child converter serves every element, and children
      // are appended in list order. An empty list gives an empty container, and a null list throws
      // NullPointerException.
      Element containerElement = this.elementBuilder.createElement("expanders");
      ExpanderTreeToXml expanderTreeToXml = new ExpanderTreeToXml(this.elementBuilder);
      for (ExpanderTree expanderTree : expanderTreeList) {
         containerElement.appendChild(expanderTreeToXml.exportFull(expanderTree));
      }
      return containerElement;
   }

   private Element exportFeatures(List<FeatureTree> featureTreeList) {
      // Same shape as exportExpanders, under the "features" tag.
      Element containerElement = this.elementBuilder.createElement("features");
      FeatureTreeToXml featureTreeToXml = new FeatureTreeToXml(this.elementBuilder);
      for (FeatureTree featureTree : featureTreeList) {
         containerElement.appendChild(featureTreeToXml.exportFull(featureTree));
      }
      return containerElement;
   }

   private Element exportAdditionalExpansionSteps(List<AdditionalExpansionStepTree> additionalExpansionStepTreeList) {
      // Same shape, under the "additionalExpansionSteps" tag, with one step converter reused for
      // the whole list.
      Element containerElement = this.elementBuilder.createElement("additionalExpansionSteps");
      AdditionalExpansionStepTreeToXml additionalExpansionStepTreeToXml = new AdditionalExpansionStepTreeToXml(this.elementBuilder);
      for (AdditionalExpansionStepTree additionalExpansionStepTree : additionalExpansionStepTreeList) {
         containerElement.appendChild(additionalExpansionStepTreeToXml.exportFull(additionalExpansionStepTree));
      }
      return containerElement;
   }

   private Element exportDataResources(List<DataResourceTree> dataResourceTreeList) {
      // Same shape, under the "dataResources" tag.
      Element containerElement = this.elementBuilder.createElement("dataResources");
      DataResourceTreeToXml dataResourceTreeToXml = new DataResourceTreeToXml(this.elementBuilder);
      for (DataResourceTree dataResourceTree : dataResourceTreeList) {
         containerElement.appendChild(dataResourceTreeToXml.exportFull(dataResourceTree));
      }
      return containerElement;
   }

   private Element exportModelResources(List<ModelResourceTree> modelResourceTreeList) {
      // Same shape, under the "modelResources" tag.
      Element containerElement = this.elementBuilder.createElement("modelResources");
      ModelResourceTreeToXml modelResourceTreeToXml = new ModelResourceTreeToXml(this.elementBuilder);
      for (ModelResourceTree modelResourceTree : modelResourceTreeList) {
         containerElement.appendChild(modelResourceTreeToXml.exportFull(modelResourceTree));
      }
      return containerElement;
   }

   private Element exportExpansionResourceDependencys(List<ExpansionResourceDependencyTree> expansionResourceDependencyTreeList) {
      // Same shape, under the "expansionResourceDependencys" tag.
      Element containerElement = this.elementBuilder.createElement("expansionResourceDependencys");
      ExpansionResourceDependencyTreeToXml expansionResourceDependencyTreeToXml = new ExpansionResourceDependencyTreeToXml(this.elementBuilder);
      for (ExpansionResourceDependencyTree expansionResourceDependencyTree : expansionResourceDependencyTreeList) {
         containerElement.appendChild(expansionResourceDependencyTreeToXml.exportFull(expansionResourceDependencyTree));
      }
      return containerElement;
   }

   private Element exportClassPathDependencys(List<ClassPathDependencyTree> classPathDependencyTreeList) {
      // Class-path dependencies are exported by a converter from the resources package but follow
      // the same container pattern, as the seventh container in exportFull.
      Element containerElement = this.elementBuilder.createElement("classPathDependencys");
      ClassPathDependencyTreeToXml classPathDependencyTreeToXml = new ClassPathDependencyTreeToXml(this.elementBuilder);
      for (ClassPathDependencyTree classPathDependencyTree : classPathDependencyTreeList) {
         containerElement.appendChild(classPathDependencyTreeToXml.exportFull(classPathDependencyTree));
      }
      return containerElement;
   }
}
