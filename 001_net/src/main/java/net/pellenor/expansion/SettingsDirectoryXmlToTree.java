/*
 * Builds a SettingsDirectoryTree from an XML element by scanning its child elements and
 * dispatching on each tag name to a text read or a DataRef reader.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class SettingsDirectoryXmlToTree {
    private final DataRef parentDataRef;

    public SettingsDirectoryXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public SettingsDirectoryXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public SettingsDirectoryTree importFull(Element settingsDirectoryXml) {
        SettingsDirectoryTree settingsDirectoryTree = new SettingsDirectoryTree();
        ExpansionSettingsDataRefXmlReader expansionSettingsDataRefXmlReader = new ExpansionSettingsDataRefXmlReader();
        ApplicationExpansionSettingsDataRefXmlReader applicationExpansionSettingsDataRefXmlReader = new ApplicationExpansionSettingsDataRefXmlReader();
        // Unknown tags are ignored, and a missing tag leaves the constructor default. A repeated
        // tag keeps its last value, e.g. two directory children leave the second one's text.
        for (Element element : XmlElementReader.getChildElements(settingsDirectoryXml)) {
            String tagName = element.getTagName();
            // Only directory and the two links are read here; id and name keep the defaults of 0
            // and the empty string.
            if (tagName.equals("directory")) {
                settingsDirectoryTree.setDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("expansionSettings")) {
                settingsDirectoryTree.setExpansionSettings(expansionSettingsDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("applicationExpansionSettings")) {
                settingsDirectoryTree.setApplicationExpansionSettings(applicationExpansionSettingsDataRefXmlReader.parseDataRef(element));
            }
        }

        return settingsDirectoryTree;
    }
}
