/*
 * Writes ExpanderModelTree objects under rootDirectory as XML files named after each model, or all
 * of them together in one "expanderModels.xml" group file, or one model to standard output. Every
 * document is built with a fresh ElementBuilder through ExpanderModelTreeToXml, then written by
 * DocumentWriter.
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

public class ExpanderModelXmlWriter implements ModelWriter<ExpanderModelTree> {

    private final File rootDirectory;

    public ExpanderModelXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ExpanderModelTree> expanderModelTrees, boolean clean) {
        // Cleaning deletes the entire root directory, including files from earlier exports;
        // writeToFile then recreates the directory.
        if (clean) {
            cleanDir();
        }
        for (ExpanderModelTree expanderModelTree : expanderModelTrees) {
            exportAsFile(expanderModelTree);
        }
    }

    public void exportAsDirectory(ExpanderModelTree expanderModelTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = expanderModelTree.getName();
        // The kernel document is written here, and ExpanderModelTreeToXml builds it exactly like
        // the full one, so this file's content matches what exportAsFile writes.
        writeToFile(getKernelDocument(expanderModelTree), basename, rootDirectory);
        exportDirectoryElements(expanderModelTree);
    }

    public void exportAsFile(ExpanderModelTree expanderModelTree) {
        // The file name is the model name plus ".xml". Two models with the same name therefore
        // write to the same file, and the later one is the one that remains.
        String basename = expanderModelTree.getName();
        writeToFile(getFullDocument(expanderModelTree), basename, rootDirectory);
    }

    public void exportToStdout(ExpanderModelTree expanderModelTree) {
        writeToStdout(getFullDocument(expanderModelTree));
    }

    public void exportAsGroupFile(List<ExpanderModelTree> expanderModelTreeList) {
        // A single builder is shared so that every model element belongs to the same document. The
        // root tag "expanderModels" matches what ExpanderModelXmlReader.importFromGroupFile
        // asserts.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("expanderModels");
        for(ExpanderModelTree expanderModelTree : expanderModelTreeList) {
            Element element = new ExpanderModelTreeToXml(elementBuilder).exportFull(expanderModelTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "expanderModels", rootDirectory);
    }

    private Document getKernelDocument(ExpanderModelTree expanderModelTree) {
        // A fresh builder per document keeps elements from being shared between documents.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpanderModelTreeToXml(elementBuilder).exportKernel(expanderModelTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ExpanderModelTree expanderModelTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpanderModelTreeToXml(elementBuilder).exportFull(expanderModelTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ExpanderModelTree expanderModelTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory is created if absent, which matters after cleanDir has deleted it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element becomes the document root before the document is taken from the builder.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
