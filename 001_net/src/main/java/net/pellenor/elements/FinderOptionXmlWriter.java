/*
 * Serialises FinderOptionTree models to XML, either as files named after each model under a fixed
 * root directory or to standard output. Each export builds a DOM through a fresh ElementBuilder,
 * converts the tree with FinderOptionTreeToXml, roots the element in that builder's document and
 * hands it to DocumentWriter. The group export instead collects every tree under one finderOptions
 * root, which is the element FinderOptionXmlReader.importFromGroupFile asserts on.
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

public class FinderOptionXmlWriter implements ModelWriter<FinderOptionTree> {
    private final File rootDirectory;

    public FinderOptionXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<FinderOptionTree> finderOptionTrees, boolean clean) {
        // Cleaning deletes the whole root directory before anything is written; writeToFile
        // recreates it afterwards.
        if (clean) {
            cleanDir();
        }
        // Files are named by tree name, so two trees sharing a name write to the same path and
        // only the later one in iteration order remains.
        for (FinderOptionTree finderOptionTree : finderOptionTrees) {
            exportAsFile(finderOptionTree);
        }
    }

    /**
     * Exports a FinderOptionTree model directory from a path
     *
     * @param finderOptionTree
     */
    public void exportAsDirectory(FinderOptionTree finderOptionTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        String basename = finderOptionTree.getName();
        // Writes the kernel form produced by FinderOptionTreeToXml.exportKernel, whereas
        // exportAsFile writes the full form from exportFull.
        writeToFile(getKernelDocument(finderOptionTree), basename, rootDirectory);
        exportDirectoryElements(finderOptionTree);
    }

    /**
     * Exports a FinderOptionTree model file from a path
     *
     * @param finderOptionTree
     */
    public void exportAsFile(FinderOptionTree finderOptionTree) {
        String basename = finderOptionTree.getName();
        writeToFile(getFullDocument(finderOptionTree), basename, rootDirectory);
    }

    /**
     * Exports a FinderOptionTree model to standard output
     *
     * @param finderOptionTree
     */
    public void exportToStdout(FinderOptionTree finderOptionTree) {
        writeToStdout(getFullDocument(finderOptionTree));
    }

    /**
     * Exports a list of FinderOptionTree models to a single file
     *
     * @param finderOptionTreeList
     */
    public void exportAsGroupFile(List<FinderOptionTree> finderOptionTreeList) {
        // One builder is shared by every FinderOptionTreeToXml here so that all child elements
        // belong to the same DOM document as the root they are appended to.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("finderOptions");

        for (FinderOptionTree finderOptionTree : finderOptionTreeList) {
            Element element = new FinderOptionTreeToXml(elementBuilder).exportFull(finderOptionTree);
            rootElement.appendChild(element);
        }

        // The group file is always finderOptions.xml in the root directory, so it replaces any
        // earlier group export.
        writeToFile(asDocument(elementBuilder, rootElement), "finderOptions", rootDirectory);
    }

    private Document getKernelDocument(FinderOptionTree finderOptionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FinderOptionTreeToXml(elementBuilder).exportKernel(finderOptionTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(FinderOptionTree finderOptionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FinderOptionTreeToXml(elementBuilder).exportFull(finderOptionTree);

        return asDocument(elementBuilder, rootElement);
    }

    /**
     * An extension point for sub-models of the FinderOptionTree model, if any
     *
     * @param finderOptionTree
     */
    private void exportDirectoryElements(FinderOptionTree finderOptionTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Creating the directory is needed here because cleanDir may have just removed the root
        // directory.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");

        new DocumentWriter().writeDocument(document, file);
    }

    /**
     * Returns a document when this exporter is the root exporter
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element must have been created by this same builder, which is why each document path
        // creates its own builder.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
