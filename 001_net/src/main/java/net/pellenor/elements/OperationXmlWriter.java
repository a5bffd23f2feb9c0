/*
 * Writes operation trees as XML under one root directory, or to standard output. Each export
 * converts a tree with OperationTreeToXml on a new ElementBuilder, makes that element the document
 * root, and writes it with DocumentWriter. Single files are named after the operation.
 * exportAsGroupFile instead gathers every operation under an operations root in operations.xml,
 * the form that OperationXmlReader.importFromGroupFile reads back. cleanFirst deletes the whole
 * root directory first, and writeToFile recreates it.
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

public class OperationXmlWriter implements ModelWriter<OperationTree> {
    /**
     * Both the output location and the directory that cleanDir removes.
     */
    private final File rootDirectory;

    public OperationXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Cleaning happens once, before the loop. Two operations with the same name resolve to the
     * same file.
     */
    @Override
    public void exportAsFiles(Collection<OperationTree> operationTrees, boolean cleanFirst) {
        if (cleanFirst) {
            cleanDir();
        }
        for (OperationTree node : operationTrees) {
            this.exportAsFile(node);
        }
    }

    public void exportAsDirectory(OperationTree operation, boolean cleanFirst) {
        if (cleanFirst) {
            cleanDir();
        }

        String basename = operation.getName();        
        // Directory export writes the kernel document. With OperationTreeToXml, the kernel and
        // full forms give the same element.
        Document kernelDocument = getKernelDocument(operation);
        writeToFile(kernelDocument, basename, rootDirectory);

        exportDirectoryElements(operation);
    }

    public void exportAsFile(OperationTree operation) {
        String basename = operation.getName();
        Document fullDocument = getFullDocument(operation);
        writeToFile(fullDocument, basename, rootDirectory);
    }

    public void exportToStdout(OperationTree operation) {
        Document xmlDoc = getFullDocument(operation);
        writeToStdout(xmlDoc);
    }

    public void exportAsGroupFile(List<OperationTree> operations) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("operations");

        for (OperationTree node : operations) {
            // Every converter uses the shared builder, so each child is built by the same builder
            // as the root it is appended to.
            OperationTreeToXml operationToXml = new OperationTreeToXml(elementBuilder);
            Element operationXml = operationToXml.exportFull(node);
            rootElement.appendChild(operationXml);
        }
        Document xmlDoc = asDocument(elementBuilder, rootElement);
        writeToFile(xmlDoc, "operations", rootDirectory);
    }

    private Document getKernelDocument(OperationTree operation) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        OperationTreeToXml toXml = new OperationTreeToXml(elementBuilder);
        Element rootElement = toXml.exportKernel(operation);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(OperationTree operation) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        OperationTreeToXml toXml = new OperationTreeToXml(elementBuilder);
        Element rootElement = toXml.exportFull(operation);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(OperationTree operation) {
    }


    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document xmlDoc) {
        new DocumentWriter().writeDocument(xmlDoc, System.out);
    }

    private void writeToFile(Document xmlDoc, String basename, File directory) {
        // The directory is ensured here because cleanDir may have deleted it. Example: operation
        // "start" under out is written to out/start.xml.
        DirUtil.ensureDirectoryExists(directory);
        File outFile = new File(directory, basename+ ".xml");
        new DocumentWriter().writeDocument(xmlDoc, outFile);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // Sets the root on the builder before taking its document.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
