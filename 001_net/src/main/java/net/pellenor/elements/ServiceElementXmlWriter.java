/*
 * Writes ServiceElementTree objects as XML under one root directory: one <name>.xml file per tree,
 * a kernel file per tree, a single combined serviceElements.xml, or standard output. Every export
 * builds a DOM document with a fresh ElementBuilder and ServiceElementTreeToXml, sets the root
 * element on the builder, and passes the document to DocumentWriter. The clean flag deletes the
 * whole root directory before anything is written, and writeToFile makes sure the directory exists
 * again before each file.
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

public class ServiceElementXmlWriter implements ModelWriter<ServiceElementTree> {

    /**
     * Every file this writer produces goes here, and cleaning deletes this directory as a whole.
     */
    private final File rootDirectory;

    public ServiceElementXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ServiceElementTree> serviceElementTrees, boolean clean) {
        // Cleaning happens once, before the loop, so files written for earlier trees in the same
        // call are kept. Two trees with the same name map to the same file path.
        if (clean) {
            cleanDir();
        }
        for (ServiceElementTree serviceElementTree : serviceElementTrees) {
            exportAsFile(serviceElementTree);
        }
    }

    public void exportAsDirectory(ServiceElementTree serviceElementTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = serviceElementTree.getName();
        writeToFile(getKernelDocument(serviceElementTree), basename, rootDirectory);
        exportDirectoryElements(serviceElementTree);
    }

    public void exportAsFile(ServiceElementTree serviceElementTree) {
        String basename = serviceElementTree.getName();
        writeToFile(getFullDocument(serviceElementTree), basename, rootDirectory);

    }

    public void exportToStdout(ServiceElementTree serviceElementTree) {
        writeToStdout(getFullDocument(serviceElementTree));
    }

    /**
     * All trees share one ElementBuilder with the root element, so every appended element comes
     * from the same builder as its parent. An empty list still writes serviceElements.xml with an
     * empty root. This method never cleans.
     */
    public void exportAsGroupFile(List<ServiceElementTree> serviceElementTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("serviceElements");
        for (ServiceElementTree serviceElementTree : serviceElementTreeList) {
            Element element = new ServiceElementTreeToXml(elementBuilder).exportFull(serviceElementTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "serviceElements", rootDirectory);
    }

    private Document getKernelDocument(ServiceElementTree serviceElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ServiceElementTreeToXml(elementBuilder).exportKernel(serviceElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ServiceElementTree serviceElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ServiceElementTreeToXml(elementBuilder).exportFull(serviceElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ServiceElementTree serviceElementTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Makes sure the directory is there before writing, for example after cleanDir has deleted
        // it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");

        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The element is attached as the document root before the document is taken from the
        // builder.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
