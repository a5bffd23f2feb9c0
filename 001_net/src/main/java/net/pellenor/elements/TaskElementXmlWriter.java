/*
 * Writes task element trees as XML, to files under a fixed root directory or to standard output.
 * Each export builds a DOM through a fresh ElementBuilder and TaskElementTreeToXml, sets the
 * resulting element as the document root and hands the document to DocumentWriter. A file is named
 * after the tree plus .xml, or taskElements.xml for a group file. Exports that take a clean flag
 * first delete the whole root directory, and writeToFile recreates it before writing.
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

public class TaskElementXmlWriter implements ModelWriter<TaskElementTree> {

    private final File rootDirectory;

    public TaskElementXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<TaskElementTree> taskElementTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (TaskElementTree taskElementTree : taskElementTrees) {
            exportAsFile(taskElementTree);
        }
    }

    public void exportAsDirectory(TaskElementTree taskElementTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = taskElementTree.getName();

        // Only the kernel form of the tree is written here, whereas exportAsFile writes the full
        // form.
        Document kernelDocument = getKernelDocument(taskElementTree);
        writeToFile(kernelDocument, basename, rootDirectory);

        exportDirectoryElements(taskElementTree);
    }

    public void exportAsFile(TaskElementTree taskElementTree) {
        String basename = taskElementTree.getName();

        Document document = getFullDocument(taskElementTree);

        writeToFile(document, basename, rootDirectory);
    }

    public void exportToStdout(TaskElementTree taskElementTree) {
        Document document = getFullDocument(taskElementTree);

        writeToStdout(document);
    }

    public void exportAsGroupFile(List<TaskElementTree> taskElementTreeList) {

        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("taskElements");

        for (TaskElementTree taskElementTree : taskElementTreeList) {
            // A new converter is made for each tree, but all of them share one builder, the same
            // one later asked for the document.
            Element taskElement = new TaskElementTreeToXml(elementBuilder)
                .exportFull(taskElementTree);
            rootElement.appendChild(taskElement);
        }

        Document document = asDocument(elementBuilder, rootElement);
        // The group file is always named taskElements.xml, matching the root tag that
        // TaskElementXmlReader.importFromGroupFile checks.
        writeToFile(document, "taskElements", rootDirectory);
    }


    private Document getKernelDocument(TaskElementTree taskElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new TaskElementTreeToXml(elementBuilder)
            .exportKernel(taskElementTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(TaskElementTree taskElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new TaskElementTreeToXml(elementBuilder)
            .exportFull(taskElementTree);

        return asDocument(elementBuilder, rootElement);
    }



    private void exportDirectoryElements(TaskElementTree taskElementTree) {

    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed because cleanDir may just have deleted the directory, and for a first export into
        // a directory that is not there yet.
        DirUtil.ensureDirectoryExists(directory);

        File taskElementFile = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, taskElementFile);
    }

    /**
     * The root element has to be set on the same builder that created it before the document is
     * fetched.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
