/*
 * Writes CustomFeature trees as XML under one root directory, either one <name>.xml file per tree
 * or a single customFeatures.xml group file with one child element per tree. Each document is
 * built with its own ElementBuilder, turned into a document by setting its root element, and
 * written through DocumentWriter; passing clean deletes the whole root directory first.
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

public class CustomFeatureXmlWriter implements ModelWriter<CustomFeatureTree> {

    private final File rootDirectory;

    public CustomFeatureXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<CustomFeatureTree> customFeatureTrees, boolean clean) {
        // Cleaning happens once before any file is written, so the files of this collection
        // survive it.
        if (clean) {
            cleanDir();
        }
        for (CustomFeatureTree customFeatureTree : customFeatureTrees) {
            exportAsFile(customFeatureTree);
        }
    }

    public void exportAsDirectory(CustomFeatureTree customFeatureTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // The tree name is the file name, so two trees with the same name map to the same path,
        // and an empty name gives the file .xml.
        String basename = customFeatureTree.getName();
        writeToFile(getKernelDocument(customFeatureTree), basename, this.rootDirectory);
        exportDirectoryElements(customFeatureTree);
    }

    public void exportAsFile(CustomFeatureTree customFeatureTree) {
        String basename = customFeatureTree.getName();
        writeToFile(getFullDocument(customFeatureTree), basename, this.rootDirectory);
    }

    public void exportToStdout(CustomFeatureTree customFeatureTree) {
        // Writes the same full document as exportAsFile, to System.out instead of a file.
        writeToStdout(getFullDocument(customFeatureTree));
    }

    public void exportAsGroupFile(List<CustomFeatureTree> customFeatureTrees) {
        // The root and every child are created through this one builder before appendChild links
        // them into one tree.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("customFeatures");
        for (CustomFeatureTree tree : customFeatureTrees) {
            Element element = new CustomFeatureTreeToXml(elementBuilder).exportFull(tree);
            rootElement.appendChild(element);
        }
        // The group file is always named customFeatures.xml, the form
        // CustomFeatureXmlReader.importFromGroupFile parses.
        writeToFile(asDocument(elementBuilder, rootElement), "customFeatures", this.rootDirectory);
    }

    private Document getKernelDocument(CustomFeatureTree customFeatureTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new CustomFeatureTreeToXml(elementBuilder).exportKernel(customFeatureTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(CustomFeatureTree customFeatureTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new CustomFeatureTreeToXml(elementBuilder).exportFull(customFeatureTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(CustomFeatureTree customFeatureTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory is created if missing, which matters after cleanDir has deleted it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
