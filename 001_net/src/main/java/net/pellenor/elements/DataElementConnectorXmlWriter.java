/*
 * Serializes DataElementConnectorTree objects to XML and writes them under a fixed root directory,
 * or to standard output. Each public export builds a fresh ElementBuilder and lets
 * DataElementConnectorTreeToXml turn a tree into an element, in full or kernel form. asDocument
 * wraps that element as the builder's document, and DocumentWriter writes it out. The clean flag
 * deletes the whole root directory before writing, and writeToFile recreates the directory for
 * every file, so writing still works right after a clean.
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

public class DataElementConnectorXmlWriter implements ModelWriter<DataElementConnectorTree> {
    private final File rootDirectory;

    public DataElementConnectorXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<DataElementConnectorTree> dataElementConnectorTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (DataElementConnectorTree dataElementConnectorTree : dataElementConnectorTrees) {
            exportAsFile(dataElementConnectorTree);
        }
    }

    /**
     * Splits one tree over several files. The kernel form goes to <name>.xml in the root, and
     * DataElementConnectorOperationXmlWriter writes its operations into the
     * dataElementConnectorOperations subdirectory.
     */
    public void exportAsDirectory(DataElementConnectorTree dataElementConnectorTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = dataElementConnectorTree.getName();
        writeToFile(getKernelDocument(dataElementConnectorTree), basename, rootDirectory);
        exportDirectoryElements(dataElementConnectorTree);
    }

    public void exportAsFile(DataElementConnectorTree dataElementConnectorTree) {
        String basename = dataElementConnectorTree.getName();
        writeToFile(getFullDocument(dataElementConnectorTree), basename, rootDirectory);
    }

    public void exportToStdout(DataElementConnectorTree dataElementConnectorTree) {
        writeToStdout(getFullDocument(dataElementConnectorTree));
    }

    /**
     * Puts every tree, in list order, under one dataElementConnectors root element and writes it
     * to dataElementConnectors.xml. One builder is shared so all children belong to the same
     * document, and this method never cleans the directory.
     */
    public void exportAsGroupFile(List<DataElementConnectorTree> dataElementConnectorTreeList) {

        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("dataElementConnectors");

        for (DataElementConnectorTree dataElementConnectorTree : dataElementConnectorTreeList) {
            Element element = new DataElementConnectorTreeToXml(elementBuilder).exportFull(dataElementConnectorTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "dataElementConnectors", rootDirectory);

    }

    private Document getKernelDocument(DataElementConnectorTree dataElementConnectorTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataElementConnectorTreeToXml(elementBuilder).exportKernel(dataElementConnectorTree);
        return asDocument(elementBuilder, rootElement);

    }

    private Document getFullDocument(DataElementConnectorTree dataElementConnectorTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataElementConnectorTreeToXml(elementBuilder).exportFull(dataElementConnectorTree);
        return asDocument(elementBuilder, rootElement);

    }

    private void exportDirectoryElements(DataElementConnectorTree dataElementConnectorTree) {
        // clean is false so the nested writer keeps existing files in that subdirectory; the root
        // was already cleaned above when that was asked for.
        new DataElementConnectorOperationXmlWriter(new File(rootDirectory, "dataElementConnectorOperations")).exportAsFiles(
                dataElementConnectorTree.getDataElementConnectorOperations(),
                false
        );
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }


    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
