/*
 * Builds an ApplicationDirectoryTree from an XML element. It copies the text of recognised child
 * elements into the tree, then fills the model and harvest directories from the main directory
 * when they are missing or empty. The parent data ref is kept only as a field set by the
 * constructors.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationDirectoryXmlToTree {
    @SuppressWarnings("unused")
    private final DataRef parentDataRef;

    public ApplicationDirectoryXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }


    public ApplicationDirectoryXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }


    /**
     * Child elements with any tag other than directory, modelDirectory or harvestDirectory are
     * ignored. If a tag repeats, the later element's text overwrites the earlier one.
     */
    public ApplicationDirectoryTree importFull(Element applicationDirectoryXml) {
        ApplicationDirectoryTree applicationDirectoryTree = new ApplicationDirectoryTree();
        for (Element element : XmlElementReader.getChildElements(applicationDirectoryXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("directory")) {
                String directory = XmlElementReader.getElementText(element);
                applicationDirectoryTree.setDirectory(directory);
            } else if (tagName.equals("modelDirectory")) {
                String modelDirectory = XmlElementReader.getElementText(element);
                applicationDirectoryTree.setModelDirectory(modelDirectory);
            } else if (tagName.equals("harvestDirectory")) {
                String harvestDirectory = XmlElementReader.getElementText(element);
                applicationDirectoryTree.setHarvestDirectory(harvestDirectory);
            }
        }

        // Defaulting runs after the loop, so tag order does not matter: a modelDirectory that
        // comes before directory, or is absent, still ends up handled correctly. If directory is
        // also absent, model and harvest get whatever getDirectory returns.
        if (isNotDefined(applicationDirectoryTree.getModelDirectory())) {
            applicationDirectoryTree.setModelDirectory(applicationDirectoryTree.getDirectory());
        }
        if (isNotDefined(applicationDirectoryTree.getHarvestDirectory())) {
            applicationDirectoryTree.setHarvestDirectory(applicationDirectoryTree.getDirectory());
        }
        return applicationDirectoryTree;
    }


    /**
     * Both null and empty count as missing, so an element whose text comes back empty also falls
     * back to directory.
     */
    private boolean isNotDefined(String directory) {
        return directory == null || directory.isEmpty();
    }
}
