/*
 * Loads SubspaceTree objects from XML, either one tree per file or many trees from a group
 * document whose root is subspaces. Every path parses with a new DocumentReader and passes
 * elements to SubspaceXmlToTree.importFull, where attributes and child tags are mapped. The only
 * state kept across calls is rootDirectory, which importFromDirectory sets.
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

public class SubspaceXmlReader implements XmlReader<SubspaceTree> {

    private File rootDirectory;

    public List<SubspaceTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<SubspaceTree> subspaceTreeList = new ArrayList<>();

        // Each .xml file that ModelDirectories.getElementFiles returns gives one tree, added in
        // the order that call returns them; with no matching files the list stays empty.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            SubspaceTree subspaceTree = importFromFile(file);
            subspaceTreeList.add(subspaceTree);
        }

        return subspaceTreeList;
    }

    @Override
    public SubspaceTree importFromDirectory(File rootFile) throws IOException {
        SubspaceTree subspaceTree = importFromFile(rootFile);

        // The directory holding the root file is stored in rootDirectory, but only after that file
        // has already been parsed.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(subspaceTree);

        return subspaceTree;
    }

    @Override
    public SubspaceTree importFromFile(File file) throws IOException {
        // Try-with-resources closes the stream when parsing ends, including when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public SubspaceTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        SubspaceXmlToTree subspaceXmlToTree = new SubspaceXmlToTree();
        return subspaceXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<SubspaceTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The group root must be a subspaces element, and this is checked before any child is
        // read; after that, every child element is treated as a subspace whatever its tag.
        XmlElementReader.assertElement("subspaces", rootElement);

        List<SubspaceTree> subspaceTreeList = new ArrayList<>();
        SubspaceXmlToTree subspaceXmlToTree = new SubspaceXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            SubspaceTree subspaceTree = subspaceXmlToTree.importFull(element);
            subspaceTreeList.add(subspaceTree);
        }

        return subspaceTreeList;
    }

    private void importDirectoryElements(SubspaceTree subspaceTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "subspaces";
    }
}
