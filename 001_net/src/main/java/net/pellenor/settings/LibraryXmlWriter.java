/*
 * Writes LibraryTree objects as XML files under a fixed root directory, or to standard output.
 * Each export builds a fresh ElementBuilder and has LibraryTreeToXml produce the element. That
 * element is set as the builder's document root, and the document is written through
 * DocumentWriter. A single library goes to <name>.xml, while exportAsGroupFile puts all libraries
 * under one "librarys" element in librarys.xml. Passing clean as true deletes the whole root
 * directory first.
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

public class LibraryXmlWriter implements ModelWriter<LibraryTree> {

    private final File rootDirectory;

    public LibraryXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }
    
    @Override
    public void exportAsFiles(Collection<LibraryTree> libraryTrees, boolean clean) {
        // Deletion happens once, before any file is written, so the batch replaces everything that
        // was in the directory.
        if (clean) {
            cleanDir();
        }
        for (LibraryTree libraryTree : libraryTrees) {
            exportAsFile(libraryTree);
        }
    }

    public void exportAsDirectory(LibraryTree libraryTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // The library name becomes the file name: a library named core goes to core.xml, and two
        // libraries with the same name overwrite the same file.
        String basename = libraryTree.getName();
        writeToFile(getKernelDocument(libraryTree), basename, this.rootDirectory);
        exportDirectoryElements(libraryTree);
    }
    
    public void exportAsFile(LibraryTree libraryTree) {
        String basename = libraryTree.getName();
        writeToFile(getFullDocument(libraryTree), basename, this.rootDirectory);
    }
    
    public void exportToStdout(LibraryTree libraryTree) {
        writeToStdout(getFullDocument(libraryTree));
    }
    
    public void exportAsGroupFile(List<LibraryTree> libraryTreeList) {
        // One builder serves every library, so all elements are created in the same document as
        // the group root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("librarys");
        for (LibraryTree libraryTree : libraryTreeList) {
            LibraryTreeToXml exporter = new LibraryTreeToXml(elementBuilder);
            Element element = exporter.exportFull(libraryTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "librarys", this.rootDirectory);
    }
    
    private Document getKernelDocument(LibraryTree libraryTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element libraryXml = new LibraryTreeToXml(elementBuilder).exportKernel(libraryTree);
        return asDocument(elementBuilder, libraryXml);
    }
    
    private Document getFullDocument(LibraryTree libraryTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element libraryXml = new LibraryTreeToXml(elementBuilder).exportFull(libraryTree);
        return asDocument(elementBuilder, libraryXml);
    }
    
    private void exportDirectoryElements(LibraryTree libraryTree) {
    }
    
    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }
    
    private void writeToStdout(Document document) {
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }
    
    private void writeToFile(Document document, String basename, File directory) {
        // Recreates the directory, which is needed after cleanDir has deleted it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, file);
    }
    
    /**
     * Sets the given element as the document root, then returns the builder's document.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
