/*
 * Reads one external-resource XML element into a new ExternalResourceTree. It walks the element's
 * direct children, matches each tag name against the five coordinate fields, and copies the
 * child's text through the matching setter. The id and name are never set here, so trees read this
 * way keep id 0 and an empty name.
 */
package net.pellenor.resources;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExternalResourceXmlToTree {
    private final DataRef parentDataRef;

    public ExternalResourceXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExternalResourceXmlToTree() {
        // Without a parent reference, the field holds NullDataRef.EMPTY_DATA_REF instead of null.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExternalResourceTree importFull(Element externalResourceXml) {
        ExternalResourceTree externalResourceTree = new ExternalResourceTree();
        
        // Tag matching is exact and case-sensitive. A tag matching none of the five is skipped, a
        // missing tag leaves its field at the empty default, and a repeated tag overwrites the
        // earlier one: children version "1.0" then version "2.0" leave the version at "2.0".
        for (Element fieldElement : XmlElementReader.getChildElements(externalResourceXml)) {
            String tagName = fieldElement.getTagName();
            if (tagName.equals("groupId")) {
                externalResourceTree.setGroupId(XmlElementReader.getElementText(fieldElement));
                continue;
            }
            if (tagName.equals("artifactId")) {
                externalResourceTree.setArtifactId(XmlElementReader.getElementText(fieldElement));
                continue;
            }
            if (tagName.equals("version")) {
                externalResourceTree.setVersion(XmlElementReader.getElementText(fieldElement));
                continue;
            }
            if (tagName.equals("classifier")) {
                externalResourceTree.setClassifier(XmlElementReader.getElementText(fieldElement));
                continue;
            }
            if (tagName.equals("subdirectory")) {
                externalResourceTree.setSubdirectory(XmlElementReader.getElementText(fieldElement));
                continue;
            }
        }
        return externalResourceTree;
    }
}
