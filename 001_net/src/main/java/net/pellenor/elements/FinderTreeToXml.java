/*
 * Builds the XML element for a FinderTree through a shared ElementBuilder, so every element it
 * creates belongs to that builder's document. exportDetails makes the root element, named by
 * tagName and carrying the finder's name and a description text field. exportFull and exportKernel
 * then append container elements for the child lists, converting each entry with
 * FinderOptionTreeToXml or FieldOperatorPairTreeToXml.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * TreeToXml for the FinderTree model
 */
public class FinderTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to finder; a value set through setTagName applies to every later export by this
     * instance.
     */
    private String tagName;

    public FinderTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "finder";
    }

    public Element exportFull(FinderTree finderTree) {
        Element finderXml = exportDetails(finderTree);
        // Container elements are appended even for empty lists, so an empty list still writes an
        // empty fieldOperatorPairs or finderOptions element.
        finderXml.appendChild(exportFieldOperatorPairs(finderTree.getFieldOperatorPairs()));
        finderXml.appendChild(exportFinderOptions(finderTree.getFinderOptions()));

        return finderXml;
    }

    /**
     * Exports a finder kernel without data-elements or field-operator pairs
     *
     * @param finderTree
     * @return the finder element
     */
    public Element exportKernel(FinderTree finderTree) {
        // FinderXmlReader.importFromDirectory fills the field-operator pairs through
        // ModelDirectories.importAllModels, not from this element.
        Element finderXml = exportDetails(finderTree);
        finderXml.appendChild(exportFinderOptions(finderTree.getFinderOptions()));

        return finderXml;
    }

    public Element exportDetails(FinderTree finderTree) {
        Element finderXml = elementBuilder.createDataElement(tagName, finderTree.getName());

        finderXml.appendChild(elementBuilder.createTextField("description", finderTree.getDescription()));

        return finderXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private Element exportFieldOperatorPairs(List<FieldOperatorPairTree> fieldOperatorPairTreeList) {
        Element containerElement = elementBuilder.createElement("fieldOperatorPairs");

        FieldOperatorPairTreeToXml fieldOperatorPairTreeToXml = new FieldOperatorPairTreeToXml(elementBuilder);

        // Entries keep their list order inside the container.
        for (FieldOperatorPairTree fieldOperatorPairTree: fieldOperatorPairTreeList) {
            containerElement.appendChild(fieldOperatorPairTreeToXml.exportFull(fieldOperatorPairTree));
        }

        return containerElement;

    }

    private Element exportFinderOptions(List<FinderOptionTree> finderOptionTreeList) {
        Element containerElement = elementBuilder.createElement("finderOptions");

        FinderOptionTreeToXml finderOptionTreeToXml = new FinderOptionTreeToXml(elementBuilder);

        for (FinderOptionTree finderOptionTree: finderOptionTreeList) {
            containerElement.appendChild(finderOptionTreeToXml.exportFull(finderOptionTree));
        }

        return containerElement;
    }
}
