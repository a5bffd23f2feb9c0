/*
 * Converts one data element's DOM element into a DataElementTree. The name attribute is set first.
 * Each child element is then dispatched on its tag: plain tags set text properties,
 * dataElementType is parsed as a reference, and each container tag is expanded by a private helper
 * into a list of child trees. Every helper builds its per-kind XmlToTree converter with the tree's
 * own DataRef, and the name is set before any helper asks the tree for that reference. Tags that
 * match no branch are skipped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataElementXmlToTree {

    private final DataRef parentDataRef;

    public DataElementXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * The readers in this package use this form, which leaves the parent as
     * NullDataRef.EMPTY_DATA_REF.
     */
    public DataElementXmlToTree() {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public DataElementTree importFull(Element dataElementXml) {

        DataElementTree dataElementTree = new DataElementTree();
        String name = dataElementXml.getAttribute("name");
        dataElementTree.setName(name);

        // One reference parser is created per element and used for its dataElementType child.
        DataElementTypeDataRefXmlReader dataElementTypeDataRefXmlReader = new DataElementTypeDataRefXmlReader();

        // Tags are compared with String.equals, so matching is exact and case-sensitive. A
        // repeated container tag replaces the list built from the earlier one instead of adding to
        // it.
        for (Element element : XmlElementReader.getChildElements(dataElementXml)) {

            String tagName = element.getTagName();

            if (tagName.equals("packageName")) {
                dataElementTree.setPackageName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("description")) {
                dataElementTree.setDescription(XmlElementReader.getElementText(element));
            } else if (tagName.equals("disabled")) {
                // The disabled value is passed on as the raw element text, with no conversion
                // here.
                dataElementTree.setDisabled(XmlElementReader.getElementText(element));
            } else if (tagName.equals("dataElementType")) {
                dataElementTree.setType(dataElementTypeDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("fields")) {
                dataElementTree.setFields(importFields(element, dataElementTree));
            } else if (tagName.equals("finders")) {
                dataElementTree.setFinders(importFinders(element, dataElementTree));
            } else if (tagName.equals("dataCommands")) {
                dataElementTree.setDataCommands(importDataCommands(element, dataElementTree));
            } else if (tagName.equals("dataProjections")) {
                dataElementTree.setDataProjections(importDataProjections(element, dataElementTree));
            } else if (tagName.equals("dataOptions")) {
                dataElementTree.setDataOptions(importDataOptions(element, dataElementTree));
            } else if (tagName.equals("dataChildren")) {
                // The XML tag is dataChildren, while the tree property it fills is named
                // DataChilds.
                dataElementTree.setDataChilds(importDataChilds(element, dataElementTree));
            } else if (tagName.equals("dataStates")) {
                dataElementTree.setDataStates(importDataStates(element, dataElementTree));
            } else if (tagName.equals("dataWaterfalls")) {
                dataElementTree.setDataWaterfalls(importDataWaterfalls(element, dataElementTree));
            }

        }

        return dataElementTree;

    }

    /**
     * Each child of the container becomes one FieldTree, in document order. An empty container
     * yields an empty list rather than null, and the same holds for every helper below.
     */
    private List<FieldTree> importFields(Element containerElement, DataElementTree dataElementTree) {

        List<FieldTree> fieldTreeList = new ArrayList<>();

        // One converter is built per container and reused for all its children, each of which is
        // handed the owning element's DataRef.
        FieldXmlToTree fieldXmlToTree = new FieldXmlToTree(dataElementTree.getDataRef());

        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            FieldTree fieldTree = fieldXmlToTree.importFull(element);
            fieldTreeList.add(fieldTree);
        }

        return fieldTreeList;

    }

    /**
     * Every child element is treated as a finder, whatever its tag, because the container's
     * children are not filtered.
     */
    private List<FinderTree> importFinders(Element containerElement, DataElementTree dataElementTree) {

        List<FinderTree> finderTreeList = new ArrayList<>();

        FinderXmlToTree finderXmlToTree = new FinderXmlToTree(dataElementTree.getDataRef());

        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            FinderTree finderTree = finderXmlToTree.importFull(element);
            finderTreeList.add(finderTree);
        }

        return finderTreeList;

    }

    /**
     * The order of commands in the list follows their order in the XML.
     */
    private List<DataCommandTree> importDataCommands(Element containerElement, DataElementTree dataElementTree) {

        List<DataCommandTree> dataCommandTreeList = new ArrayList<>();

        DataCommandXmlToTree dataCommandXmlToTree = new DataCommandXmlToTree(dataElementTree.getDataRef());

        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            DataCommandTree dataCommandTree = dataCommandXmlToTree.importFull(element);
            dataCommandTreeList.add(dataCommandTree);
        }

        return dataCommandTreeList;

    }

    private List<DataProjectionTree> importDataProjections(Element containerElement, DataElementTree dataElementTree) {

        List<DataProjectionTree> dataProjectionTreeList = new ArrayList<>();

        DataProjectionXmlToTree dataProjectionXmlToTree = new DataProjectionXmlToTree(dataElementTree.getDataRef());

        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            DataProjectionTree dataProjectionTree = dataProjectionXmlToTree.importFull(element);
            dataProjectionTreeList.add(dataProjectionTree);
        }

        return dataProjectionTreeList;

    }

    /**
     * Options are read only from the element's own XML, since the directory-based reader loads no
     * separate options files.
     */
    private List<DataOptionTree> importDataOptions(Element containerElement, DataElementTree dataElementTree) {

        List<DataOptionTree> dataOptionTreeList = new ArrayList<>();

        DataOptionXmlToTree dataOptionXmlToTree = new DataOptionXmlToTree(dataElementTree.getDataRef());

        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            DataOptionTree dataOptionTree = dataOptionXmlToTree.importFull(element);
            dataOptionTreeList.add(dataOptionTree);
        }

        return dataOptionTreeList;

    }

    private List<DataChildTree> importDataChilds(Element containerElement, DataElementTree dataElementTree) {

        List<DataChildTree> dataChildTreeList = new ArrayList<>();

        DataChildXmlToTree dataChildXmlToTree = new DataChildXmlToTree(dataElementTree.getDataRef());

        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            DataChildTree dataChildTree = dataChildXmlToTree.importFull(element);
            dataChildTreeList.add(dataChildTree);
        }

        return dataChildTreeList;

    }

    /**
     * The DataRef is taken once before the loop, so every state in this container receives the
     * same reference.
     */
    private List<DataStateTree> importDataStates(Element containerElement, DataElementTree dataElementTree) {

        List<DataStateTree> dataStateTreeList = new ArrayList<>();

        DataStateXmlToTree dataStateXmlToTree = new DataStateXmlToTree(dataElementTree.getDataRef());

        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            DataStateTree dataStateTree = dataStateXmlToTree.importFull(element);
            dataStateTreeList.add(dataStateTree);
        }

        return dataStateTreeList;
        
    }

    /**
     * The waterfall list is built the same way as the others: one converter and one tree per
     * child, kept in document order.
     */
    private List<DataWaterfallTree> importDataWaterfalls(Element containerElement, DataElementTree dataElementTree) {

        List<DataWaterfallTree> dataWaterfallTreeList = new ArrayList<>();

        DataWaterfallXmlToTree dataWaterfallXmlToTree = new DataWaterfallXmlToTree(dataElementTree.getDataRef());

        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            DataWaterfallTree dataWaterfallTree = dataWaterfallXmlToTree.importFull(element);
            dataWaterfallTreeList.add(dataWaterfallTree);
        }

        return dataWaterfallTreeList;
        
    }

}
