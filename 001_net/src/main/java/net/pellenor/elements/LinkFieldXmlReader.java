/*
 * Reads link field trees from XML in the same three shapes as the link field type reader: a single
 * file, all .xml files under a directory, or a group document rooted at linkFields. DocumentReader
 * parses each document, and LinkFieldXmlToTree.importFull converts each root or child element.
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
 * Import LinkField trees from XML.
 *
 */
public class LinkFieldXmlReader implements XmlReader<LinkFieldTree> {

    private File rootDirectory;

    /**
     * Trees come back in the order ModelDirectories lists the files; one unreadable file throws
     * and discards the rest.
     */
    public List<LinkFieldTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<LinkFieldTree> linkFieldTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            LinkFieldTree linkFieldTree = importFromFile(file);
            linkFieldTreeList.add(linkFieldTree);
        }

        return linkFieldTreeList;
    }

    @Override
    public LinkFieldTree importFromDirectory(File rootFile) throws IOException {

        // The file is parsed before rootDirectory is recorded, so a failing parse leaves the
        // previous value in place.
        LinkFieldTree linkFieldTree = importFromFile(rootFile);

        // remember the directory containing the file
        this.rootDirectory = rootFile.getParentFile();

        // now import any sub-directories
        importDirectoryElements(linkFieldTree);

        return linkFieldTree;
    }

    @Override
    public LinkFieldTree importFromFile(File file) throws IOException {
        // The stream is closed by try-with-resources whether or not parsing succeeds.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public LinkFieldTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        LinkFieldXmlToTree linkFieldXmlToTree = new LinkFieldXmlToTree();

        return linkFieldXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<LinkFieldTree> importFromGroupFile(final InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        // the root element must be linkFields
        Element rootElement = document.getDocumentElement();
        XmlElementReader.assertElement("linkFields", rootElement);

        List<LinkFieldTree> linkFieldTreeList = new ArrayList<>();

        LinkFieldXmlToTree linkFieldXmlToTree = new LinkFieldXmlToTree();

        // Each child element becomes one tree, in document order, regardless of its tag name.
        for (Element linkFieldElement : XmlElementReader.getChildElements(rootElement)) {
            LinkFieldTree linkFieldTree = linkFieldXmlToTree.importFull(linkFieldElement);
            linkFieldTreeList.add(linkFieldTree);
        }

        return linkFieldTreeList;
    }

    private void importDirectoryElements(LinkFieldTree linkFieldTree) throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        // Name of the subdirectory for link field files under the model root.
        return "linkField";
    }
}
