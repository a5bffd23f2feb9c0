/*
 * Writes LibraryDependencyFileTree objects as XML under one fixed rootDirectory. The output is one
 * <name>.xml per tree, one kernel file, one libraryDependencyFiles.xml group file, or standard
 * output. Each export builds a DOM document through LibraryDependencyFileTreeToXml with a fresh
 * ElementBuilder, makes the built element the document root in asDocument, and passes the document
 * to DocumentWriter. The optional clean step first deletes the whole rootDirectory, and
 * writeToFile recreates it before every write.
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
 * Converts LibraryDependencyFileTree to XML format.
 */
public class LibraryDependencyFileXmlWriter implements ModelWriter<LibraryDependencyFileTree> {
    /**
     * Every file write targets this directory, which is fixed at construction.
     */
    private final File rootDirectory;

    public LibraryDependencyFileXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }


    @Override
    public void exportAsFiles(Collection<LibraryDependencyFileTree> libraryDependencyFileTrees, boolean clean) {
        // Cleaning happens once, before any tree is written. Trees that share a name map to the
        // same file, so a later tree replaces an earlier one.
        if (clean) cleanDir();
        for (LibraryDependencyFileTree libraryDependencyFileTree : libraryDependencyFileTrees) {
            exportAsFile(libraryDependencyFileTree);
        }
    }

    /**
     * Exports the kernel of the LibraryDependencyFile to {@code rootDirectory}, followed by its directory elements.
     */
    public void exportAsDirectory(LibraryDependencyFileTree libraryDependencyFileTree, boolean clean) {
        if (clean) cleanDir();
        String basename = libraryDependencyFileTree.getName();
        // Writes the kernel rather than the full export used by exportAsFile. The file is still
        // named after the tree, so a tree named core becomes core.xml.
        writeToFile(getKernelDocument(libraryDependencyFileTree), basename, rootDirectory);
        exportDirectoryElements(libraryDependencyFileTree);
    }

    public void exportAsFile(LibraryDependencyFileTree libraryDependencyFileTree) {
        String basename = libraryDependencyFileTree.getName();
        writeToFile(getFullDocument(libraryDependencyFileTree), basename, rootDirectory);
    }

    public void exportToStdout(LibraryDependencyFileTree libraryDependencyFileTree) {
        writeToStdout(getFullDocument(libraryDependencyFileTree));
    }

    public void exportAsGroupFile(List<LibraryDependencyFileTree> libraryDependencyFileTreeList) {
        // A single builder is shared so that every child element belongs to the same document as
        // the group root. This method never cleans the directory first.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element libraryDependencyFilesElement = elementBuilder.createElement("libraryDependencyFiles");
        for (LibraryDependencyFileTree libraryDependencyFileTree : libraryDependencyFileTreeList) {
            Element libraryDependencyFileXml = new LibraryDependencyFileTreeToXml(elementBuilder).exportFull(
                  libraryDependencyFileTree);
            libraryDependencyFilesElement.appendChild(libraryDependencyFileXml);
        }
        // The basename and root tag match what LibraryDependencyFileXmlReader.importFromGroupFile
        // checks for.
        writeToFile(asDocument(elementBuilder, libraryDependencyFilesElement), "libraryDependencyFiles", rootDirectory);
    }

    private Document getKernelDocument(LibraryDependencyFileTree libraryDependencyFileTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element libraryDependencyFileXml = new LibraryDependencyFileTreeToXml(elementBuilder).exportKernel(
              libraryDependencyFileTree);
        return asDocument(elementBuilder, libraryDependencyFileXml);
    }

    private Document getFullDocument(LibraryDependencyFileTree libraryDependencyFileTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element libraryDependencyFileXml = new LibraryDependencyFileTreeToXml(elementBuilder).exportFull(
              libraryDependencyFileTree);
        return asDocument(elementBuilder, libraryDependencyFileXml);
    }

    private void exportDirectoryElements(LibraryDependencyFileTree libraryDependencyFileTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document libraryDependencyFileDoc) {
        new DocumentWriter().writeDocument(libraryDependencyFileDoc, System.out);
    }

    private void writeToFile(Document libraryDependencyFileDoc, String basename, File directory) {
        // Needed because cleanDir deletes rootDirectory itself; without this step, a write after
        // cleaning would have no directory to go into.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(libraryDependencyFileDoc, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root must be set before getDocument is called so that the returned document contains
        // the built element.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
