/*
 * Writes a dependency tree as an XML element, named componentDependency unless setTagName changes
 * it. The element holds the dependency name, a dependsOn reference child, an isManyToMany boolean
 * child and, when present, a version attribute on dependsOn.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ComponentDependencyTreeToXml {
    private final ElementBuilder elementBuilder;
    private String tagName;

    public ComponentDependencyTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "componentDependency";
    }

    /**
     * Full and kernel export produce the same output because the tree has no child collections.
     */
    public Element exportFull(ComponentDependencyTree componentDependencyTree) {
        // Add children - there are none.

        return exportDetails(componentDependencyTree);
    }

    public Element exportKernel(ComponentDependencyTree componentDependencyTree) {
        // Add children - there are none.

        return exportDetails(componentDependencyTree);
    }

    public Element exportDetails(ComponentDependencyTree componentDependencyTree) {
        Element componentDependencyXml = this.elementBuilder.createDataElement(tagName, componentDependencyTree.getName());

        // Add fields.
        ComponentDataRefXmlWriter componentDataRefXmlWriter = new ComponentDataRefXmlWriter(this.elementBuilder);
        // Only dependsOn is written; this method does not emit the component reference.
        componentDependencyXml.appendChild(componentDataRefXmlWriter.createDataRefField("dependsOn", componentDependencyTree.getDependsOn()));

        componentDependencyXml.appendChild(this.elementBuilder.createBooleanField("isManyToMany",componentDependencyTree.getIsManyToMany()));

        // The version is added afterwards by finding the first dependsOn descendant, which is the
        // child appended just above.
        Element dependsOnElement = (Element) componentDependencyXml.getElementsByTagName("dependsOn").item(0);
        if (componentDependencyTree.getDependsOnVersion() != null) {
            dependsOnElement.setAttribute("version", componentDependencyTree.getDependsOnVersion());
        }


        return componentDependencyXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
