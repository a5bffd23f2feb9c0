/*
 * Writes ExternalResourceTree objects as XML under one root directory, either one file per
 * resource named after it, or a single group file holding all of them. Each export builds a fresh
 * ElementBuilder, lets ExternalResourceTreeToXml fill the root element, sets it as the document
 * root and passes the document to DocumentWriter. With the clean flag set, the root directory is
 * deleted before writing, and writeToFile makes sure the directory exists again before each write.
 */
package net.pellenor.resources;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExternalResourceXmlWriter implements ModelWriter<ExternalResourceTree> {
    private final File rootDirectory;

    public ExternalResourceXmlWriter(File directory) {
        this.rootDirectory = directory;
    }

    @Override
    public void exportAsFiles(Collection<ExternalResourceTree> externalResourceTrees, boolean clean) {
        // Cleaning happens once, before any tree is written, so files written by this same call
        // are not deleted.
        if (clean) {
            cleanDir();
        }
        for (ExternalResourceTree externalResource : externalResourceTrees) {
            exportAsFile(externalResource);
        }
    }

    public void exportAsDirectory(ExternalResourceTree externalResource, boolean clean) {
        if (clean) {
            cleanDir();
        }

        // The file name is the tree's name plus ".xml": a tree named "core" goes to "core.xml", an
        // empty name gives ".xml", and two trees with the same name target the same file, the
        // later one written last.
        String basename = externalResource.getName();
        Document document = getKernelDocument(externalResource);
        writeToFile(document, basename, rootDirectory);
        exportDirectoryElements(externalResource);
    }

    public void exportAsFile(ExternalResourceTree externalResource) {
        String basename = externalResource.getName();
        Document document = getFullDocument(externalResource);
        writeToFile(document, basename, rootDirectory);
    }

    /**
     * Writes to System.out through DocumentWriter and touches no file or directory.
     */
    public void exportToStdout(ExternalResourceTree externalResource) {
        Document document = getFullDocument(externalResource);
        writeToStdout(document);
    }

    public void exportAsGroupFile(List<ExternalResourceTree> externalResourceTreeList) {
        // One builder creates the root and every child element, and asDocument later makes that
        // root the builder's document root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("externalResources");

        for (ExternalResourceTree externalResourceTree : externalResourceTreeList) {
            Element childElement = new ExternalResourceTreeToXml(elementBuilder).exportFull(externalResourceTree);
            rootElement.appendChild(childElement);
        }

        // The group file name is fixed, and an empty list still writes a file with an empty root
        // element.
        writeToFile(asDocument(elementBuilder, rootElement), "externalResources", rootDirectory);
    }

    private Document getKernelDocument(ExternalResourceTree externalResource) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExternalResourceTreeToXml(elementBuilder).exportKernel(externalResource);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ExternalResourceTree externalResource) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExternalResourceTreeToXml(elementBuilder).exportFull(externalResource);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ExternalResourceTree externalResource) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        DocumentWriter docWriter = new DocumentWriter();
        docWriter.writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File dir) {
        // Creating the directory first lets a write follow cleanDir, which deletes it.
        DirUtil.ensureDirectoryExists(dir);
        File file = new File(dir, basename + ".xml");

        DocumentWriter docWriter = new DocumentWriter();
        docWriter.writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root is set before getDocument so that the returned document carries this element.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
