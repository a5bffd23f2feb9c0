/*
 * Writes connector type trees as XML files under one root directory, or to standard output. Each
 * public export chooses a document form: the full form with every nested element, or the kernel
 * form for directory export. It builds that form with a fresh ElementBuilder through
 * ConnectorTypeTreeToXml, makes the element the document root and passes the document to
 * DocumentWriter. When clean is requested, the whole root directory is deleted first. writeToFile
 * recreates the directory before every write, so after a clean it holds only what the current call
 * writes.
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

public class ConnectorTypeXmlWriter implements ModelWriter<ConnectorTypeTree> {
    /**
     * The directory every file goes into; it is deleted as a whole when a clean is requested.
     */
    private final File rootDirectory;

    public ConnectorTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ConnectorTypeTree> connectorTypeTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (ConnectorTypeTree connectorTypeTree : connectorTypeTrees) {
            exportAsFile(connectorTypeTree);
        }
    }

    /**
     * Cleaning runs before the kernel write, so the file written here survives it.
     */
    public void exportAsDirectory(ConnectorTypeTree connectorTypeTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = connectorTypeTree.getName();
        writeToFile(getKernelDocument(connectorTypeTree), basename, rootDirectory);
        exportDirectoryElements(connectorTypeTree);
    }

    public void exportAsFile(ConnectorTypeTree connectorTypeTree) {
        String basename = connectorTypeTree.getName();
        // For example, a tree named gear is written in full form to rootDirectory/gear.xml.
        writeToFile(getFullDocument(connectorTypeTree), basename, rootDirectory);
    }

    public void exportToStdout(ConnectorTypeTree connectorTypeTree) {
        writeToStdout(getFullDocument(connectorTypeTree));
    }

    @SuppressWarnings({"unused"})
    public void exportAsGroupFile(List<ConnectorTypeTree> connectorTypeTreeList) {
        // One builder is shared by every ConnectorTypeTreeToXml here, so the per-tree elements and
        // the connectorTypes root come from the same builder before they are joined.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("connectorTypes");
        for (ConnectorTypeTree connectorTypeTree : connectorTypeTreeList) {
            Element element = new ConnectorTypeTreeToXml(elementBuilder).exportFull(connectorTypeTree);
            rootElement.appendChild(element);
        }
        // The group file is always named connectorTypes.xml, whatever the tree names are.
        writeToFile(asDocument(elementBuilder, rootElement), "connectorTypes", rootDirectory);
    }

    private Document getKernelDocument(ConnectorTypeTree connectorTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ConnectorTypeTreeToXml(elementBuilder).exportKernel(connectorTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ConnectorTypeTree connectorTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ConnectorTypeTreeToXml(elementBuilder).exportFull(connectorTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ConnectorTypeTree connectorTypeTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Checking the directory on every write is what allows cleanDir to remove it beforehand.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element becomes the document root only here, after it has been fully built.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }


}
