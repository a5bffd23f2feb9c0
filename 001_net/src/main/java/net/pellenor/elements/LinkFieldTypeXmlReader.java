/*
 * Reads link field type trees from XML through DocumentReader and LinkFieldTypeXmlToTree, in three
 * shapes: one document per file, every .xml file found under a directory, or a group document
 * rooted at linkFieldTypes with one child per type. Each path parses a whole document and converts
 * either its root or each child with importFull, so the rules for element structure live in
 * LinkFieldTypeXmlToTree.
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
 * Import LinkFieldType trees from XML.
 *
 */
public class LinkFieldTypeXmlReader implements XmlReader<LinkFieldTypeTree> {

    private File rootDirectory;

    /**
     * Each file that ModelDirectories returns for the .xml suffix yields one tree, in that order;
     * an IOException from any file stops the import and the trees read so far are lost.
     */
    public List<LinkFieldTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<LinkFieldTypeTree> linkFieldTypeTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            LinkFieldTypeTree linkFieldTypeTree = importFromFile(file);
            linkFieldTypeTreeList.add(linkFieldTypeTree);
        }

        return linkFieldTypeTreeList;
    }

    @Override
    public LinkFieldTypeTree importFromDirectory(File rootFile) throws IOException {

        LinkFieldTypeTree linkFieldTypeTree = importFromFile(rootFile);

        // remember the directory containing the file
        this.rootDirectory = rootFile.getParentFile();

        // now import any sub-directories
        importDirectoryElements(linkFieldTypeTree);

        return linkFieldTypeTree;
    }

    @Override
    public LinkFieldTypeTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public LinkFieldTypeTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        LinkFieldTypeXmlToTree linkFieldTypeXmlToTree = new LinkFieldTypeXmlToTree();

        return linkFieldTypeXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<LinkFieldTypeTree> importFromGroupFile(final InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        // the root element must be linkFieldTypes
        Element rootElement = document.getDocumentElement();
        XmlElementReader.assertElement("linkFieldTypes", rootElement);

        List<LinkFieldTypeTree> linkFieldTypeTreeList = new ArrayList<>();

        LinkFieldTypeXmlToTree linkFieldTypeXmlToTree = new LinkFieldTypeXmlToTree();

        // Every child element is taken as a link field type whatever its tag, and one converter
        // instance is reused for all of them.
        for (Element linkFieldTypeElement : XmlElementReader.getChildElements(rootElement)) {
            LinkFieldTypeTree linkFieldTypeTree = linkFieldTypeXmlToTree.importFull(linkFieldTypeElement);
            linkFieldTypeTreeList.add(linkFieldTypeTree);
        }

        return linkFieldTypeTreeList;
    }

    private void importDirectoryElements(LinkFieldTypeTree linkFieldTypeTree) throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        // Name of the subdirectory for these files under the model root.
        return "linkFieldTypes";
    }
}
