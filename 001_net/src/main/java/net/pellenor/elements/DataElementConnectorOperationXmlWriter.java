/*
 * Serialises DataElementConnectorOperationTree objects to XML files under one root directory, or
 * to standard output. Each export builds a DOM through a fresh ElementBuilder and
 * DataElementConnectorOperationTreeToXml, wraps the chosen root element into a Document with
 * asDocument, and hands it to DocumentWriter. With the clean flag, exportAsFiles and
 * exportAsDirectory delete the whole root directory before writing, and writeToFile recreates it,
 * so that order must be kept. Files are named after the tree's name plus ".xml", or
 * "dataElementConnectorOperations.xml" for a group file.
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

public class DataElementConnectorOperationXmlWriter implements ModelWriter<DataElementConnectorOperationTree> {
    /**
     * Target directory for every file write; it is also the directory removed when clean is
     * requested.
     */
    private final File rootDirectory;

    public DataElementConnectorOperationXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<DataElementConnectorOperationTree> dataElementConnectorOperationTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (DataElementConnectorOperationTree dataElementConnectorOperationTree : dataElementConnectorOperationTrees) {
            exportAsFile(dataElementConnectorOperationTree);
        }
    }

    public void exportAsDirectory(DataElementConnectorOperationTree dataElementConnectorOperationTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // Writes only the kernel form as <name>.xml, then hands the tree to
        // exportDirectoryElements.
        String basename = dataElementConnectorOperationTree.getName();
        writeToFile(getKernelDocument(dataElementConnectorOperationTree), basename, rootDirectory);
        exportDirectoryElements(dataElementConnectorOperationTree);
    }

    public void exportAsFile(DataElementConnectorOperationTree dataElementConnectorOperationTree) {
        String basename = dataElementConnectorOperationTree.getName();
        writeToFile(getFullDocument(dataElementConnectorOperationTree), basename, rootDirectory);
    }

    public void exportToStdout(DataElementConnectorOperationTree dataElementConnectorOperationTree) {
        writeToStdout(getFullDocument(dataElementConnectorOperationTree));
    }

    /**
     * All trees share one ElementBuilder, so their elements belong to the same Document and can be
     * appended under a single "dataElementConnectorOperations" root; an empty list still writes
     * that file with an empty root.
     */
    public void exportAsGroupFile(List<DataElementConnectorOperationTree> dataElementConnectorOperationTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("dataElementConnectorOperations");
        for (DataElementConnectorOperationTree dataElementConnectorOperationTree : dataElementConnectorOperationTreeList) {
            Element element = new DataElementConnectorOperationTreeToXml(elementBuilder).exportFull(dataElementConnectorOperationTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "dataElementConnectorOperations", rootDirectory);
    }

    /**
     * Kernel and full documents differ only in which DataElementConnectorOperationTreeToXml export
     * is used; each call gets a new ElementBuilder, so no Document is shared between calls.
     */
    private Document getKernelDocument(DataElementConnectorOperationTree dataElementConnectorOperationTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataElementConnectorOperationTreeToXml(elementBuilder).exportKernel(dataElementConnectorOperationTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataElementConnectorOperationTree dataElementConnectorOperationTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataElementConnectorOperationTreeToXml(elementBuilder).exportFull(dataElementConnectorOperationTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataElementConnectorOperationTree dataElementConnectorOperationTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Creating the directory here is what lets a write succeed right after cleanDir removed
        // it. For example, basename "load" gives the file load.xml inside the given directory.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    /**
     * Registers the element as the builder's root, then returns the builder's Document for
     * writing.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }


}
