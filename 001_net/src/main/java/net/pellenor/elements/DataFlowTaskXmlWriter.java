/*
 * Writes DataFlowTaskTree objects as XML under one root directory. The output is one file per task
 * named after the task, a single dataFlowTasks.xml group file, or standard output. Each export
 * creates an ElementBuilder and lets DataFlowTaskTreeToXml turn the tree into an element. The
 * element is then set as the builder's root to get a Document, which DocumentWriter writes. The
 * clean flag hands rootDirectory to DirUtil.deleteDirectory first, and writeToFile ensures the
 * directory exists before each write.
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

public class DataFlowTaskXmlWriter implements ModelWriter<DataFlowTaskTree> {

    private final File rootDirectory;

    public DataFlowTaskXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<DataFlowTaskTree> dataFlowTaskTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (DataFlowTaskTree dataFlowTaskTree : dataFlowTaskTrees) {
            exportAsFile(dataFlowTaskTree);
        }
    }

    public void exportAsDirectory(DataFlowTaskTree dataFlowTaskTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = dataFlowTaskTree.getName();
        // Writes the kernel form from exportKernel, unlike exportAsFile, which writes the full
        // form.
        writeToFile(getKernelDocument(dataFlowTaskTree), basename, rootDirectory);
        exportDirectoryElements(dataFlowTaskTree);
    }

    public void exportAsFile(DataFlowTaskTree dataFlowTaskTree) {
        // The task name is the file basename: a task named load goes to load.xml, and two tasks
        // with the same name overwrite each other.
        String basename = dataFlowTaskTree.getName();
        writeToFile(getFullDocument(dataFlowTaskTree), basename, rootDirectory);
    }

    public void exportToStdout(DataFlowTaskTree dataFlowTaskTree) {
        writeToStdout(getFullDocument(dataFlowTaskTree));
    }

    public void exportAsGroupFile(List<DataFlowTaskTree> dataFlowTaskTreeList) {
        // One builder creates the root and every child element, so each appended child comes from
        // the same document as the root; each task gets a new converter wrapping that shared
        // builder.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("dataFlowTasks");
        DataFlowTaskTreeToXml dataFlowTaskTreeToXml;
        for (DataFlowTaskTree dataFlowTaskTree : dataFlowTaskTreeList) {
            dataFlowTaskTreeToXml = new DataFlowTaskTreeToXml(elementBuilder);
            Element element = dataFlowTaskTreeToXml.exportFull(dataFlowTaskTree);
            rootElement.appendChild(element);
        }
        // The group file is always dataFlowTasks.xml, so a task named dataFlowTasks exported with
        // exportAsFile would write to the same file.
        writeToFile(asDocument(elementBuilder, rootElement), "dataFlowTasks", rootDirectory);
    }

    private Document getKernelDocument(DataFlowTaskTree dataFlowTaskTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        DataFlowTaskTreeToXml dataFlowTaskTreeToXml = new DataFlowTaskTreeToXml(elementBuilder);
        Element rootElement = dataFlowTaskTreeToXml.exportKernel(dataFlowTaskTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataFlowTaskTree dataFlowTaskTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        DataFlowTaskTreeToXml dataFlowTaskTreeToXml = new DataFlowTaskTreeToXml(elementBuilder);
        Element rootElement = dataFlowTaskTreeToXml.exportFull(dataFlowTaskTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataFlowTaskTree dataFlowTaskTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        // The .xml suffix matches the suffix that DataFlowTaskXmlReader.importAllFromDirectory
        // filters on.
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element becomes the document root only here, after all children have been appended
        // to it.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
