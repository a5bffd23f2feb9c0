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
 * Writes FlowOptionTree models as XML, either one file per tree, one group file, or to standard
 * out, all under a single root directory.
 */
public class FlowOptionXmlWriter implements ModelWriter<FlowOptionTree> {
    private final File rootDirectory;

    public FlowOptionXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    
    /**
     * Write out a collection of FlowOptionTree instances as individual files.
     * @param flowOptionTrees trees to write out
     * @param clean whether to remove the output directory before writing new items
     */
    @Override
    public void exportAsFiles(Collection<FlowOptionTree> flowOptionTrees, boolean clean) {
        // Deletes the entire root directory first. writeToFile creates it again before writing.
        if (clean) {
            cleanDir();
        }
    
        // File names come from tree names, so two trees with the same name leave only the last one
        // on disk.
        for (FlowOptionTree flowOptionTree : flowOptionTrees) {
            exportAsFile(flowOptionTree);
        }
    }

    /**
     * Write out the FlowOptionTree as a directory with (possibly) multiple files.
     * @param flowOptionTree tree to write
     * @param clean whether to clean the directory before exporting.
     */
    public void exportAsDirectory(FlowOptionTree flowOptionTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // A tree named "Bar" is written to "Bar.xml" in the root directory.
        String basename = flowOptionTree.getName();

        // Kernel form only, unlike exportAsFile, which writes the full form.
        writeToFile(getKernelDocument(flowOptionTree), basename, rootDirectory);

        exportDirectoryElements(flowOptionTree);
    }

    /**
     * Write out the FlowOptionTree as a single file.
     * @param flowOptionTree tree to write
     */
    public void exportAsFile(FlowOptionTree flowOptionTree) {
        String basename = flowOptionTree.getName();
        writeToFile(getFullDocument(flowOptionTree), basename, rootDirectory);
    }

    /**
     * Write out the FlowOptionTree to standard out
     * @param flowOptionTree tree to write to standard out
     */
    public void exportToStdout(FlowOptionTree flowOptionTree) {
        writeToStdout(getFullDocument(flowOptionTree));
    }

    /**
     * Export multiple FlowOptionTree instances as a single file.
     * @param flowOptionTreeList trees to write
     */
    public void exportAsGroupFile(List<FlowOptionTree> flowOptionTreeList) {
        // A single shared builder keeps every child in one DOM document, which appendChild
        // requires.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("flowOptions");
        for (FlowOptionTree flowOptionTree : flowOptionTreeList) {
            Element element = new FlowOptionTreeToXml(elementBuilder).exportFull(flowOptionTree);
            rootElement.appendChild(element);
        }
        // The fixed base name means each call replaces "flowOptions.xml". FlowOptionXmlReader
        // expects this same root tag for group files.
        writeToFile(asDocument(elementBuilder, rootElement), "flowOptions", rootDirectory);
    }

    private Document getKernelDocument(FlowOptionTree flowOptionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FlowOptionTreeToXml(elementBuilder).exportKernel(flowOptionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(FlowOptionTree flowOptionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FlowOptionTreeToXml(elementBuilder).exportFull(flowOptionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(FlowOptionTree flowOptionTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        // ".xml" is always appended, so the basename must not already carry it.
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    /**
     * Sets the element as the builder's root and returns its document. Each caller uses its own
     * fresh builder.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }    
}
