/*
 * Writes FlowElementTree models as XML, either to files under one root directory or to standard
 * output. Each export builds a DOM through an ElementBuilder and FlowElementTreeToXml, makes the
 * built element the document root, and passes the document to DocumentWriter. A single tree is
 * written to "<name>.xml", and the directory form writes a kernel-only document. exportAsGroupFile
 * instead collects many trees under one "flowElements" root in flowElements.xml.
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

public class FlowElementXmlWriter implements ModelWriter<FlowElementTree> {

    //-- Ctors --

    public FlowElementXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    //-- Public Operations --

    @Override
    public void exportAsFiles(Collection<FlowElementTree> flowElementTrees, boolean clean) {
        // Cleaning deletes the whole root directory before anything is written, so files from
        // earlier exports that are not in this collection are removed too.
        if (clean) { cleanDir(); }
        for (FlowElementTree flowElementTree : flowElementTrees) {
            exportAsFile(flowElementTree);
        }
    }

    public void exportAsDirectory(FlowElementTree flowElementTree, boolean clean) {
        if (clean) { cleanDir(); }
        // The tree name is the file base name, so two trees with the same name write to the same
        // file and the later one wins.
        String basename = flowElementTree.getName();
        Document document = getKernelDocument(flowElementTree);
        writeToFile(document, basename, this.rootDirectory);
        exportDirectoryElements(flowElementTree);
    }

    /**
     * This method does not clean first, so an existing file with the same name is overwritten.
     */
    public void exportAsFile(FlowElementTree flowElementTree) {
        String basename = flowElementTree.getName();
        Document document = getFullDocument(flowElementTree);
        writeToFile(document, basename, this.rootDirectory);
    }

    public void exportToStdout(FlowElementTree flowElementTree) {
        writeToStdout(getFullDocument(flowElementTree));
    }

    public void exportAsGroupFile(List<FlowElementTree> flowElementTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("flowElements");

        for (FlowElementTree flowElementTree : flowElementTreeList) {
            // All trees share one builder, so every child is created for the same document as the
            // root it is appended to.
            Element element = new FlowElementTreeToXml(elementBuilder).exportFull(flowElementTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "flowElements", this.rootDirectory);
    }

    //-- Private Operations --

    private Document getKernelDocument(FlowElementTree flowElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FlowElementTreeToXml(elementBuilder).exportKernel(flowElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(FlowElementTree flowElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FlowElementTreeToXml(elementBuilder).exportFull(flowElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(FlowElementTree flowElementTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // This call is needed after a clean, because cleanDir removes the root directory itself.
        DirUtil.ensureDirectoryExists(directory);
        // For example, a tree named "approval" is written to approval.xml in the root directory.
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // Every export calls this once per builder, after all of its elements have been built.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

    //-- Fields --

    private final File rootDirectory;

}
