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
 * Reads DirectedRelationshipTree from a file(s).
 */
public class DirectedRelationshipXmlReader implements XmlReader<DirectedRelationshipTree> {
    // Context parts for local resolution:

    // Variable used as context of where to look for directory element _structure_ (...not element data itself).
    private File rootDirectory;

    public DirectedRelationshipXmlReader() {
    }

    // Import methods.

    public List<DirectedRelationshipTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<DirectedRelationshipTree> directedRelationshipTreeList = new ArrayList<>();

    // Each .xml file found under the root becomes one tree. An IOException on any file ends the
    // whole import and drops the trees already read.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
        DirectedRelationshipTree directedRelationshipTree = importFromFile(file);

        directedRelationshipTreeList.add(directedRelationshipTree);
    }

    return directedRelationshipTreeList;
    }

    /**
     * Import a DirectedRelationshipTree instance from a filesystem directory.
     *
     * In contrast to importFromFile, this import should include all sub-elements found in the directory-element
     * structure.
     *
     * @param rootFile
     * @return
     * @throws IOException
     */
    @Override
    public DirectedRelationshipTree importFromDirectory(File rootFile) throws IOException {
        // The file is parsed before rootDirectory is set, so a failed read leaves the previous
        // rootDirectory in place.
        DirectedRelationshipTree directedRelationshipTree = importFromFile(rootFile);

        // Sub-elements are looked up relative to the directory that contains the given file.
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements(directedRelationshipTree);

        return directedRelationshipTree;
    }

    /**
     * Import a DirectedRelationshipTree instance from filesystem file.
     *
     * @param file
     * @return
     * @throws IOException
     */
    @Override
    public DirectedRelationshipTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Import a DirectedRelationshipTree instance from an arbitrary input stream.
     *
     * @param inputStream
     * @return
     */
    @Override
    public DirectedRelationshipTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        DirectedRelationshipXmlToTree directedRelationshipXmlToTree = new DirectedRelationshipXmlToTree();

        // Only the document element is converted. Unlike the group import, its tag name is not
        // checked here.
        return directedRelationshipXmlToTree.importFull(document.getDocumentElement());
    }

    /**
     * Import all DirectedRelationshipTree instances from a group file input stream.
     *
     * @param inputStream
     * @return
     */
    @Override
    public List<DirectedRelationshipTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();

        // The root tag must be "directedRelationships", which is the tag
        // DirectedRelationshipXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("directedRelationships", rootElement);

        List<DirectedRelationshipTree> directedRelationshipTreeList = new ArrayList<>();

        // One converter, created without a parent data ref, is reused for every child.
        DirectedRelationshipXmlToTree directedRelationshipXmlToTree = new DirectedRelationshipXmlToTree();

        // Every child element is read as a directed relationship, whatever its tag name.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            DirectedRelationshipTree directedRelationshipTree = directedRelationshipXmlToTree.importFull(element);
            directedRelationshipTreeList.add(directedRelationshipTree);
        }

        return directedRelationshipTreeList;
    }

    // Private helper

    /**
     * Import sub-elements found in the directory structure of the DirectedRelationshipTree being imported.
     * @param directedRelationshipTree
     * @throws IOException
     */
    private void importDirectoryElements(DirectedRelationshipTree directedRelationshipTree) throws IOException {
    }

    // Constants.
    @Override
    public String getModelSubDirectory() {
        // Matches the root tag used for group files.
        return "directedRelationships";
    }
  }
