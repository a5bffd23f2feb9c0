/*
 * Writes AnchorTree objects as XML under one root directory, either one file per anchor named
 * after it or all of them together in a single anchors.xml. Each document gets a fresh
 * ElementBuilder, AnchorTreeToXml turns the anchor into the root element, and DocumentWriter
 * writes it out. The clean flag deletes the whole root directory first.
 */
package net.pellenor.elements;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes out Anchors to the passed in directory.
 */
public class AnchorXmlWriter implements ModelWriter<AnchorTree> {
    private final File rootDirectory;

    public AnchorXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<AnchorTree> anchorTrees, boolean clean) {
        // Cleaning happens once, before the loop, so files written earlier in this same call
        // survive.
        if (clean)
            cleanDir();

        for (AnchorTree anchorTree : anchorTrees) {
            exportAsFile(anchorTree);
        }
    }

    public void exportAsDirectory(AnchorTree anchorTree, boolean clean) {
        if (clean)
            cleanDir();

        // The file path is rootDirectory/<name>.xml, so an anchor named north goes to north.xml.
        // Anchors that share a name land on the same path.
        String basename = anchorTree.getName();
        writeToFile(getKernelDocument(anchorTree), basename, rootDirectory);

        exportDirectoryElements(anchorTree);
    }

    public void exportAsFile(AnchorTree anchorTree) {
        String basename = anchorTree.getName();
        writeToFile(getFullDocument(anchorTree), basename, rootDirectory);
    }

    public void exportToStdout(AnchorTree anchorTree) {
        writeToStdout(getFullDocument(anchorTree));
    }

    public void exportAsGroupFile(List<AnchorTree> anchorTreeList) {
        // One builder serves all the elements, so every child belongs to the same DOM document,
        // which appendChild requires.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("anchors");
        for (AnchorTree anchorTree : anchorTreeList) {
            Element element = new AnchorTreeToXml(elementBuilder).exportFull(anchorTree);
            rootElement.appendChild(element);
        }
        // The root tag anchors matches what AnchorXmlReader.importFromGroupFile asserts.
        writeToFile(asDocument(elementBuilder, rootElement), "anchors", rootDirectory);
    }

    /**
     * AnchorTreeToXml.exportKernel and exportFull both delegate to exportDetails, so kernel and
     * full documents are identical.
     */
    private Document getKernelDocument(AnchorTree anchorTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new AnchorTreeToXml(elementBuilder).exportKernel(anchorTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(AnchorTree anchorTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new AnchorTreeToXml(elementBuilder).exportFull(anchorTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(AnchorTree anchorTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Creating the directory on every write is what lets a clean, which deletes rootDirectory,
        // be followed by writes.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
