/*
 * Reads source type trees from XML. A single file holds one source type as its root element, while
 * a group file has a sourceTypes root with one source type per child element. The File overloads
 * open a stream and delegate to the InputStream versions, which parse with DocumentReader and map
 * elements through SourceTypeXmlToTree. Each tree is imported without a parent reference.
 */
package net.pellenor.settings;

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

public class SourceTypeXmlReader implements XmlReader<SourceTypeTree> {
    private File rootDirectory;

    /**
     * Loads each .xml file that ModelDirectories lists under the root, one tree per file, in the
     * order the files are returned.
     */
    public List<SourceTypeTree> importAllFromDirectory(File rootDirectory)
            throws IOException {
        List<SourceTypeTree> sourceTypeTreeList =
                new ArrayList<SourceTypeTree>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory,
                ".xml")) {
            SourceTypeTree sourceTypeTree = importFromFile(file);
            sourceTypeTreeList.add(sourceTypeTree);
        }

        return sourceTypeTreeList;
    }

    @Override
    public SourceTypeTree importFromDirectory(File rootFile) throws IOException {
        SourceTypeTree sourceTypeTree = importFromFile(rootFile);

        // Records the root file's parent directory before importDirectoryElements is called for
        // the tree.
        this.rootDirectory = rootFile.getParentFile();

        importDirectoryElements(sourceTypeTree);

        return sourceTypeTree;
    }

    @Override
    public SourceTypeTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even if parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public SourceTypeTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        SourceTypeXmlToTree sourceTypeXmlToTree = new SourceTypeXmlToTree();
        return sourceTypeXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<SourceTypeTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // A document whose root is not sourceTypes is rejected before any child is read.
        XmlElementReader.assertElement("sourceTypes", rootElement);

        List<SourceTypeTree> sourceTypeTreeList =
                new ArrayList<SourceTypeTree>();

        SourceTypeXmlToTree sourceTypeXmlToTree = new SourceTypeXmlToTree();

        // Each child element is imported as a source type whatever its tag, because importFull
        // does not check the tag name.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            SourceTypeTree sourceTypeTree =
                    sourceTypeXmlToTree.importFull(element);
            sourceTypeTreeList.add(sourceTypeTree);
        }

        return sourceTypeTreeList;
    }

    private void importDirectoryElements(SourceTypeTree sourceTypeTree)
            throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        return "sourceTypes";
    }
}
