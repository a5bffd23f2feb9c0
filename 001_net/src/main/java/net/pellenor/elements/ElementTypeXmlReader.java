/*
 * Reads element type trees from XML: one per file, one per file across a directory, or several
 * from a group document whose root is elementTypes with one child per element type. Each document
 * is parsed with DocumentReader, and each element type element is converted by
 * ElementTypeXmlToTree.importFull. The file-based methods open and close the stream themselves,
 * while the stream-based ones leave closing to the caller.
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

public class ElementTypeXmlReader implements XmlReader<ElementTypeTree> {
    /**
     * Set to the root file's parent directory by importFromDirectory.
     */
    private File rootDirectory;


    public List<ElementTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ElementTypeTree> elementTypeTreeList = new ArrayList<>();

        // Files come from the model directory lookup filtered by the .xml suffix. An IOException
        // on any file stops the loop and propagates, so trees already read are lost.
        for (File elementTypeFile : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ElementTypeTree elementTypeTree = importFromFile(elementTypeFile);

            elementTypeTreeList.add(elementTypeTree);
        }

        return elementTypeTreeList;
    }

    @Override
    public ElementTypeTree importFromDirectory(File rootFile) throws IOException {

        // import the root file
        ElementTypeTree elementTypeTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements(elementTypeTree);

        return elementTypeTree;
    }

    @Override
    public ElementTypeTree importFromFile(File file) throws IOException {

        // try-with-resources closes the file even when parsing throws.
        try(FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ElementTypeTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        ElementTypeXmlToTree elementTypeXmlToTree = new ElementTypeXmlToTree();

        return elementTypeXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ElementTypeTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element documentElement = document.getDocumentElement();
        // The root element is checked against elementTypes before any child is read.
        XmlElementReader.assertElement("elementTypes", documentElement);

        List<ElementTypeTree> elementTypeTrees = new ArrayList<>();

        ElementTypeXmlToTree elementTypeXmlToTree = new ElementTypeXmlToTree();

        // Every child element is imported as a full element type, with one converter reused for
        // all of them.
        for (Element elementTypeElement : XmlElementReader.getChildElements(documentElement)) {
            ElementTypeTree elementTypeTree = elementTypeXmlToTree.importFull(elementTypeElement);

            elementTypeTrees.add(elementTypeTree);
        }

        return elementTypeTrees;
    }

    private void importDirectoryElements(ElementTypeTree elementTypeTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "elementTypes";
    }

}
