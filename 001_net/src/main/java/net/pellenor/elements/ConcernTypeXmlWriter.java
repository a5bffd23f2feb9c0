/*
 * Writes ConcernTypeTree objects as XML files under a fixed root directory, or to standard output.
 * Each export makes a fresh ElementBuilder and has ConcernTypeTreeToXml turn the tree into an
 * element, in full form or, for the directory export, in kernel form. The element is set as the
 * builder's root and the resulting document goes to DocumentWriter. Files are named after the
 * tree's name plus ".xml", and the group export nests every tree under one concernTypes element.
 * When the clean flag is set, the root directory is cleared before anything is written.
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

public class ConcernTypeXmlWriter implements ModelWriter<ConcernTypeTree> {

    /**
     * Target of every file written; writeToFile creates it when needed, so it need not exist at
     * construction or after cleanDir.
     */
    private final File rootDirectory;

    public ConcernTypeXmlWriter(final File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ConcernTypeTree> concernTypeTrees, boolean clean) {
        // Cleaning runs before any write, so only earlier content of the directory is removed,
        // never the files this call produces.
        if (clean) {
            cleanDir();
        }

        // Each tree gets its own file named after the tree, so two trees with the same name write
        // the same path and the later one replaces the earlier.
        for (ConcernTypeTree concernTypeTree : concernTypeTrees) {
            exportAsFile(concernTypeTree);
        }
    }

    public void exportAsDirectory(ConcernTypeTree concernTypeTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        final String basename = concernTypeTree.getName();
        // The directory export writes the kernel form, whereas exportAsFile and exportToStdout
        // write the full form.
        writeToFile(getKernelDocument(concernTypeTree), basename, rootDirectory);
        exportDirectoryElements(concernTypeTree);
    }

    public void exportAsFile(ConcernTypeTree concernTypeTree) {
        final String basename = concernTypeTree.getName();
        writeToFile(getFullDocument(concernTypeTree), basename, rootDirectory);
    }

    public void exportToStdout(ConcernTypeTree concernTypeTree) {
        writeToStdout(getFullDocument(concernTypeTree));
    }

    public void exportAsGroupFile(List<ConcernTypeTree> concernTypeTreeList) {
        // One builder serves every tree so that all child elements come from the same builder as
        // the concernTypes root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("concernTypes");

        for (ConcernTypeTree concernTypeTree : concernTypeTreeList) {
            final ConcernTypeTreeToXml objectTreeConverter = new ConcernTypeTreeToXml(elementBuilder);
            final Element element = objectTreeConverter.exportFull(concernTypeTree);
            rootElement.appendChild(element);
        }
        // The basename is fixed, so every group export writes concernTypes.xml and replaces any
        // earlier one.
        writeToFile(asDocument(elementBuilder, rootElement), "concernTypes", rootDirectory);
    }

    private Document getKernelDocument(ConcernTypeTree concernTypeTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final ConcernTypeTreeToXml objectTreeConverter = new ConcernTypeTreeToXml(elementBuilder);
        final Element element = objectTreeConverter.exportKernel(concernTypeTree);
        return asDocument(elementBuilder, element);
    }

    private Document getFullDocument(ConcernTypeTree concernTypeTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final ConcernTypeTreeToXml objectTreeConverter = new ConcernTypeTreeToXml(elementBuilder);
        final Element element = objectTreeConverter.exportFull(concernTypeTree);
        return asDocument(elementBuilder, element);
    }

    private void exportDirectoryElements(ConcernTypeTree concernTypeTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, final String basename, File directory) {
        // The directory is ensured first because cleanDir may have removed it.
        DirUtil.ensureDirectoryExists(directory);
        final File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element must become the root before getDocument is read, so the returned document
        // carries this tree.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
