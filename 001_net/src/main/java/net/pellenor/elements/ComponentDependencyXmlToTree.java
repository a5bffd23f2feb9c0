/*
 * Builds a ComponentDependencyTree from one XML element. The element's name attribute becomes the
 * tree name. The child elements are then walked twice: the first pass fills the dependsOn
 * reference and the isManyToMany flag, and the second copies the version attribute of each
 * dependsOn child. Child tags other than these two are ignored.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ComponentDependencyXmlToTree {

    private final DataRef parentDataRef;

    public ComponentDependencyXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ComponentDependencyXmlToTree() {
        // With no parent given, the parent reference is the shared empty data reference rather
        // than null.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }


    public ComponentDependencyTree importFull(Element componentDependencyXml) {
        ComponentDependencyTree componentDependencyTree = new ComponentDependencyTree();
        String name = componentDependencyXml.getAttribute("name");
        componentDependencyTree.setName(name);

        ComponentDataRefXmlReader componentDataRefXmlReader = new ComponentDataRefXmlReader();

        // Each matching child overwrites the value set before it, so when there are several
        // dependsOn or isManyToMany children, the last one wins.
        for(Element element : XmlElementReader.getChildElements(componentDependencyXml)) {
            String tagName = element.getTagName();
            if(tagName.equals("dependsOn")) {
                componentDependencyTree.setDependsOn(componentDataRefXmlReader.parseDataRef(element));
            } else if(tagName.equals("isManyToMany")) {
                componentDependencyTree.setIsManyToMany(XmlElementReader.getElementBoolean(element));
            }
        }

        // The version is read in its own pass, and the last dependsOn child's version is kept;
        // with no dependsOn child, setDependsOnVersion is never called.
        for(Element element : XmlElementReader.getChildElements(componentDependencyXml)) {
            if(element.getTagName().equals("dependsOn")) {
                componentDependencyTree.setDependsOnVersion(element.getAttribute("version"));
            }
        }

        return componentDependencyTree;
    }
}
