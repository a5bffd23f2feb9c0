/*
 * Writes connector trees as XML under one root directory, or to standard output. The full form
 * puts everything in one file. Directory export writes the kernel form as the tree's own file,
 * then writes its data element connectors as separate files in a dataElementConnectors
 * subdirectory through DataElementConnectorXmlWriter. Documents are built by ConnectorTreeToXml on
 * a fresh ElementBuilder and written by DocumentWriter. Cleaning deletes the whole root directory
 * before anything is written.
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

public class ConnectorXmlWriter implements ModelWriter<ConnectorTree> {
    /**
     * The directory every file goes into; it is deleted as a whole when a clean is requested.
     */
    private final File rootDirectory;

    public ConnectorXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ConnectorTree> connectorTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (ConnectorTree connectorTree : connectorTrees) {
            exportAsFile(connectorTree);
        }
    }

    public void exportAsDirectory(ConnectorTree connectorTree, boolean clean) {
        // The clean runs first, so both the kernel file and the subdirectory written after it
        // survive.
        if (clean) {
            cleanDir();
        }
        String basename = connectorTree.getName();
        // For example, a tree named valve gives rootDirectory/valve.xml, plus files under
        // rootDirectory/dataElementConnectors.
        writeToFile(getKernelDocument(connectorTree), basename, rootDirectory);
        exportDirectoryElements(connectorTree);
    }

    public void exportAsFile(ConnectorTree connectorTree) {
        String basename = connectorTree.getName();
        writeToFile(getFullDocument(connectorTree), basename, rootDirectory);
    }

    public void exportToStdout(ConnectorTree connectorTree) {
        writeToStdout(getFullDocument(connectorTree));
    }

    @SuppressWarnings({"unused"})
    public void exportAsGroupFile(List<ConnectorTree> connectorTreeList) {
        // One builder is shared by every ConnectorTreeToXml here, so the per-tree elements and the
        // connectors root come from the same builder before they are joined.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("connectors");
        for (ConnectorTree connectorTree : connectorTreeList) {
            Element element = new ConnectorTreeToXml(elementBuilder).exportFull(connectorTree);
            rootElement.appendChild(element);
        }
        // Always written as connectors.xml, the root name that
        // ConnectorXmlReader.importFromGroupFile checks for.
        writeToFile(asDocument(elementBuilder, rootElement), "connectors", rootDirectory);
    }

    private Document getKernelDocument(ConnectorTree connectorTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ConnectorTreeToXml(elementBuilder).exportKernel(connectorTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ConnectorTree connectorTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ConnectorTreeToXml(elementBuilder).exportFull(connectorTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ConnectorTree connectorTree) {
        // Passing false asks no clean of the nested writer; any cleaning was already done once on
        // the whole root.
        new DataElementConnectorXmlWriter(new File(rootDirectory, "dataElementConnectors"))
            .exportAsFiles(connectorTree.getDataElementConnectors(), false);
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
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
