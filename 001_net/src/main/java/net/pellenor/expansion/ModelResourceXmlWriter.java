/*
 * Writes ModelResourceTree objects under one root directory as XML: one file per tree named after
 * the tree, a single group file for a list, or a document on standard output. Each export builds
 * its elements through ModelResourceTreeToXml with a fresh ElementBuilder, sets them as the
 * document root and hands the document to DocumentWriter.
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

/**
 * Writes ModelResourceTree objects as Xml files.
 *
 */
public class ModelResourceXmlWriter implements ModelWriter<ModelResourceTree> {

    private final File rootDirectory;

    public ModelResourceXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ModelResourceTree> modelResourceTrees, boolean clean) {
        // Cleaning deletes the whole root directory before any file is written, including files
        // this call did not produce.
        if (clean) { cleanDir(); }
        for (ModelResourceTree modelResourceTree : modelResourceTrees) {
            exportAsFile(modelResourceTree);
        }
    }

    public void exportAsDirectory(ModelResourceTree modelResourceTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = modelResourceTree.getName();

        // The directory form writes the kernel element, which ModelResourceTreeToXml builds the
        // same way as the full one.
        Document document = getKernelDocument(modelResourceTree);
        writeToFile(document, basename, rootDirectory);
        exportDirectoryElements(modelResourceTree);
    }

    public void exportAsFile(ModelResourceTree modelResourceTree) {
        // The tree name is the file name: a tree named pump is written to rootDirectory/pump.xml,
        // and two trees with the same name overwrite each other, so the later one remains.
        String basename = modelResourceTree.getName();

        Document document = getFullDocument(modelResourceTree);
        writeToFile(document, basename, rootDirectory);
    }

    public void exportToStdout(ModelResourceTree modelResourceTree) {
        Document document = getFullDocument(modelResourceTree);
        writeToStdout(document);
    }

    public void exportAsGroupFile(List<ModelResourceTree> modelResourceTreeList) {
        // One builder serves the root and every child, so all elements come from the builder that
        // later yields the document.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("modelResources");
        for (ModelResourceTree modelResourceTree: modelResourceTreeList) {
            Element modelResourceXml = new ModelResourceTreeToXml(elementBuilder).exportFull(modelResourceTree);
            rootElement.appendChild(modelResourceXml);
        }
        Document document = asDocument(elementBuilder, rootElement);
        // The group file is always rootDirectory/modelResources.xml, the layout
        // importFromGroupFile reads back.
        writeToFile(document, "modelResources", rootDirectory);
    }

    private Document getKernelDocument(ModelResourceTree modelResourceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element modelResourceXml = new ModelResourceTreeToXml(elementBuilder).exportKernel(modelResourceTree);
        return asDocument(elementBuilder, modelResourceXml);
    }

    private Document getFullDocument(ModelResourceTree modelResourceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element modelResourceXml = new ModelResourceTreeToXml(elementBuilder).exportFull(modelResourceTree);
        return asDocument(elementBuilder, modelResourceXml);
    }

    private void exportDirectoryElements(ModelResourceTree modelResourceTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory is created here if needed, because cleanDir may have deleted it just
        // before.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root must be set before getDocument is called, so that the returned document
        // contains the element.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
