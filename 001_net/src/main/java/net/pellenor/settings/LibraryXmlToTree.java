/*
 * Parses one library XML element into a LibraryTree. The name comes from the "name" attribute.
 * Each child element is matched by tag name to a field, and the technology child is read as a
 * DataRef by TechnologyDataRefXmlReader.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LibraryXmlToTree {
    
    private final DataRef parentDataRef;

    public LibraryXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public LibraryXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public LibraryTree importFull(Element libraryXml) {
         LibraryTree libraryTree = new LibraryTree();
        // By the DOM contract, a missing name attribute gives an empty string, not null.
        String name = libraryXml.getAttribute("name");
        libraryTree.setName(name);
        TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();
        // Children with unknown tags are ignored. If a known tag repeats, the last one wins,
        // because each match overwrites the field.
        for (Element element : XmlElementReader.getChildElements(libraryXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("groupId")) {
                libraryTree.setGroupId(XmlElementReader.getElementText(element));
            } else  if (tagName.equals("artifactId")) {
                libraryTree.setArtifactId(XmlElementReader.getElementText(element));
            } else  if (tagName.equals("version")) {
                libraryTree.setVersion(XmlElementReader.getElementText(element));
            } else  if (tagName.equals("technology")) {
                libraryTree.setTechnology(technologyDataRefXmlReader.parseDataRef(element));
            } else  if (tagName.equals("type")) {
                libraryTree.setType(XmlElementReader.getElementText(element));
            } else  if (tagName.equals("directory")) {
                libraryTree.setDirectory(XmlElementReader.getElementText(element));
            }
        }
        return libraryTree;
   }

}
