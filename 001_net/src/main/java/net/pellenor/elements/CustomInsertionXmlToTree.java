/*
 * Turns one customInsertion DOM element into a CustomInsertionTree. It copies the name attribute
 * and stores the parent data reference given at construction as the tree's artifact. It then walks
 * the direct child elements, passing customAnchor and customFeature children to their own
 * data-reference readers and copying the text of a content child.
 */
package net.pellenor.elements;

import net.pellenor.expansion.CustomFeatureDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class CustomInsertionXmlToTree {
    private final DataRef parentDataRef;

    public CustomInsertionXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Without a parent, the artifact falls back to the shared empty data reference rather than
     * null.
     */
    public CustomInsertionXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public CustomInsertionTree importFull(Element customInsertionXml){
        CustomInsertionTree customInsertionTree = new CustomInsertionTree();

        String name = customInsertionXml.getAttribute("name");
        customInsertionTree.setName(name);
        customInsertionTree.setArtifact(parentDataRef);

        CustomAnchorDataRefXmlReader customAnchorDataRefXmlReader = new CustomAnchorDataRefXmlReader();
        CustomFeatureDataRefXmlReader customFeatureDataRefXmlReader = new CustomFeatureDataRefXmlReader();


        // Child tags other than the three below are skipped silently. A repeated tag calls its
        // setter again for each occurrence.
        for (Element element : XmlElementReader.getChildElements(customInsertionXml)) {
            String tagName = element.getTagName();

            if (tagName.equals("customAnchor")) {
                customInsertionTree.setCustomAnchor(customAnchorDataRefXmlReader.parseDataRef(element));

            } else if (tagName.equals("customFeature")) {
                customInsertionTree.setCustomFeature(customFeatureDataRefXmlReader.parseDataRef(element));

            } else if (tagName.equals("content")) {
                customInsertionTree.setContent(XmlElementReader.getElementText(element));

            }

        }

        return customInsertionTree;
    }

}
