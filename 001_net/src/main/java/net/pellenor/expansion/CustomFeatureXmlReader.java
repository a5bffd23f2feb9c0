/*
 * Reads CustomFeature trees from XML in three shapes: a directory of per-feature files, a single
 * file or stream, and a group file whose customFeatures root holds one element per feature. Each
 * path parses a DOM document and hands each feature element to a CustomFeatureXmlToTree built with
 * no parent, so each tree comes back with the empty expansion reference and only its name taken
 * from the element.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CustomFeatureXmlReader implements XmlReader<CustomFeatureTree> {

    /**
     * Set only by importFromDirectory, to the parent folder of the file it read.
     */
    private File rootDirectory;

    public CustomFeatureXmlReader() {
    }

    public List<CustomFeatureTree> importAllFromDirectory(File customFeatureDir) throws IOException {
        List<CustomFeatureTree> customFeatureTreeList = new ArrayList<>();
        // Each .xml file listed for the directory is read as one feature; a file that fails to
        // open ends the import with its IOException.
        for (File file : ModelDirectories.getElementFiles(customFeatureDir, ".xml")) {
            CustomFeatureTree tree = importFromFile(file);
            customFeatureTreeList.add(tree);
        }
        return customFeatureTreeList;
    }


    @Override
    public CustomFeatureTree importFromDirectory(File customFeatureFile) throws IOException {
        CustomFeatureTree customFeatureTree = importFromFile(customFeatureFile);
        this.rootDirectory = customFeatureFile.getParentFile();
        importDirectoryElements(customFeatureTree);
        return customFeatureTree;
    }

    @Override
    public CustomFeatureTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public CustomFeatureTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        CustomFeatureXmlToTree customFeatureXmlToTree = new CustomFeatureXmlToTree();
        return customFeatureXmlToTree.importFull(document.getDocumentElement());
    }


    @Override
    public List<CustomFeatureTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The group form is the customFeatures root that CustomFeatureXmlWriter.exportAsGroupFile
        // writes, with one child element per feature.
        XmlElementReader.assertElement("customFeatures", rootElement);
        List<CustomFeatureTree> customFeatureTreeList = new ArrayList<>();
        CustomFeatureXmlToTree customFeatureXmlToTree = new CustomFeatureXmlToTree();
        for (Element child : XmlElementReader.getChildElements(rootElement)) {
            CustomFeatureTree customFeatureTree = customFeatureXmlToTree.importFull(child);
            customFeatureTreeList.add(customFeatureTree);
        }
        return customFeatureTreeList;
    }

    private void importDirectoryElements(CustomFeatureTree feature) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "customFeatures";
    }
}
