/*
 * Writes ProgramTrees as XML under a root directory. exportAsFile writes one "<name>.xml" with its
 * modules embedded. exportAsDirectory writes the kernel without modules, then writes each module
 * into a "modules" subdirectory through ModuleXmlWriter. exportAsGroupFile writes all programs
 * into "programs.xml", and each document is built with its own ElementBuilder.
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
 * XML Writer for ProgramCell.
 *
 */
public class ProgramXmlWriter implements ModelWriter<ProgramTree> {
    private final File rootDirectory;

    public ProgramXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ProgramTree> programTrees, boolean clean) {
        // Cleaning deletes the whole root directory before any file is written, so files of
        // programs not in this collection are removed too.
        if (clean) {
            cleanDir();
        }
        for (ProgramTree programTree : programTrees) {
            exportAsFile(programTree);
        }
    }

    /**
     * Export the ProgramTree as a file and sub directory.
     *
     * @param programTree the CellTree
     */
    public void exportAsDirectory(ProgramTree programTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // The file name comes from the program name; for example, "shop" is written as "shop.xml".
        String basename = programTree.getName();

        writeToFile(getKernelDocument(programTree), basename, rootDirectory);

        // Modules go to rootDirectory/modules with clean set to false, because any cleaning has
        // already been done above.
        exportDirectoryElements(programTree);
    }

    /**
     * Export the ProgramCell to a file.
     *
     * @param programTree the CellTree
     */
    public void exportAsFile(ProgramTree programTree) {
        String basename = programTree.getName();
        writeToFile(getFullDocument(programTree), basename, rootDirectory);
    }

    /**
     * Export the ProgramCell to Stdout.
     *
     * @param programTree the CellTree
     */
    public void exportToStdout(ProgramTree programTree) {
        writeToStdout(getFullDocument(programTree));
    }

    public void exportAsGroupFile(List<ProgramTree> programTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("programs");

        for (ProgramTree programTree : programTreeList) {
            // All programs share one builder, so their elements belong to the same document as the
            // root.
            Element element = new ProgramTreeToXml(elementBuilder).exportFull(programTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "programs", rootDirectory);
    }

    // private methods

    private Document getKernelDocument(ProgramTree programTree) {
        // A fresh builder is used for each document, so elements never cross documents.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ProgramTreeToXml(elementBuilder).exportKernel(programTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ProgramTree programTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ProgramTreeToXml(elementBuilder).exportFull(programTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ProgramTree programTree) {
        new ModuleXmlWriter(new File(rootDirectory, "modules")).exportAsFiles(programTree.getModules(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Recreates the directory if needed, which matters after cleanDir has deleted it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root must be set on the builder before getDocument is called.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
