/*
 * Writes feature segment trees as XML under one fixed root directory. Each export builds a DOM
 * Document through an ElementBuilder and FeatureSegmentTreeToXml, holding either the full tree or
 * only its kernel. writeToFile then saves it as basename.xml in rootDirectory, or writeToStdout
 * prints it. Per-tree files take the tree's name, while exportAsGroupFile nests every tree under
 * one featureSegments root in featureSegments.xml. The clean flag deletes the whole root directory
 * before anything is written.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FeatureSegmentXmlWriter implements ModelWriter<FeatureSegmentTree> {

    private final File rootDirectory;

    // constructors ////////////////////////////////

    public FeatureSegmentXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    // ModelWriter interface ////////////////////////////////

    public void exportAsFiles(Collection<FeatureSegmentTree> featureSegmentTrees, boolean clean) {
        // Cleaning happens once, before any tree is written. Two trees with the same name target
        // the same file, so the later one in the collection is written last.
        if (clean) {
            cleanDir();
        }

        for (FeatureSegmentTree featureSegmentTree : featureSegmentTrees) {
            exportAsFile(featureSegmentTree);
        }
    }

    // XmlWriter interface ////////////////////////////////

    /**
     * Exports a divided FeatureSegmentTree node.
     */
    public void exportAsDirectory(FeatureSegmentTree featureSegmentTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        String basename = featureSegmentTree.getName();
        // Only the kernel document, built with exportKernel rather than exportFull, goes into the
        // file named after the tree.
        writeToFile(getKernelDocument(featureSegmentTree), basename, rootDirectory);

        exportDirectoryElements(featureSegmentTree);
    }

    public void exportAsFile(FeatureSegmentTree featureSegmentTree) {
        String basename = featureSegmentTree.getName();
        writeToFile(getFullDocument(featureSegmentTree), basename, rootDirectory);
    }

    public void exportToStdout(FeatureSegmentTree featureSegmentTree) {
        writeToStdout(getFullDocument(featureSegmentTree));
    }

    public void exportAsGroupFile(List<FeatureSegmentTree> featureSegmentTreeList) {
        // One builder is shared by the whole group because DOM only lets an element be appended to
        // nodes of the document that created it.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("featureSegments");

        for (FeatureSegmentTree featureSegmentTree : featureSegmentTreeList) {
            Element element = new FeatureSegmentTreeToXml(elementBuilder).exportFull(featureSegmentTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "featureSegments", rootDirectory);
    }

    private Document getKernelDocument(FeatureSegmentTree featureSegmentTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FeatureSegmentTreeToXml(elementBuilder).exportKernel(featureSegmentTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(FeatureSegmentTree featureSegmentTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FeatureSegmentTreeToXml(elementBuilder).exportFull(featureSegmentTree);

        return asDocument(elementBuilder, rootElement);
    }

    // private elements ////////////////////////////////

    private void exportDirectoryElements(FeatureSegmentTree featureSegmentTree) {
    }

    // utility methods /////////////////////////////////

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // This is needed because a clean export deletes rootDirectory before the first write.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    /**
     * Get XML document object containing the rooted elements.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // Each builder yields one document, so every export creates its own builder and sets
        // exactly one root on it.
        elementBuilder.setRootElement(element);

        return elementBuilder.getDocument();
    }

}
