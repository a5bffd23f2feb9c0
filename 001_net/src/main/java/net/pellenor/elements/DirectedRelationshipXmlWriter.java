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
 * Writes DirectedRelationshipTree instances.
 *
 * Corresponds to DirectedRelationshipXmlReader.
 */
public class DirectedRelationshipXmlWriter implements ModelWriter<DirectedRelationshipTree> {
    // The root directory where all xml model files should be considered a part of.
    private final File rootDirectory;

    public DirectedRelationshipXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    // Export methods.

    /**
     * Export the collection of DirectedRelationshipTree instances as separate files in the root directory.
     *
     * @param directedRelationshipTrees
     * @param clean
     */
    @Override
    public void exportAsFiles(Collection<DirectedRelationshipTree> directedRelationshipTrees, boolean clean) {
        // With clean set, the whole root directory is deleted first, including files this call
        // does not write again.
        if (clean) {
            cleanDir();
        }

        // One file per tree, named after the tree's name; two trees with the same name write to
        // the same path.
        for (DirectedRelationshipTree directedRelationshipTree : directedRelationshipTrees) {
            exportAsFile(directedRelationshipTree);
        }
    }

    /**
     * Save DirectedRelationshipTree instance to a corresponding directory in the filesystem.
     *
     * The directory: is the separate directory
     *  + Mirrors the directory structure of subsequent DirectedRelationshipTrees stored inside it.
     *
     * @param directedRelationshipTree
     */
    public void exportAsDirectory(DirectedRelationshipTree directedRelationshipTree, boolean clean) {
    // Cleaning deletes the whole root directory, just as it does in exportAsFiles.
    if (clean) {
        cleanDir();
    }

    // The tree's name is the file basename; for example, name "parentOf" gives "parentOf.xml" in
    // the root directory.
    String basename = directedRelationshipTree.getName();

    // Save to the kernel file.
    writeToFile(getKernelDocument(directedRelationshipTree), basename, rootDirectory);

        exportDirectoryElements(directedRelationshipTree);
    }

    /**
     * Save DirectedRelationshipTree instance as a file to filesystem -- directly elements all in the same
     * directory. (Only sub-directories mirro nested DirectedRelationshipTrees.)
     *
     * @param directedRelationshipTree
     */
    public void exportAsFile(DirectedRelationshipTree directedRelationshipTree) {
    String basename = directedRelationshipTree.getName();

    // Save the full document.
    writeToFile(getFullDocument(directedRelationshipTree), basename, rootDirectory);
    }

    /**
     * Export the tree to standard output.
     *
     * This is mainly for ease of displaying single XML instances.
     *
     * @param directedRelationshipTree
     */
    public void exportToStdout(DirectedRelationshipTree directedRelationshipTree) {
    writeToStdout(getFullDocument(directedRelationshipTree));
    }

    /**
     * Export all given DirectedRelationshipTree instances to a single file.
     */
    public void exportAsGroupFile(List<DirectedRelationshipTree> directedRelationshipTreeList) {
        // All trees share one builder, so every element belongs to the single document that gets
        // written.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("directedRelationships");

        for (DirectedRelationshipTree directedRelationshipTree : directedRelationshipTreeList) {
            Element element = new DirectedRelationshipTreeToXml(elementBuilder).exportFull(directedRelationshipTree);
            rootElement.appendChild(element);
        }

        // The group file is always "directedRelationships.xml" in the root directory.
        writeToFile(asDocument(elementBuilder, rootElement), "directedRelationships", rootDirectory);
    }

    // Private helper methods.

    private Document getKernelDocument(DirectedRelationshipTree directedRelationshipTree) {
        // A fresh builder per document keeps elements from being shared across documents.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new DirectedRelationshipTreeToXml(elementBuilder).exportKernel(directedRelationshipTree);;

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DirectedRelationshipTree directedRelationshipTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new DirectedRelationshipTreeToXml(elementBuilder).exportFull(directedRelationshipTree);

        return asDocument(elementBuilder, rootElement);
    }

    /**
     * Export any sub-elements that should constitute stand-alone sub items in the dir structure.
     *
     * @param directedRelationshipTree
     */
    private void exportDirectoryElements(DirectedRelationshipTree directedRelationshipTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Creates the directory when needed, which matters after cleanDir has deleted it.
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");

        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element becomes the document root before the document is taken from the builder.
        elementBuilder.setRootElement(element);

        return elementBuilder.getDocument();
    }

  }
