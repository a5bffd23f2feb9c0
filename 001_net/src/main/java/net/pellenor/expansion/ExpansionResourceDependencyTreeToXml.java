/*
 * Exports a dependency tree as an XML element. The element's tag defaults to
 * expansionResourceDependency and can be changed with setTagName. It is created through
 * ElementBuilder.createDataElement with the tree's name, and it gets a dependsOn child written by
 * ExpansionResourceDataRefXmlWriter. exportFull and exportKernel both delegate to exportDetails,
 * so all three produce the same element.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionResourceDependencyTreeToXml {
    private final ElementBuilder elementBuilder;
    private String tagName;

    public ExpansionResourceDependencyTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "expansionResourceDependency";
    }

    public Element exportFull(ExpansionResourceDependencyTree expansionResourceDependencyTree) {
        return this.exportDetails(expansionResourceDependencyTree);
    }

    public Element exportKernel(ExpansionResourceDependencyTree expansionResourceDependencyTree) {
        return this.exportDetails(expansionResourceDependencyTree);
    }

    public Element exportDetails(ExpansionResourceDependencyTree expansionResourceDependencyTree) {
        Element expansionResourceDependencyXml = this.elementBuilder.createDataElement(this.tagName, expansionResourceDependencyTree.getName());
        var expansionResourceDataRefXmlWriter = new ExpansionResourceDataRefXmlWriter(this.elementBuilder);

        
        expansionResourceDependencyXml.appendChild(expansionResourceDataRefXmlWriter.createDataRefField("dependsOn", expansionResourceDependencyTree.getDependsOn()));

        return expansionResourceDependencyXml;
    }

    /**
     * Affects only exports made after this call, because exportDetails reads the field each time
     * it runs.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
