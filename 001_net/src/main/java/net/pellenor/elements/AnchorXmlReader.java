/*
 * Reads anchor XML into AnchorTree objects, either one anchor per file or many from a group file
 * whose root is an anchors element. Every path parses the XML with DocumentReader and hands
 * elements to a default-constructed AnchorXmlToTree. As a result, each imported anchor gets
 * NullDataRef.EMPTY_DATA_REF as its expander.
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

/**
 * Reads in Anchors from XML files and streams.
 */
public class AnchorXmlReader implements XmlReader<AnchorTree> {
    private File rootDirectory;

    public AnchorXmlReader() {
    }

    public List<AnchorTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<AnchorTree> anchorTreeList = new ArrayList<>();
        // Each file that ModelDirectories returns for the .xml suffix is parsed as exactly one
        // anchor, and the result list keeps that iteration order.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            AnchorTree anchorTree = importFromFile(file);
            anchorTreeList.add(anchorTree);
        }

        return anchorTreeList;
    }

    @Override
    public AnchorTree importFromDirectory(File rootFile) throws IOException {
        // rootFile is the anchor file itself, not a directory; its parent is recorded as
        // rootDirectory only after the file has parsed.
        AnchorTree anchorTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(anchorTree);

        return anchorTree;
    }

    @Override
    public AnchorTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public AnchorTree importFromFile(InputStream inputStream) {
        // The stream is left open here, so whoever opened it must close it.
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        AnchorXmlToTree anchorXmlToTree = new AnchorXmlToTree();

        return anchorXmlToTree.importFull(document.getDocumentElement());
    }

    /**
     * Import a group of anchors.
     *
     * @param inputStream A reader of the anchor file to import.
     * @return All of the anchors found in the file.
     */
    @Override
    public List<AnchorTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Any root other than anchors is rejected; that is the tag
        // AnchorXmlWriter.exportAsGroupFile writes. Every direct child is then read as one anchor,
        // whatever its own tag.
        XmlElementReader.assertElement("anchors", rootElement);
        List<AnchorTree> anchorTreeList = new ArrayList<>();
        AnchorXmlToTree anchorXmlToTree = new AnchorXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            AnchorTree anchorTree = anchorXmlToTree.importFull(element);
            anchorTreeList.add(anchorTree);
        }

        return anchorTreeList;
    }

    private void importDirectoryElements(AnchorTree anchorTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        String subDir = "anchors";
        return subDir;
    }
}
