/*
 * Writes model extension trees as XML under a fixed root directory, either one file per tree named
 * after the tree with .xml appended, or all trees in one modelExtensions.xml group file. Each
 * document gets its own fresh ElementBuilder. ModelExtensionTreeToXml creates the element in that
 * builder, and asDocument then installs it as the builder's root, so both steps must use the same
 * builder.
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

public class ModelExtensionXmlWriter implements ModelWriter<ModelExtensionTree> {

    private final File rootDirectory;

    public ModelExtensionXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ModelExtensionTree> modelExtensionTrees, boolean cleanExport) {

        // A clean export deletes the whole root directory first, and writeToFile recreates it
        // before the first file. Files from earlier exports, including a group file, are gone
        // afterwards.
        if (cleanExport) cleanDir();
        for(ModelExtensionTree modelExtensionTree : modelExtensionTrees) {
            exportAsFile(modelExtensionTree);
        }
    }

    public void exportAsDirectory(ModelExtensionTree modelExtensionTree, boolean clean) {
        if (clean) cleanDir();
        String basename = modelExtensionTree.getName();
        // Uses the kernel document, which ModelExtensionTreeToXml builds the same as the full one.
        writeToFile(getKernelDocument(modelExtensionTree), basename, rootDirectory);
        exportDirectoryElements(modelExtensionTree);
    }

    public void exportAsFile(ModelExtensionTree modelExtensionTree) {
        String basename = modelExtensionTree.getName();
        writeToFile(getFullDocument(modelExtensionTree), basename, rootDirectory);
    }

    public void exportToStdout(ModelExtensionTree modelExtensionTree) {
        writeToStdout(getFullDocument(modelExtensionTree));
    }

    public void exportAsGroupFile(List<ModelExtensionTree> modelExtensionTreeList) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        // The modelExtensions root is what ModelExtensionXmlReader.importFromGroupFile asserts.
        // All trees share one builder so their elements can be appended under that one root.
        Element rootElement = elementBuilder.createElement("modelExtensions");
        for(ModelExtensionTree modelExtensionTree : modelExtensionTreeList) {
            Element element = new ModelExtensionTreeToXml(elementBuilder).exportFull(modelExtensionTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "modelExtensions", rootDirectory);
    }

    private Document getKernelDocument(ModelExtensionTree modelExtensionTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ModelExtensionTreeToXml(elementBuilder).exportKernel(modelExtensionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ModelExtensionTree modelExtensionTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ModelExtensionTreeToXml(elementBuilder).exportFull(modelExtensionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ModelExtensionTree modelExtensionTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        // The tree name is used unchanged as the base name, so a tree named alpha is written to
        // alpha.xml inside the given directory.
        File file = new File(directory, basename+".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
