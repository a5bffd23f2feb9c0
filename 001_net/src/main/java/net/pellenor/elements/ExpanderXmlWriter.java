/*
 * Writes expander trees as XML, either to files under one root directory or to standard output.
 * Each export builds a DOM document through a fresh ElementBuilder, using ExpanderTreeToXml for
 * either the full tree or only its kernel. File output goes through writeToFile, which creates the
 * directory if needed and names the file after the tree. The clean flag deletes the whole root
 * directory first, so a later call with clean set removes files written by earlier calls.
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

public class ExpanderXmlWriter implements ModelWriter<ExpanderTree> {
    /**
     * Target directory for every file written here; cleanDir deletes it entirely.
     */
    private final File rootDirectory;

    public ExpanderXmlWriter(final File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(final Collection<ExpanderTree> expanderTrees, final boolean clean) {
        if (clean) {
            // Deleting the root before the loop removes every file from earlier exports, not only
            // the ones about to be rewritten.
            cleanDir();
        }

        for (final ExpanderTree expanderTree : expanderTrees) {
            exportAsFile(expanderTree);
        }
    }

    /**
     * Splits one expander across files: the kernel goes to <name>.xml in the root, and the anchors
     * and custom anchors go to the anchors and customAnchors subdirectories.
     */
    public void exportAsDirectory(final ExpanderTree expanderTree, final boolean clean) {
        if (clean) {
            cleanDir();
        }

        final String basename = expanderTree.getName();
        writeToFile(getKernelDocument(expanderTree), basename, rootDirectory);

        // The sub-writers get clean=false because any cleaning already happened on the root, which
        // contains their directories.
        exportDirectoryElements(expanderTree);
    }

    public void exportAsFile(final ExpanderTree expanderTree) {
        final String basename = expanderTree.getName();
        // For a tree named Foo this writes rootDirectory/Foo.xml.
        writeToFile(getFullDocument(expanderTree), basename, rootDirectory);
    }

    public void exportToStdout(final ExpanderTree expanderTree) {
        writeToStdout(getFullDocument(expanderTree));
    }

    public void exportAsGroupFile(final List<ExpanderTree> expanderTreeList) {
        // A single builder serves all expanders, so every child element is created through the
        // same builder as the expanders root.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        final Element rootElement = elementBuilder.createElement("expanders");

        for (final ExpanderTree expanderTree : expanderTreeList) {
            final Element element = new ExpanderTreeToXml(elementBuilder).exportFull(expanderTree);

            rootElement.appendChild(element);
        }

        // Written as expanders.xml; this method never cleans the directory.
        writeToFile(asDocument(elementBuilder, rootElement), "expanders", rootDirectory);
    }

    private Document getKernelDocument(final ExpanderTree expanderTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new ExpanderTreeToXml(elementBuilder).exportKernel(expanderTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(final ExpanderTree expanderTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new ExpanderTreeToXml(elementBuilder).exportFull(expanderTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(final ExpanderTree expanderTree) {
        new AnchorXmlWriter(new File(rootDirectory, "anchors")).exportAsFiles(expanderTree.getAnchors(), false);

        new CustomAnchorXmlWriter(new File(rootDirectory, "customAnchors")).exportAsFiles(expanderTree.getCustomAnchors(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(final Document document) {
        final DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }

    private void writeToFile(final Document document, final String basename, final File directory) {
        DirUtil.ensureDirectoryExists(directory);
        final File file = new File(directory, basename + ".xml");
        final DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, file);
    }

    private Document asDocument(final ElementBuilder elementBuilder, final Element element) {
        // The element passed in always comes from this same builder, which then returns its
        // document with that element as root.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
