/*
 * Builds a ModelLoadingStepTree from one XML element: the name comes from its name attribute, and
 * child elements fill in the previous step and the implementation text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelLoadingStepXmlToTree {
    private final DataRef parentDataRef;

    public ModelLoadingStepXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ModelLoadingStepXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ModelLoadingStepTree importFull(Element modelLoadingStepXml) {
        ModelLoadingStepTree modelLoadingStepTree = new ModelLoadingStepTree();

        String name = modelLoadingStepXml.getAttribute("name");
        modelLoadingStepTree.setName(name);

        ModelLoadingStepDataRefXmlReader modelLoadingStepDataRefXmlReader = new ModelLoadingStepDataRefXmlReader();

        // Unknown child tags are skipped, a repeated tag overwrites the earlier value, and a
        // missing previousStep leaves the tree's default DataRef.
        for(Element element: XmlElementReader.getChildElements(modelLoadingStepXml)) {
            String tagName = element.getTagName();
            if(tagName.equals("previousStep")) {
                // The child becomes a ModelLoadingStepDataRef by name, or the empty data ref if
                // the element is undefined.
                modelLoadingStepTree.setPreviousStep(modelLoadingStepDataRefXmlReader.parseDataRef(element));
            }
            else if(tagName.equals("implementation")) {
                modelLoadingStepTree.setImplementation(XmlElementReader.getElementText(element));
            }
        }

        return modelLoadingStepTree;
    }
}
