/*
 * Builds a DataProjectionTree from its XML element, the reverse of DataProjectionTreeToXml. The
 * name comes from an attribute and disabled from a text child. The referenceFields and
 * calculatedFields containers are handed item by item to the field converters, each given the new
 * projection's ref as parent. Child tags it does not know are skipped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataProjectionXmlToTree {

    /**
     * Ref of the owner, stored as the tree's data element; the no-argument constructor uses
     * NullDataRef.EMPTY_DATA_REF for a projection read without one.
     */
    private final DataRef parentDataRef;

    public DataProjectionXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public DataProjectionXmlToTree() {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public DataProjectionTree importFull(Element dataProjectionXml) {

        DataProjectionTree dataProjectionTree =
            new DataProjectionTree();

        // Under DOM rules, a missing name attribute yields an empty string, not null.
        String name = dataProjectionXml.getAttribute("name");
        dataProjectionTree.setName(name);
        // Name and parent are set before any child is read, so the ref later passed to the field
        // converters is taken after both are in place.
        dataProjectionTree.setDataElement(parentDataRef);

        // If a container tag appears twice, the later list is set last and wins.
        for (Element element : XmlElementReader.getChildElements(dataProjectionXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("disabled")) {
                dataProjectionTree.setDisabled(XmlElementReader.getElementText(element));

            }
            else if (tagName.equals("referenceFields")) {
                dataProjectionTree.setReferenceFields(
                    importReferenceFields(element, dataProjectionTree));

            }
            else if (tagName.equals("calculatedFields")) {
                dataProjectionTree.setCalculatedFields(
                    importCalculatedFields(element, dataProjectionTree));

            }
        }

        return dataProjectionTree;
    }

//----- Private methods

    private List<ReferenceFieldTree> importReferenceFields(Element containerElement, DataProjectionTree dataProjectionTree) {

        List<ReferenceFieldTree> referenceFieldTreeList =
            new ArrayList<ReferenceFieldTree>();

        // One converter per container, built with the projection's ref, reads every child element
        // whatever its tag.
        ReferenceFieldXmlToTree referenceFieldXmlToTree =
            new ReferenceFieldXmlToTree(dataProjectionTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ReferenceFieldTree referenceFieldTree =
                referenceFieldXmlToTree.importFull(element);
            referenceFieldTreeList.add(referenceFieldTree);
        }
        return referenceFieldTreeList;
    }

    private List<CalculatedFieldTree> importCalculatedFields(Element containerElement, DataProjectionTree dataProjectionTree) {

        List<CalculatedFieldTree> calculatedFieldTreeList =
            new ArrayList<CalculatedFieldTree>();

        CalculatedFieldXmlToTree calculatedFieldXmlToTree =
            new CalculatedFieldXmlToTree(dataProjectionTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            CalculatedFieldTree calculatedFieldTree =
                calculatedFieldXmlToTree.importFull(element);
            calculatedFieldTreeList.add(calculatedFieldTree);
        }
        return calculatedFieldTreeList;
    }
}
