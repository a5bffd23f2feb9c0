package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Builds a CustomFeatureTree from a customFeature element; only the name attribute is read, the
 * expansion is the parent and the id keeps its default.
 */
public class CustomFeatureXmlToTree {

    private final DataRef parentDataRef;

    public CustomFeatureXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public CustomFeatureXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public CustomFeatureTree importFull(Element customFeatureXml) {
        CustomFeatureTree customFeatureTree = new CustomFeatureTree();
        // A missing name attribute gives an empty name under DOM getAttribute.
        String name = customFeatureXml.getAttribute("name");
        customFeatureTree.setName(name);
        customFeatureTree.setExpansion(parentDataRef);
        for (Element child : XmlElementReader.getChildElements(customFeatureXml)) {
            String tag = child.getTagName();
        }
        return customFeatureTree;
    }
}
