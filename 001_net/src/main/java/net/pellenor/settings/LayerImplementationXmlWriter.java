/*
 * Serializes layer implementation trees to XML files under a root directory, or to standard
 * output. Each export builds a DOM document through a fresh ElementBuilder, has
 * LayerImplementationTreeToXml produce either the full or the kernel element, sets that element as
 * the document root and writes it with DocumentWriter. Directory export writes only the kernel
 * document at the root and hands the tree's layer sources and layer dependencies to their own
 * writers in subdirectories. The clean flag deletes the whole root directory before writing, and
 * writeToFile recreates it.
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

public class LayerImplementationXmlWriter implements ModelWriter<LayerImplementationTree> {

    private final File rootDirectory;

    public LayerImplementationXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<LayerImplementationTree> layerImplementationTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (LayerImplementationTree layerImplementationTree : layerImplementationTrees) {
            exportAsFile(layerImplementationTree);
        }
    }

    /**
     * Produces a split layout. The root gets name.xml with only the kernel, while sources and
     * dependencies become separate files in the layerSources and layerDependencys subdirectories.
     */
    public void exportAsDirectory(LayerImplementationTree layerImplementationTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = layerImplementationTree.getName();
        writeToFile(getKernelDocument(layerImplementationTree), basename, this.rootDirectory);
        exportDirectoryElements(layerImplementationTree);
    }

    public void exportAsFile(LayerImplementationTree layerImplementationTree) {
        String basename = layerImplementationTree.getName();
        writeToFile(getFullDocument(layerImplementationTree), basename, this.rootDirectory);
    }

    public void exportToStdout(LayerImplementationTree layerImplementationTree) {
        writeToStdout(getFullDocument(layerImplementationTree));
    }

    /**
     * All trees share one ElementBuilder because a DOM node can only be appended within the
     * document that created it. The result is a single layerImplementations.xml that wraps each
     * full tree element. No directory is cleaned here.
     */
    public void exportAsGroupFile(List<LayerImplementationTree> layerImplementationTreeList) {
        // XML initialization
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("layerImplementations");

        for (LayerImplementationTree layerImplementationTree : layerImplementationTreeList) {
            Element element = new LayerImplementationTreeToXml(elementBuilder).exportFull(layerImplementationTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "layerImplementations", this.rootDirectory);
    }

    private Document getKernelDocument(LayerImplementationTree layerImplementationTree) {
        // XML initialization
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new LayerImplementationTreeToXml(elementBuilder).exportKernel(layerImplementationTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(LayerImplementationTree layerImplementationTree) {
        // XML initialization
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new LayerImplementationTreeToXml(elementBuilder).exportFull(layerImplementationTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(LayerImplementationTree layerImplementationTree) {
        // The child writers get clean false so they never delete anything themselves. Any cleaning
        // has already happened once above, on the root that contains these subdirectories.
        new LayerSourceXmlWriter(new File(this.rootDirectory, "layerSources")).exportAsFiles(layerImplementationTree.getLayerSources(), false);
        new LayerDependencyXmlWriter(new File(this.rootDirectory, "layerDependencys")).exportAsFiles(layerImplementationTree.getLayerDependencys(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // verify directory exists
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, file);
    }

    /**
     * The element must come from this same builder, since the document returned is that builder's
     * document.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
