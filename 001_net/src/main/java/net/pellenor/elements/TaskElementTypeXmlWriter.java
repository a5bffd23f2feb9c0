/*
 * Turns task element type trees into XML documents and writes them under one root directory, as
 * one file per tree, as one group file, or to standard output. Each export makes a fresh
 * ElementBuilder, lets TaskElementTypeTreeToXml build the root element, and sets it as the
 * document root before DocumentWriter writes it. A clean export deletes the whole root directory
 * first, and writeToFile creates it again before each file write.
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

/**
 * Writes task element type trees as XML files in rootDirectory, one file per tree, named after the
 * tree.
 */
public class TaskElementTypeXmlWriter implements ModelWriter<TaskElementTypeTree> {
    /**
     * Directory of every file write, and also the directory a clean export deletes with all its
     * content.
     */
    private final File rootDirectory;

    public TaskElementTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<TaskElementTypeTree> taskElementTypeTrees, boolean clean) {
        // Cleaning runs once, before any file is written, so the files written by the loop below
        // survive it.
        if (clean) {
            cleanDir();
        }
        for (TaskElementTypeTree taskElementTypeTree : taskElementTypeTrees) {
            exportAsFile(taskElementTypeTree);
        }
    }

    public void exportAsDirectory(TaskElementTypeTree taskElementTypeTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = taskElementTypeTree.getName();
        // Only the kernel form is written here; exportDirectoryElements adds nothing for task
        // element types.
        writeToFile(getKernelDocument(taskElementTypeTree), basename, rootDirectory);
        exportDirectoryElements(taskElementTypeTree);
    }

    public void exportAsFile(TaskElementTypeTree taskElementTypeTree) {
        // The tree's name is the file name, e.g. "Review" gives Review.xml, so two trees with the
        // same name target the same file.
        String basename = taskElementTypeTree.getName();
        writeToFile(getFullDocument(taskElementTypeTree), basename, rootDirectory);
    }

    public void exportToStdout(TaskElementTypeTree taskElementTypeTree) {
        writeToStdout(getFullDocument(taskElementTypeTree));
    }

    @SuppressWarnings({"unused"})
    public void exportAsGroupFile(List<TaskElementTypeTree> taskElementTypeTreeList) {
        // The root and every TaskElementTypeTreeToXml share this one builder, so all elements come
        // from the same builder whose root they are appended to.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("taskElementTypes");
        for (TaskElementTypeTree taskElementTypeTree : taskElementTypeTreeList) {
            Element element = new TaskElementTypeTreeToXml(elementBuilder).exportFull(taskElementTypeTree);
            rootElement.appendChild(element);
        }
        // The group file is always taskElementTypes.xml, with a taskElementTypes root element.
        writeToFile(asDocument(elementBuilder, rootElement), "taskElementTypes", rootDirectory);
    }

    private Document getKernelDocument(TaskElementTypeTree taskElementTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new TaskElementTypeTreeToXml(elementBuilder).exportKernel(taskElementTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(TaskElementTypeTree taskElementTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new TaskElementTypeTreeToXml(elementBuilder).exportFull(taskElementTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(TaskElementTypeTree taskElementTypeTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed after a clean export has deleted the directory; if it cannot be created,
        // IllegalStateException stops the write.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }


}
