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

/**
 * Write {@link DataOptionTree} objects out to XML files and directories.
 *
 * @see DataOptionTreeToXml
 * @see DataOptionTree
 */
public class DataOptionXmlWriter implements ModelWriter<DataOptionTree> {
    /**
     * Every file from this writer goes directly into this directory.
     */
    private final File rootDirectory;

    /**
     * Constructor.
     *
     * @param rootDirectory The root directory for writing the data options files into.
     */
    public DataOptionXmlWriter(final File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * With clean, the root directory is removed once up front rather than per tree. Otherwise
     * existing files stay, and any file whose name matches a tree is overwritten.
     */
    @Override
    public void exportAsFiles(final Collection<DataOptionTree> dataOptionTrees, final boolean clean) {
        //when exporting many set up the base directory first.
        if (clean) {
            cleanDir();
        }

        for (final DataOptionTree dataOptionTree : dataOptionTrees) {
            exportAsFile(dataOptionTree);
        }
    }

    /**
     * Writes the {@link DataOptionTree} name-spaced directory based files in which
     * the high-level is represented in the named file and sub-entities as sub-directories.
     *
     * @param dataOptionTree The {@link DataOptionTree} being written out.
     * @param clean          If true the base directory is wiped clean otherwise it is just added to.
     */
    public void exportAsDirectory(final DataOptionTree dataOptionTree, final boolean clean) {
        if (clean) {
            cleanDir();
        }

        // The option name doubles as the file name, so "Size" becomes "Size.xml". Options sharing
        // a name replace each other's file.
        final String basename = dataOptionTree.getName();
        // Only the kernel goes into the named file. Nested parts are left to
        // exportDirectoryElements.
        writeToFile(getKernelDocument(dataOptionTree), basename, rootDirectory);
        exportDirectoryElements(dataOptionTree);
    }

    /**
     * Writes the {@link DataOptionTree} to an XML file in the base directory and similarly named.
     *
     * @param dataOptionTree The {@link DataOptionTree} being written out.
     */
    public void exportAsFile(final DataOptionTree dataOptionTree) {
        final String basename = dataOptionTree.getName();
        // The full document is written, so nothing is split into sub-directories.
        writeToFile(getFullDocument(dataOptionTree), basename, rootDirectory);
    }

    /**
     * Writes the {@link DataOptionTree} to standard out.
     *
     * @param dataOptionTree The {@link DataOptionTree} being written out.
     */
    public void exportToStdout(final DataOptionTree dataOptionTree) {
        writeToStdout(getFullDocument(dataOptionTree));
    }

    /**
     * Create and XML document as {@link Document} out of all the given {@link DataOptionTree} objects.
     * Then write this document out to the default file name in the base directory.
     *
     * @param dataOptionTreeList A {@link List} of {@link DataOptionTree} elements to export.
     */
    public void exportAsGroupFile(final List<DataOptionTree> dataOptionTreeList) {
        // The root and all children come from one builder so they share a document, which DOM
        // requires before appendChild.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = elementBuilder.createElement("dataOptions");

        for (final DataOptionTree dataOptionTree : dataOptionTreeList) {
            final Element element = new DataOptionTreeToXml(elementBuilder).exportFull(dataOptionTree);
            rootElement.appendChild(element);
        }

        // The group file is always named "dataOptions.xml", which is the name and root tag the
        // reader expects.
        writeToFile(asDocument(elementBuilder, rootElement), "dataOptions", rootDirectory);
    }

    private Document getKernelDocument(final DataOptionTree dataOptionTree) {
        // A fresh builder per call keeps each document separate.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new DataOptionTreeToXml(elementBuilder).exportKernel(dataOptionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(final DataOptionTree dataOptionTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new DataOptionTreeToXml(elementBuilder).exportFull(dataOptionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(final DataOptionTree dataOptionTree) {

    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(final Document document) {
        final DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }

    private void writeToFile(final Document document, final String basename, final File directory) {
        // The directory is created if missing, since a clean export may have deleted it.
        DirUtil.ensureDirectoryExists(directory);
        final File file = new File(directory, basename + ".xml");
        final DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, file);
    }

    private Document asDocument(final ElementBuilder elementBuilder, final Element rootElement) {
        // The root must be set on the builder before the document is fetched.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
