/*
 * Builds a SettingTypeTree from a setting type DOM element: the name comes from the name
 * attribute, and the component and element type canonical name come from child elements with those
 * tags. The id keeps its default 0 because the XML carries none.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class SettingTypeXmlToTree {

    /**
     * The no-argument constructor sets this to NullDataRef.EMPTY_DATA_REF.
     */
    private final DataRef parentDataRef;

    public SettingTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public SettingTypeXmlToTree() {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public SettingTypeTree importFull(Element settingTypeXml) {

        // read root SettingType extracted from <settingType> which is made unique by
        // the name attribute
        SettingTypeTree settingTypeTree = new SettingTypeTree();
        // DOM getAttribute returns an empty string for a missing attribute, so an element without
        // a name attribute yields an empty name rather than null.
        String name = settingTypeXml.getAttribute("name");
        settingTypeTree.setName(name);

        // read fields
        for (Element element : XmlElementReader.getChildElements(settingTypeXml)) {
            String fieldName = element.getTagName();

            // Unknown child tags are skipped silently, and a repeated tag overwrites the value, so
            // the last occurrence wins.
            if (fieldName.equals("component")) {
                settingTypeTree.setComponent(XmlElementReader.getElementText(element));
            } else if (fieldName.equals("elementTypeCanonicalName")) {
                settingTypeTree.setElementTypeCanonicalName(XmlElementReader.getElementText(element));
            }
        }

        // read child elements
        // - none -

        return settingTypeTree;
    }

}
