/*
 * Builds a ComponentDirectoryTree from an XML element by copying the text of its directory,
 * modelDirectory and harvestDirectory child elements into the tree. A model or harvest directory
 * left null or empty then takes the main directory's value. The class can be built with a parent
 * DataRef, or with the empty DataRef by default, but importFull reads only its element argument.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Converts an XML representation of a ComponentDirectory to a tree.
 */
public class ComponentDirectoryXmlToTree {

    private final DataRef parentDataRef;

    public ComponentDirectoryXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ComponentDirectoryXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ComponentDirectoryTree importFull(Element componentDirectoryXml) {
        ComponentDirectoryTree componentDirectoryTree = new ComponentDirectoryTree();

        // Child tags other than the three known names are skipped. If a known tag appears twice,
        // the later one wins because each setter overwrites the earlier value.
        for (Element element : XmlElementReader.getChildElements(componentDirectoryXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("directory")) {
                componentDirectoryTree.setDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("modelDirectory")) {
                componentDirectoryTree.setModelDirectory(XmlElementReader.getElementText(element));
            } else if (tagName.equals("harvestDirectory")) {
                componentDirectoryTree.setHarvestDirectory(XmlElementReader.getElementText(element));
            }
        }

        // model and harvest directories default to the main directory
        if (isNotDefined(componentDirectoryTree.getModelDirectory())) {
            // Example: with only <directory>src</directory> present, both the model and harvest
            // directories end up as src.
            componentDirectoryTree.setModelDirectory(componentDirectoryTree.getDirectory());
        }
        if (isNotDefined(componentDirectoryTree.getHarvestDirectory())) {
            componentDirectoryTree.setHarvestDirectory(componentDirectoryTree.getDirectory());
        }

        return componentDirectoryTree;
    }

    /**
     * Null and the empty string count the same, so a directory explicitly set to "" is replaced as
     * well.
     */
    private boolean isNotDefined(String directory) {
        return (directory == null || directory.isEmpty());
    }
}
