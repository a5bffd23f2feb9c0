/*
 * Builds an NsfInstallationTree from a DOM element. The name comes from the element's name
 * attribute. Each child element is then dispatched by tag name: version and directory tags are
 * read as text, expansionResources children are mapped one by one to data refs, and the
 * expanderConfigFiles children are handed to ExpanderConfigFileXmlToTree.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class NsfInstallationXmlToTree {

    private final DataRef parentDataRef;

    public NsfInstallationXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Falls back to NullDataRef.EMPTY_DATA_REF, so the field is not left null.
     */
    public NsfInstallationXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public NsfInstallationTree importFull(Element nsfInstallationXml) {
        NsfInstallationTree nsfInstallationTree = new NsfInstallationTree();
        // The name is set before the children are read, so the tree already carries it when the
        // expanderConfigFiles branch asks the tree for its data ref.
        String name = nsfInstallationXml.getAttribute("name");
        nsfInstallationTree.setName(name);
        // One reader is made per import and reused for every expansionResources child.
        ExpansionResourceDataRefXmlReader expansionResourceDataRefXmlReader = new ExpansionResourceDataRefXmlReader();
        // Children are handled in document order. A tag that matches no branch is skipped, a tag
        // that appears twice calls its setter twice, and an absent tag leaves that property as the
        // new tree had it.
        for (Element element : XmlElementReader.getChildElements(nsfInstallationXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("version")) {
                nsfInstallationTree.setVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("primeDataVersion")) {
                nsfInstallationTree.setPrimeDataVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("baseComponentsVersion")) {
                nsfInstallationTree.setBaseComponentsVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("webStylesVersion")) {
                nsfInstallationTree.setWebStylesVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("primeDataDirectory")) {
                nsfInstallationTree.setPrimeDataDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("repositoriesDirectory")) {
                nsfInstallationTree.setRepositoriesDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("infrastructureDirectory")) {
                nsfInstallationTree.setInfrastructureDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("webStylesDirectory")) {
                nsfInstallationTree.setWebStylesDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("baseComponentsDirectory")) {
                nsfInstallationTree.setBaseComponentsDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("expansionResources")) {
                nsfInstallationTree.setExpansionResources(
                        XmlElementReader.mapChildElements(
                                element, expansionResourceDataRefXmlReader::parseDataRef));
            } else if (tagName.equals("expanderConfigFiles")) {
                nsfInstallationTree.setExpanderConfigFiles(importExpanderConfigFiles(element, nsfInstallationTree));
            }
        }
        return nsfInstallationTree;
    }

    /**
     * Every child of the container, whatever its tag, becomes an ExpanderConfigFileTree, in
     * document order, and an empty container yields an empty list. All children share one
     * converter built with the installation's data ref.
     */
    private List<ExpanderConfigFileTree> importExpanderConfigFiles(Element containerElement, NsfInstallationTree nsfInstallationTree) {
        List<ExpanderConfigFileTree> expanderConfigFileTreeList = new ArrayList<>();
        ExpanderConfigFileXmlToTree expanderConfigFileXmlToTree =
                new ExpanderConfigFileXmlToTree(nsfInstallationTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ExpanderConfigFileTree expanderConfigFileTree = expanderConfigFileXmlToTree.importFull(element);
            expanderConfigFileTreeList.add(expanderConfigFileTree);
        }
        return expanderConfigFileTreeList;
    }

}
