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
 * Writes FlowOptionTypeTree models as XML, either one file per tree, one group file, or to
 * standard out, all under a single root directory.
 */
public class FlowOptionTypeXmlWriter implements ModelWriter<FlowOptionTypeTree> {
    private final File rootDirectory;

    public FlowOptionTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    
    /**
     * Write out a collection of FlowOptionTypeTree instances as individual files.
     * @param flowOptionTypeTrees trees to write out
     * @param clean whether to remove the output directory before writing new items
     */
    @Override
    public void exportAsFiles(Collection<FlowOptionTypeTree> flowOptionTypeTrees, boolean clean) {
        // Cleaning deletes the whole root directory before anything is written. writeToFile
        // recreates it on demand.
        if (clean) {
            cleanDir();
        }
    
        // Each tree's file is named after the tree, so trees sharing a name overwrite each other
        // and only the last one written is kept.
        for (FlowOptionTypeTree flowOptionTypeTree : flowOptionTypeTrees) {
            exportAsFile(flowOptionTypeTree);
        }
    }

    /**
     * Write out the FlowOptionTypeTree as a directory with (possibly) multiple files.
     * @param flowOptionTypeTree tree to write
     * @param clean whether to clean the directory before exporting.
     */
    public void exportAsDirectory(FlowOptionTypeTree flowOptionTypeTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // The tree name becomes the file name, for example "Foo" is written to "Foo.xml" directly
        // in the root directory.
        String basename = flowOptionTypeTree.getName();

        // Only the kernel form goes into this file. exportAsFile writes the full form instead.
        writeToFile(getKernelDocument(flowOptionTypeTree), basename, rootDirectory);

        exportDirectoryElements(flowOptionTypeTree);
    }

    /**
     * Write out the FlowOptionTypeTree as a single file.
     * @param flowOptionTypeTree tree to write
     */
    public void exportAsFile(FlowOptionTypeTree flowOptionTypeTree) {
        String basename = flowOptionTypeTree.getName();
        writeToFile(getFullDocument(flowOptionTypeTree), basename, rootDirectory);
    }

    /**
     * Write out the FlowOptionTypeTree to standard out
     * @param flowOptionTypeTree tree to write to standard out
     */
    public void exportToStdout(FlowOptionTypeTree flowOptionTypeTree) {
        writeToStdout(getFullDocument(flowOptionTypeTree));
    }

    /**
     * Export multiple FlowOptionTypeTree instances as a single file.
     * @param flowOptionTypeTreeList trees to write
     */
    public void exportAsGroupFile(List<FlowOptionTypeTree> flowOptionTypeTreeList) {
        // One builder is shared with every converter so all children belong to the same DOM
        // document. DOM rejects appending a node created by another document.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("flowOptionTypes");
        for (FlowOptionTypeTree flowOptionTypeTree : flowOptionTypeTreeList) {
            Element element = new FlowOptionTypeTreeToXml(elementBuilder).exportFull(flowOptionTypeTree);
            rootElement.appendChild(element);
        }
        // The base name is fixed, so every call replaces the previous "flowOptionTypes.xml".
        writeToFile(asDocument(elementBuilder, rootElement), "flowOptionTypes", rootDirectory);
    }

    private Document getKernelDocument(FlowOptionTypeTree flowOptionTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FlowOptionTypeTreeToXml(elementBuilder).exportKernel(flowOptionTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(FlowOptionTypeTree flowOptionTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FlowOptionTypeTreeToXml(elementBuilder).exportFull(flowOptionTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(FlowOptionTypeTree flowOptionTypeTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory may not exist yet, for example after cleanDir removed it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    /**
     * The element becomes the builder's document root. Each caller uses its own fresh builder.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }    
}
