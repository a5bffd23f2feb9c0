/*
 * Writes an ExpansionTree as a DOM element built with the given ElementBuilder. exportDetails
 * produces the root element, named by tagName and carrying the expansion name, timestamp and
 * application instance reference. exportFull appends all five child collections as container
 * elements, while exportKernel appends only the expanded expansion resources. Each container hands
 * its items to that child type's own exportFull writer.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ApplicationInstanceDataRefXmlWriter;
import net.pellenor.elements.ArtifactTree;
import net.pellenor.elements.ArtifactTreeToXml;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "expansion" in the constructor. setTagName changes the root element name for
     * every later export done by this instance.
     */
    private String tagName;

    public ExpansionTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "expansion";
    }

    /**
     * Containers are appended in a fixed order: elementInstances, customFeatures, artifacts,
     * customExtensions, expandedExpansionResources. Each is appended even when its list is empty,
     * giving an empty container element, while a null list throws NullPointerException.
     */
    public Element exportFull(ExpansionTree expansionTree) {
        Element expansionXml = exportDetails(expansionTree);
        expansionXml.appendChild(exportElementInstances(expansionTree.getElementInstances()));
        expansionXml.appendChild(exportCustomFeatures(expansionTree.getCustomFeatures()));
        expansionXml.appendChild(exportArtifacts(expansionTree.getArtifacts()));
        expansionXml.appendChild(exportCustomExtensions(expansionTree.getCustomExtensions()));
        expansionXml.appendChild(exportExpandedExpansionResources(expansionTree.getExpandedExpansionResources()));
        return  expansionXml;
    }

    /**
     * Same root element as exportFull, but with only the expandedExpansionResources container
     * appended.
     */
    public Element exportKernel(ExpansionTree expansionTree) {
        Element expansionXml = exportDetails(expansionTree);
        expansionXml.appendChild(exportExpandedExpansionResources(expansionTree.getExpandedExpansionResources()));
        return  expansionXml;
    }

    /**
     * The name goes into the root element through createDataElement. The timestamp field is then
     * appended before the applicationInstance reference field, so children appear in that order.
     */
    public Element exportDetails(ExpansionTree expansionTree) {
        Element expansionXml = elementBuilder.createDataElement(tagName, expansionTree.getName());

        ApplicationInstanceDataRefXmlWriter applicationInstanceDataRefXmlWriter = new ApplicationInstanceDataRefXmlWriter(elementBuilder);

        expansionXml.appendChild(elementBuilder.createDateField("timestamp", expansionTree.getTimestamp()));
        expansionXml.appendChild(applicationInstanceDataRefXmlWriter.createDataRefField("applicationInstance", expansionTree.getApplicationInstance()));
        return expansionXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * A single child writer serves every item in the list, and items are appended in list order.
     */
    private Element exportElementInstances(List<ElementInstanceTree> elementInstanceTreeList) {
        Element containerElement = elementBuilder.createElement("elementInstances");
        ElementInstanceTreeToXml elementInstanceTreeToXml = new ElementInstanceTreeToXml(elementBuilder);
        for(ElementInstanceTree elementInstanceTree: elementInstanceTreeList) {
            containerElement.appendChild(elementInstanceTreeToXml.exportFull(elementInstanceTree));
        }
        return containerElement;
    }

    private Element exportCustomFeatures(List<CustomFeatureTree> customFeatureTreeList) {
        Element containerElement = elementBuilder.createElement("customFeatures");
        CustomFeatureTreeToXml customFeatureTreeToXml = new CustomFeatureTreeToXml(elementBuilder);
        for(CustomFeatureTree customFeatureTree: customFeatureTreeList) {
            containerElement.appendChild(customFeatureTreeToXml.exportFull(customFeatureTree));
        }
        return containerElement;
    }

    private Element exportArtifacts(List<ArtifactTree> artifactTreeList) {
        Element containerElement = elementBuilder.createElement("artifacts");
        ArtifactTreeToXml artifactTreeToXml = new ArtifactTreeToXml(elementBuilder);
        for(ArtifactTree artifactTree: artifactTreeList) {
            containerElement.appendChild(artifactTreeToXml.exportFull(artifactTree));
        }
        return containerElement;
    }

    private Element exportCustomExtensions(List<CustomExtensionTree> customExtensionTreeList) {
        Element containerElement = elementBuilder.createElement("customExtensions");
        CustomExtensionTreeToXml customExtensionTreeToXml = new CustomExtensionTreeToXml(elementBuilder);
        for(CustomExtensionTree customExtensionTree: customExtensionTreeList) {
            containerElement.appendChild(customExtensionTreeToXml.exportFull(customExtensionTree));
        }
        return containerElement;
    }

    private Element exportExpandedExpansionResources(List<ExpandedExpansionResourceTree> expandedExpansionResourceTreeList) {
        // Always present in both exportFull and exportKernel output, even when the list is empty.
        Element containerElement = elementBuilder.createElement("expandedExpansionResources");
        ExpandedExpansionResourceTreeToXml expandedExpansionResourceTreeToXml = new ExpandedExpansionResourceTreeToXml(elementBuilder);
        for (ExpandedExpansionResourceTree expandedExpansionResourceTree : expandedExpansionResourceTreeList) {
            containerElement.appendChild(expandedExpansionResourceTreeToXml.exportFull(expandedExpansionResourceTree));
        }
        return containerElement;
    }

}
