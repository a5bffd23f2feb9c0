/*
 * Reads library definitions from XML. A single file or stream is parsed into a DOM document, and
 * its root element is handed to LibraryXmlToTree.importFull. A group stream must have a "librarys"
 * root, and each of its child elements becomes one LibraryTree. importAllFromDirectory applies the
 * single-file path to every .xml file that ModelDirectories lists under a root directory, in the
 * listed order.
 */
package net.pellenor.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LibraryXmlReader implements XmlReader<LibraryTree> {

    /**
     * Parent of the last file passed to importFromDirectory; null until that method runs.
     */
    private File rootDirectory;

    public List<LibraryTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<LibraryTree> libraryTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            // A file that fails to read ends the whole import with its IOException, and the trees
            // read so far are not returned.
            LibraryTree libraryTree = importFromFile(file);
            libraryTreeList.add(libraryTree);
        }
        return libraryTreeList;
    }
    
    @Override
    public LibraryTree importFromDirectory(File rootFile) throws IOException {
        LibraryTree libraryTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(libraryTree);
        return libraryTree;
    }

    @Override
    public LibraryTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public LibraryTree importFromFile(InputStream inputStream) {
        DocumentReader reader = new DocumentReader();
        Document document = reader.readDocument(inputStream);
        LibraryXmlToTree libraryXmlToTree = new LibraryXmlToTree();
        return libraryXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<LibraryTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader reader = new DocumentReader();
        Document document = reader.readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        
        // A group document whose root is not named "librarys" is rejected before any child is
        // read.
        XmlElementReader.assertElement("librarys", rootElement);
        
        List<LibraryTree> libraryTreeList = new ArrayList<>();
        LibraryXmlToTree libraryXmlToTree = new LibraryXmlToTree();
        // Every child element is treated as a library, whatever its tag name.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            LibraryTree libraryTree = libraryXmlToTree.importFull(element);
            libraryTreeList.add(libraryTree);
        }
        return libraryTreeList;
    }

    @Override
    public String getModelSubDirectory() {
        return "librarys";
    }
    
    private void importDirectoryElements(LibraryTree libraryTree) throws IOException {
    }
}
