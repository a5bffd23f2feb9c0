/*
 * Serialises CustomInsertionTree objects to XML through ModelWriter: one file per tree named after
 * the tree, a single grouped file, or standard output. Every document is built with its own
 * ElementBuilder and rendered by CustomInsertionTreeToXml in full or kernel form. The result is
 * bound as the builder's root and then written by DocumentWriter. The optional clean step deletes
 * the whole root directory before writing, and writeToFile recreates it on demand.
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

public class CustomInsertionXmlWriter implements ModelWriter<CustomInsertionTree> {
    private final File rootDirectory;

    public CustomInsertionXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<CustomInsertionTree> customInsertionTrees, boolean clean){
        // Cleaning happens once, before any tree is written, so files from earlier runs do not sit
        // alongside new ones. With an empty collection the directory is deleted and nothing
        // recreates it.
        if (clean) {
            cleanDir();
        }

        for (CustomInsertionTree customInsertionTree : customInsertionTrees) {
            exportAsFile(customInsertionTree);
        }
    }

    public void exportAsDirectory(CustomInsertionTree customInsertionTree, boolean clean){
        if (clean) {
            cleanDir();
        }

        String basename = customInsertionTree.getName();

        // Unlike exportAsFile, this writes only the kernel form produced by exportKernel.
        writeToFile(getKernelDocument(customInsertionTree), basename, this.rootDirectory);
        exportDirectoryElements(customInsertionTree);
    }

    public void exportAsFile(CustomInsertionTree customInsertionTree) {
        String basename = customInsertionTree.getName();
        writeToFile(getFullDocument(customInsertionTree), basename, this.rootDirectory);
    }

    public void exportToStdout(CustomInsertionTree customInsertionTree) {
        writeToStdout(getFullDocument(customInsertionTree));
    }

    /**
     * All trees share one ElementBuilder so that their elements belong to the same document and
     * can be appended under the customInsertions root. The result goes to customInsertions.xml in
     * the root directory, and there is no clean option here.
     */
    public void exportAsGroupFile(List<CustomInsertionTree> customInsertionTreeList){
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("customInsertions");

        for (CustomInsertionTree customInsertionTree : customInsertionTreeList) {
            CustomInsertionTreeToXml customInsertionTreeToXml = new CustomInsertionTreeToXml(elementBuilder);
            Element element = customInsertionTreeToXml.exportFull(customInsertionTree);

            rootElement.appendChild(element);

        }

        String basename = "customInsertions";
        writeToFile(asDocument(elementBuilder, rootElement), basename, this.rootDirectory);
    }

    private Document getKernelDocument(CustomInsertionTree customInsertionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement;

        CustomInsertionTreeToXml customInsertionTreeToXml = new CustomInsertionTreeToXml(elementBuilder);
        rootElement = customInsertionTreeToXml.exportKernel(customInsertionTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(CustomInsertionTree customInsertionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement;

        CustomInsertionTreeToXml customInsertionTreeToXml = new CustomInsertionTreeToXml(elementBuilder);
        rootElement = customInsertionTreeToXml.exportFull(customInsertionTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(CustomInsertionTree customInsertionTree) {
        return;
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);

    }

    private void writeToStdout(Document document) {
        DocumentWriter writer = new DocumentWriter();
        writer.writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        // The file name is the basename plus ".xml", so a tree named "alpha" lands at
        // rootDirectory/alpha.xml, and two trees with the same name map to one path.
        File file = new File(directory, basename + ".xml");
        DocumentWriter writer = new DocumentWriter();
        writer.writeDocument(document, file);
    }

    /**
     * The root must be set on the same builder that created it before getDocument is read.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element rootElement){
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
