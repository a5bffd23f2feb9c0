/*
 * Converts one libraryDependencyFile element into a LibraryDependencyFileTree by scanning its
 * child elements. A directory child supplies the directory text, and an nsfInstallation child is
 * parsed into a data reference.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LibraryDependencyFileXmlToTree {

    private final DataRef parentDataRef;

    public LibraryDependencyFileXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public LibraryDependencyFileXmlToTree() {
        // Both import paths in LibraryDependencyFileXmlReader use this constructor, which gives an
        // empty parent reference.
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public LibraryDependencyFileTree importFull(Element libraryDependencyFileXml) {
        LibraryDependencyFileTree libraryDependencyFileTree = new LibraryDependencyFileTree();
        NsfInstallationDataRefXmlReader nsfInstallationDataRefXmlReader = new NsfInstallationDataRefXmlReader();

        // Unknown tags are skipped, a repeated tag overwrites the earlier value, and a missing tag
        // leaves the tree's default in place.
        for (Element childElement : XmlElementReader.getChildElements(libraryDependencyFileXml)) {
            String fieldName = childElement.getTagName();
            if (fieldName.equals("directory")) {
                libraryDependencyFileTree.setDirectory(XmlElementReader.getElementText(childElement));
            } else if (fieldName.equals("nsfInstallation")) {
                libraryDependencyFileTree.setNsfInstallation(nsfInstallationDataRefXmlReader.parseDataRef(childElement));
            }
        }

        return libraryDependencyFileTree;
    }

}
