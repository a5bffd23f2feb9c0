/*
 * Turns a classPathDependency DOM element into a ClassPathDependencyTree. The parent DataRef given
 * at construction becomes the tree's expansion resource, and the no-argument constructor uses
 * NullDataRef.EMPTY_DATA_REF instead. Child tags are matched by name to fill the options and the
 * four text fields.
 */
package net.pellenor.resources;

import java.util.stream.Collectors;

import net.pellenor.elements.OptionXmlToTree;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ClassPathDependencyXmlToTree {

    private final DataRef parentDataRef;

    public ClassPathDependencyXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ClassPathDependencyXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ClassPathDependencyTree importFull(Element classPathDependencyXml) {

        ClassPathDependencyTree classPathDependencyTree = new ClassPathDependencyTree();
        // The expansion resource comes from the constructor, not from the XML.
        classPathDependencyTree.setExpansionResource(parentDataRef);

        // Unknown tags are ignored, and for a repeated tag the last one wins. The element's own
        // tag is not checked. Without an "options" child, setOptions is never called. Id and name
        // are never read here.
        for (Element element : XmlElementReader.getChildElements(classPathDependencyXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("options")) {
                // Each child of "options" is converted by a new OptionXmlToTree.
                classPathDependencyTree.setOptions(
                        XmlElementReader.getChildElements(element).stream()
                                .map(optionElement -> new OptionXmlToTree().importFull(optionElement))
                                .collect(Collectors.toList()));
            } else if (tagName.equals("group")) {
                classPathDependencyTree.setGroup(XmlElementReader.getElementText(element));
            } else if (tagName.equals("artifact")) {
                classPathDependencyTree.setArtifact(XmlElementReader.getElementText(element));
            } else if (tagName.equals("version")) {
                classPathDependencyTree.setVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("classifier")) {
                classPathDependencyTree.setClassifier(XmlElementReader.getElementText(element));
            }
        }

        return classPathDependencyTree;
    }
}
