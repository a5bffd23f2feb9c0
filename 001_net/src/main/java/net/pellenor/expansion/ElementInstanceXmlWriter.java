/*
 * Writes element-instance trees as XML under one root directory: one file per tree named after the
 * tree, one group file holding all the trees, or a document on standard output. Each export builds
 * a fresh ElementBuilder, converts the tree with ElementInstanceTreeToXml, makes the result the
 * document root and hands the document to DocumentWriter. The clean flag runs cleanDir first, and
 * writeToFile makes sure the directory exists before each write.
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

public class ElementInstanceXmlWriter implements ModelWriter<ElementInstanceTree> {

    private final File rootDirectory;

    public ElementInstanceXmlWriter(final File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ElementInstanceTree> elementInstanceTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // Trees are written in the collection's iteration order, so two trees with the same name
        // end up in one file holding the later tree.
        for (final ElementInstanceTree elementInstanceTree : elementInstanceTrees) {
            this.exportAsFile(elementInstanceTree);
        }
    }

    public void exportAsDirectory(ElementInstanceTree elementInstanceTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        final String basename = elementInstanceTree.getName();
        // This uses the kernel export, which in ElementInstanceTreeToXml produces the same element
        // as the full export.
        writeToFile(getKernelDocument(elementInstanceTree), basename, this.rootDirectory);
        exportDirectoryElements(elementInstanceTree);
    }

    public void exportAsFile(ElementInstanceTree elementInstanceTree) {
        final String basename = elementInstanceTree.getName();
        writeToFile(getFullDocument(elementInstanceTree), basename, this.rootDirectory);
    }

    public void exportToStdout(ElementInstanceTree elementInstanceTree) {
        final Document doc = getFullDocument(elementInstanceTree);
        writeToStdout(doc);
    }

    public void exportAsGroupFile(final List<ElementInstanceTree> elementInstanceTreeList) {
        // One builder is shared by all trees, so every element belongs to the same document before
        // it is appended to the single root.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = elementBuilder.createElement("elementInstances");
        for (final ElementInstanceTree elementInstanceTree : elementInstanceTreeList) {
            final ElementInstanceTreeToXml elementInstanceTreeToXml = new ElementInstanceTreeToXml(elementBuilder);
            final Element element = elementInstanceTreeToXml.exportFull(elementInstanceTree);
            rootElement.appendChild(element);
        }
        // The group file is elementInstances.xml, so exportAsFile for a tree with that name writes
        // to the same file, and whichever export runs later replaces the other's output.
        writeToFile(asDocument(elementBuilder, rootElement), "elementInstances", this.rootDirectory);
    }


    private Document getKernelDocument(final ElementInstanceTree elementInstanceTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final ElementInstanceTreeToXml elementInstanceTreeToXml =
            new ElementInstanceTreeToXml(elementBuilder);
        final Element rootElement = elementInstanceTreeToXml.exportKernel(elementInstanceTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(final ElementInstanceTree elementInstanceTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final ElementInstanceTreeToXml elementInstanceTreeToXml =
            new ElementInstanceTreeToXml(elementBuilder);
        final Element rootElement = elementInstanceTreeToXml.exportFull(elementInstanceTree);
        return asDocument(elementBuilder, rootElement);
    }
    
    private void exportDirectoryElements(final ElementInstanceTree elementInstanceTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(final Document doc) {
        final DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(doc, System.out);
    }

    private void writeToFile(final Document doc, final String basename, final File dir) {
        // The directory is created if missing, which lets a write follow cleanDir. The file name
        // is the basename plus .xml; for example, a tree named "alpha" gives alpha.xml.
        DirUtil.ensureDirectoryExists(dir);
        File file = new File(dir, basename + ".xml");
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(doc, file);
    }

    private Document asDocument(final ElementBuilder elementBuilder, final Element rootElement) {
        // Attaches the element as the root of the builder's document before that document is
        // returned.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

    }
