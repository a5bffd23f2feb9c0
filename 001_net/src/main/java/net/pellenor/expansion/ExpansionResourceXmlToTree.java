/*
 * Converts one expansion resource XML element into an ExpansionResourceTree. importFull reads the
 * name attribute, then walks the direct child elements and dispatches on tag name. Text-valued
 * tags fill scalar properties, and each group tag goes to a matching helper. Every helper builds
 * one converter for its element kind, seeded with the owning tree's data ref, and turns each child
 * of the group into a tree in document order.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepTree;
import net.pellenor.elements.AdditionalExpansionStepXmlToTree;
import net.pellenor.elements.ExpanderTree;
import net.pellenor.elements.ExpanderXmlToTree;
import net.pellenor.resources.ClassPathDependencyTree;
import net.pellenor.resources.ClassPathDependencyXmlToTree;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpansionResourceXmlToTree {

    // we don't use parent data_ref in elements
    private final DataRef parentDataRef;

    /**
     * Keeps a data ref supplied by the caller. The no-argument form below stores
     * NullDataRef.EMPTY_DATA_REF instead, and that is the form ExpansionResourceXmlReader uses.
     */
    public ExpansionResourceXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpansionResourceXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * Unknown tags are skipped silently. Because each branch calls a setter, a tag that appears
     * twice replaces the value from its earlier occurrence. Tags absent from the XML leave the
     * tree's defaults untouched.
     */
    public ExpansionResourceTree importFull(Element expansionResourceXml) {
        ExpansionResourceTree expansionResourceTree = new ExpansionResourceTree();
        // Per DOM, getAttribute returns an empty string rather than null when the attribute is
        // missing.
        String name = expansionResourceXml.getAttribute("name");
        // The name is set before any child is converted, so the data ref each helper takes from
        // the tree is read after the name is in place.
        expansionResourceTree.setName(name);
        new DataRefXmlReader();
        List<Element> elements = XmlElementReader.getChildElements(expansionResourceXml);
        for (Element childElement : elements) {
            // Matching is exact and case-sensitive on the full tag name, and a namespace prefix
            // would be part of that name.
            String childElementTagName = childElement.getTagName();
            if (childElementTagName.equals("version")) {
                // The three scalar tags, version, elementsVersion and description, all take the
                // element text as it stands.
                expansionResourceTree.setVersion(XmlElementReader.getElementText(childElement));
            } else if (childElementTagName.equals("elementsVersion")) {
                expansionResourceTree.setElementsVersion(XmlElementReader.getElementText(childElement));
            } else if (childElementTagName.equals("description")) {
                expansionResourceTree.setDescription(XmlElementReader.getElementText(childElement));
            } else if (childElementTagName.equals("expanders")) {
                // Group tags pass the tree itself so the helper can take the parent data ref for
                // the nested elements from it.
                expansionResourceTree.setExpanders(importExpanders(childElement, expansionResourceTree));
            } else if (childElementTagName.equals("features")) {
                expansionResourceTree.setFeatures(importFeatures(childElement, expansionResourceTree));
            } else if (childElementTagName.equals("additionalExpansionSteps")) {
                expansionResourceTree.setAdditionalExpansionSteps(importAdditionalExpansionSteps(childElement, expansionResourceTree));
            } else if (childElementTagName.equals("dataResources")) {
                expansionResourceTree.setDataResources(importDataResources(childElement, expansionResourceTree));
            } else if (childElementTagName.equals("modelResources")) {
                expansionResourceTree.setModelResources(importModelResources(childElement, expansionResourceTree));
            } else if (childElementTagName.equals("expansionResourceDependencys")) {
                expansionResourceTree.setExpansionResourceDependencys(importExpansionResourceDependencys(childElement, expansionResourceTree));
            } else if (childElementTagName.equals("classPathDependencys")) {
                expansionResourceTree.setClassPathDependencys(importClassPathDependencys(childElement, expansionResourceTree));
            }
        }
        return expansionResourceTree;
    }

    private List<ExpanderTree> importExpanders(Element expanderGroupContainerElement, ExpansionResourceTree expansionResourceTree) {
        // Child elements of the container are not checked by tag name: any element inside
        // expanders goes to ExpanderXmlToTree. An empty container gives an empty, non-null list.
        List<ExpanderTree> expanderTreeList = new ArrayList<ExpanderTree>();
        // One converter is reused for all expanders of this resource.
        ExpanderXmlToTree expanderXmlToTree = new ExpanderXmlToTree(expansionResourceTree.getDataRef());
        List<Element> expanderXmlElementList = XmlElementReader.getChildElements(expanderGroupContainerElement);
        for (Element expanderXmlElement : expanderXmlElementList) {
            ExpanderTree expanderTree = expanderXmlToTree.importFull(expanderXmlElement);
            expanderTreeList.add(expanderTree);
        }
        return expanderTreeList;
    }

    private List<FeatureTree> importFeatures(Element featureGroupContainerElement, ExpansionResourceTree expansionResourceTree) {
        List<FeatureTree> featureTreeList = new ArrayList<FeatureTree>();
        // Same pattern as importExpanders, applied to features; the converter is created once per
        // group, not once per feature.
        FeatureXmlToTree featureXmlToTree = new FeatureXmlToTree(expansionResourceTree.getDataRef());
        List<Element> featureXmlElementList = XmlElementReader.getChildElements(featureGroupContainerElement);
        for (Element featureXmlElement : featureXmlElementList) {
            FeatureTree featureTree = featureXmlToTree.importFull(featureXmlElement);
            featureTreeList.add(featureTree);
        }
        return featureTreeList;
    }

    private List<AdditionalExpansionStepTree> importAdditionalExpansionSteps(Element additionalExpansionStepGroupContainerElement, ExpansionResourceTree expansionResourceTree) {
        List<AdditionalExpansionStepTree> additionalExpansionStepTreeList = new ArrayList<AdditionalExpansionStepTree>();
        // Additional expansion steps follow the same pattern, and each step gets this resource's
        // data ref as its parent.
        AdditionalExpansionStepXmlToTree additionalExpansionStepXmlToTree = new AdditionalExpansionStepXmlToTree(expansionResourceTree.getDataRef());
        List<Element> additionalExpansionStepXmlElementList = XmlElementReader.getChildElements(additionalExpansionStepGroupContainerElement);
        for (Element additionalExpansionStepXmlElement : additionalExpansionStepXmlElementList) {
            AdditionalExpansionStepTree additionalExpansionStepTree = additionalExpansionStepXmlToTree.importFull(additionalExpansionStepXmlElement);
            additionalExpansionStepTreeList.add(additionalExpansionStepTree);
        }
        return additionalExpansionStepTreeList;
    }

    private List<DataResourceTree> importDataResources(Element dataResourceGroupContainerElement, ExpansionResourceTree expansionResourceTree) {
        List<DataResourceTree> dataResourceTreeList = new ArrayList<DataResourceTree>();
        // Data resources are converted in document order, so the list order matches the XML order.
        DataResourceXmlToTree dataResourceXmlToTree = new DataResourceXmlToTree(expansionResourceTree.getDataRef());
        List<Element> dataResourceXmlElementList = XmlElementReader.getChildElements(dataResourceGroupContainerElement);
        for (Element dataResourceXmlElement : dataResourceXmlElementList) {
            DataResourceTree dataResourceTree = dataResourceXmlToTree.importFull(dataResourceXmlElement);
            dataResourceTreeList.add(dataResourceTree);
        }
        return dataResourceTreeList;
    }

    private List<ModelResourceTree> importModelResources(Element modelResourceGroupContainerElement, ExpansionResourceTree expansionResourceTree) {
        List<ModelResourceTree> modelResourceTreeList = new ArrayList<ModelResourceTree>();
        // Model resources are read the same way as the other groups.
        ModelResourceXmlToTree modelResourceXmlToTree = new ModelResourceXmlToTree(expansionResourceTree.getDataRef());
        List<Element> modelResourceXmlElementList = XmlElementReader.getChildElements(modelResourceGroupContainerElement);
        for (Element modelResourceXmlElement : modelResourceXmlElementList) {
            ModelResourceTree modelResourceTree = modelResourceXmlToTree.importFull(modelResourceXmlElement);
            modelResourceTreeList.add(modelResourceTree);
        }
        return modelResourceTreeList;
    }

    private List<ExpansionResourceDependencyTree> importExpansionResourceDependencys(Element expansionResourceDependencyGroupContainerElement, ExpansionResourceTree expansionResourceTree) {
        List<ExpansionResourceDependencyTree> expansionResourceDependencyTreeList = new ArrayList<ExpansionResourceDependencyTree>();
        // Expansion resource dependencies yield one tree per child element of the container.
        ExpansionResourceDependencyXmlToTree expansionResourceDependencyXmlToTree = new ExpansionResourceDependencyXmlToTree(expansionResourceTree.getDataRef());
        List<Element> expansionResourceDependencyXmlElementList = XmlElementReader.getChildElements(expansionResourceDependencyGroupContainerElement);
        for (Element expansionResourceDependencyXmlElement : expansionResourceDependencyXmlElementList) {
            ExpansionResourceDependencyTree expansionResourceDependencyTree = expansionResourceDependencyXmlToTree.importFull(expansionResourceDependencyXmlElement);
            expansionResourceDependencyTreeList.add(expansionResourceDependencyTree);
        }
        return expansionResourceDependencyTreeList;
    }

    private List<ClassPathDependencyTree> importClassPathDependencys(Element classPathDependencyGroupContainerElement, ExpansionResourceTree expansionResourceTree) {
        List<ClassPathDependencyTree> classPathDependencyTreeList = new ArrayList<ClassPathDependencyTree>();
        // Class path dependencies come from the resources package converter. This group is filled
        // only from inline XML, because the directory import in ExpansionResourceXmlReader has no
        // step for it.
        ClassPathDependencyXmlToTree classPathDependencyXmlToTree = new ClassPathDependencyXmlToTree(expansionResourceTree.getDataRef());
        for (Element classPathDependencyXmlElement : XmlElementReader.getChildElements(classPathDependencyGroupContainerElement)) {
            classPathDependencyTreeList.add(classPathDependencyXmlToTree.importFull(classPathDependencyXmlElement));
        }
        return classPathDependencyTreeList;
    }


}
