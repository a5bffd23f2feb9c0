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
 * Write {@link DataOptionTypeTree} objects out to XML files and directories.
 *
 * @see DataOptionTypeTreeToXml
 * @see DataOptionTypeTree
 */
public class DataOptionTypeXmlWriter implements ModelWriter<DataOptionTypeTree> {
    /**
     * Every file this writer produces goes directly into this directory.
     */
    private final File rootDirectory;

    /**
     * Constructor.
     *
     * @param rootDirectory The root directory for writing the data option type files into.
     */
    public DataOptionTypeXmlWriter(final File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * With clean, the whole root directory is deleted before any file is written, so files from
     * earlier exports that are not in this collection disappear. Without clean, same-named files
     * are overwritten and all others are kept.
     */
    @Override
    public void exportAsFiles(final Collection<DataOptionTypeTree> dataOptionTypeTrees, final boolean clean) {
        //when exporting many set up the base directory first.
        if (clean) {
            cleanDir();
        }

        for (final DataOptionTypeTree dataOptionTypeTree : dataOptionTypeTrees) {
            exportAsFile(dataOptionTypeTree);
        }
    }

    /**
     * Writes the {@link DataOptionTypeTree} name-spaced directory based files in which
     * the high-level is represented in the named file and sub-entities as sub-directories.
     *
     * @param dataOptionTypeTree The {@link DataOptionTypeTree} being written out.
     * @param clean              If true the base directory is wiped clean otherwise it is just added to.
     */
    public void exportAsDirectory(final DataOptionTypeTree dataOptionTypeTree, final boolean clean) {
        if (clean) {
            cleanDir();
        }

        // The tree name becomes the file name, so a tree named "Status" is written to
        // "Status.xml". Two trees with the same name overwrite each other.
        final String basename = dataOptionTypeTree.getName();
        // The kernel document is written here rather than the full one, which leaves nested parts
        // to exportDirectoryElements.
        writeToFile(getKernelDocument(dataOptionTypeTree), basename, rootDirectory);
        exportDirectoryElements(dataOptionTypeTree);
    }

    /**
     * Writes the {@link DataOptionTypeTree} to an XML file in the base directory and similarly named.
     *
     * @param dataOptionTypeTree The {@link DataOptionTypeTree} being written out.
     */
    public void exportAsFile(final DataOptionTypeTree dataOptionTypeTree) {
        final String basename = dataOptionTypeTree.getName();
        // Unlike exportAsDirectory, the full document is written, so nested content ends up in
        // this single file.
        writeToFile(getFullDocument(dataOptionTypeTree), basename, rootDirectory);
    }

    /**
     * Writes the {@link DataOptionTypeTree} to standard out.
     *
     * @param dataOptionTypeTree The {@link DataOptionTypeTree} being written out.
     */
    public void exportToStdout(final DataOptionTypeTree dataOptionTypeTree) {
        writeToStdout(getFullDocument(dataOptionTypeTree));
    }

    /**
     * Create and XML document as {@link Document} out of all the given {@link DataOptionTypeTree} objects.
     * Then write this document out to the default file name in the base directory.
     *
     * @param dataOptionTypeTreeList A {@link List} of {@link DataOptionTypeTree} elements to export.
     */
    public void exportAsGroupFile(final List<DataOptionTypeTree> dataOptionTypeTreeList) {
        // The root and every child element are built with one builder, so all nodes belong to one
        // document. DOM rejects appending a node owned by a different document.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = elementBuilder.createElement("dataOptionTypes");

        for (final DataOptionTypeTree dataOptionTypeTree : dataOptionTypeTreeList) {
            final Element element = new DataOptionTypeTreeToXml(elementBuilder).exportFull(dataOptionTypeTree);
            rootElement.appendChild(element);
        }

        // The group file name is fixed, so each call replaces the previous "dataOptionTypes.xml".
        writeToFile(asDocument(elementBuilder, rootElement), "dataOptionTypes", rootDirectory);
    }

    private Document getKernelDocument(final DataOptionTypeTree dataOptionTypeTree) {
        // Each document gets a fresh builder so that documents never share nodes.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new DataOptionTypeTreeToXml(elementBuilder).exportKernel(dataOptionTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(final DataOptionTypeTree dataOptionTypeTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new DataOptionTypeTreeToXml(elementBuilder).exportFull(dataOptionTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(final DataOptionTypeTree dataOptionTypeTree) {

    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(final Document document) {
        final DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }

    private void writeToFile(final Document document, final String basename, final File directory) {
        // The directory is recreated here because cleanDir may have just deleted it.
        DirUtil.ensureDirectoryExists(directory);
        final File file = new File(directory, basename + ".xml");
        final DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, file);
    }

    private Document asDocument(final ElementBuilder elementBuilder, final Element rootElement) {
        // The root has to be set before the document is taken from the builder.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
