/*
 * Reads CustomInsertionTree objects from XML, either one per element file or many from a group
 * file whose root is customInsertions. Every path parses a DOM document with DocumentReader and
 * hands the elements to CustomInsertionXmlToTree.importFull.
 */
package net.pellenor.elements;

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

public class CustomInsertionXmlReader implements XmlReader<CustomInsertionTree> {
    private File rootDirectory;

    public List<CustomInsertionTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<CustomInsertionTree> customInsertionTreeList = new ArrayList<>();
        // Each .xml file found under the root becomes one tree, in the order the files are
        // returned. An IOException on any file stops the import, and the trees read so far are not
        // returned.
        for (File elementFile : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            CustomInsertionTree customInsertionTree = importFromFile(elementFile);
            customInsertionTreeList.add(customInsertionTree);
        }
        return customInsertionTreeList;
    }

    @Override
    public CustomInsertionTree importFromDirectory(File rootFile) throws IOException {
        CustomInsertionTree customInsertionTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(customInsertionTree);
        return customInsertionTree;
    }

    @Override
    public CustomInsertionTree importFromFile(File elementFile) throws IOException {
        // Try-with-resources closes the file stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(elementFile)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public CustomInsertionTree importFromFile(InputStream inputStream) {
        // The stream is read but not closed here, so the caller owns it; only the document's root
        // element is imported.
        Document doc = new DocumentReader().readDocument(inputStream);
        CustomInsertionXmlToTree customInsertionXmlToTree = new CustomInsertionXmlToTree();
        return customInsertionXmlToTree.importFull(doc.getDocumentElement());
    }

    @Override
    public List<CustomInsertionTree> importFromGroupFile(InputStream groupInputStream) {
        Document doc = new DocumentReader().readDocument(groupInputStream);
        Element rootElement = doc.getDocumentElement();
        // The root element must be customInsertions, and each of its child elements becomes one
        // tree, in document order.
        XmlElementReader.assertElement("customInsertions", rootElement);
        List<CustomInsertionTree> customInsertionTreeList = new ArrayList<>();

        CustomInsertionXmlToTree customInsertionXmlToTree = new CustomInsertionXmlToTree();
        for (Element customInsertionElement : XmlElementReader.getChildElements(rootElement)) {
            CustomInsertionTree customInsertionTree = customInsertionXmlToTree.importFull(customInsertionElement);
            customInsertionTreeList.add(customInsertionTree);
        }
        return customInsertionTreeList;
    }

    private void importDirectoryElements(CustomInsertionTree customInsertion) throws IOException {


    }

    @Override
    public String getModelSubDirectory() {
        // Names the model subdirectory for CustomInsertion files, which matches the group file's
        // root tag.
        return "customInsertions";
    }
}
