/*
 * Writes LayerSourceTree objects as XML, building a DOM document through an ElementBuilder and
 * LayerSourceTreeToXml and saving it under rootDirectory as the basename plus .xml. Per-tree
 * exports name the file after the tree, while exportAsGroupFile wraps every tree in one
 * layerSources root saved as layerSources.xml. The clean flag on exportAsFiles and
 * exportAsDirectory deletes rootDirectory first, and writeToFile recreates it, so a clean export
 * is left holding only the files written in that call.
 */
package net.pellenor.settings;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LayerSourceXmlWriter implements ModelWriter<LayerSourceTree> {
    /**
     * Destination for every file this writer creates; fixed at construction.
     */
    private final File rootDirectory;

    public LayerSourceXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Exports a collection of LayerSourceTree trees as a set of Xml files
     * @param layerSourceTrees - trees to be exported
     * @param clean - if true, the destination directory is erased before the trees are exported to it
     */
    @Override
    public void exportAsFiles(Collection<LayerSourceTree> layerSourceTrees, boolean clean) {
        // Deletion happens once, before the loop, so trees written in this call are not removed.
        if(clean) cleanDir();
        for(LayerSourceTree layerSourceTree : layerSourceTrees) {
            exportAsFile(layerSourceTree);
        }
    }

    public void exportAsDirectory(LayerSourceTree layerSourceTree, boolean clean) {
        if(clean) cleanDir();
        // The tree name becomes the file name, so two trees with the same name map to the same
        // file path.
        String basename = layerSourceTree.getName();
        // Kernel form here, full form in exportAsFile; the directory elements are written after
        // the kernel document.
        Document doc = getKernelDocument(layerSourceTree);
        writeToFile(doc, basename, rootDirectory);
        exportDirectoryElements(layerSourceTree);
    }

    public void exportAsFile(LayerSourceTree layerSourceTree) {
        String basename = layerSourceTree.getName();
        Document doc = getFullDocument(layerSourceTree);
        writeToFile(doc, basename, rootDirectory);
    }

    public void exportToStdout(LayerSourceTree layerSourceTree) {
        Document doc = getFullDocument(layerSourceTree);
        writeToStdout(doc);
    }

    public void exportAsGroupFile(List<LayerSourceTree> layerSourceTreeList) {
        // Every converter below shares this builder so that all elements belong to the same
        // document as the root they are appended to.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootLayerSourceElement = elementBuilder.createElement("layerSources");

        LayerSourceTreeToXml treeToXml;
        for(LayerSourceTree layerSourceTree : layerSourceTreeList) {
            // A fresh converter per tree, each bound to the shared builder.
            treeToXml = new LayerSourceTreeToXml(elementBuilder);
            Element element = treeToXml.exportFull(layerSourceTree);
            rootLayerSourceElement.appendChild(element);
        }

        // Fixed name, so every group export targets the same layerSources.xml path.
        String basename = "layerSources";
        Document doc = asDocument(elementBuilder, rootLayerSourceElement);
        writeToFile(doc, basename, rootDirectory);
    }

    private Document getKernelDocument(LayerSourceTree layerSourceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        LayerSourceTreeToXml treeToXml = new LayerSourceTreeToXml(elementBuilder);
        Element rootElement = treeToXml.exportKernel(layerSourceTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(LayerSourceTree layerSourceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        LayerSourceTreeToXml treeToXml = new LayerSourceTreeToXml(elementBuilder);
        Element rootElement = treeToXml.exportFull(layerSourceTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(LayerSourceTree layerSourceTree) {

    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Creates the directory when absent, which also restores it after cleanDir has removed it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // Attaches the finished root to the builder's document before that document is returned.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
