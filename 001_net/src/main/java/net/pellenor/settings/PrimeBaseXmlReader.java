/*
 * Loads prime base definitions from XML into PrimeBaseTree objects, from a single file, a stream,
 * every XML file under a directory, or a group file that holds many. Each path ends in the same
 * step: DocumentReader parses the input into a DOM document, and PrimeBaseXmlToTree maps an
 * element into a tree. The File overloads open and close the stream themselves, then delegate to
 * the stream overloads. importFromDirectory also records the root file's parent folder in the
 * rootDirectory field before it processes directory elements.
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

public class PrimeBaseXmlReader implements XmlReader<PrimeBaseTree> {
    /**
     * Only importFromDirectory sets this, to the parent folder of the root file; until that method
     * runs it stays null.
     */
    private File rootDirectory;

    public List<PrimeBaseTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<PrimeBaseTree> primeBaseTreeList = new ArrayList<PrimeBaseTree>();
        // A file that fails to open or parse ends the loop with an IOException or parse error, so
        // no partial list is returned.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            PrimeBaseTree primeBaseTree = importFromFile(file);
            primeBaseTreeList.add(primeBaseTree);
        }
        return primeBaseTreeList;
    }

    public PrimeBaseTree importFromDirectory(File rootFile) throws IOException {
        PrimeBaseTree primeBaseTree = importFromFile(rootFile);
        // Read contents of directory.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(primeBaseTree);
        return primeBaseTree;
    }

    public PrimeBaseTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file stream whether parsing returns or throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    public PrimeBaseTree importFromFile(InputStream inputStream) {
        // Read the document.
        Document document = new DocumentReader().readDocument(inputStream);
        PrimeBaseXmlToTree primeBaseXmlToTree = new PrimeBaseXmlToTree();
        return primeBaseXmlToTree.importFull(document.getDocumentElement());
    }

    public List<PrimeBaseTree> importFromGroupFile(InputStream inputStream) {
        // Parse input stream.
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Checks the root element against the name primeBases, which is the root that
        // PrimeBaseXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("primeBases", rootElement);

        // Map to primeBaseTreeList.
        List<PrimeBaseTree> primeBaseTreeList = new ArrayList<PrimeBaseTree>();
        PrimeBaseXmlToTree primeBaseXmlToTree = new PrimeBaseXmlToTree();
        // Every child element is read as a prime base whatever its tag name. The one mapper is
        // reused because importFull keeps no state between calls.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            PrimeBaseTree primeBaseTree = primeBaseXmlToTree.importFull(element);
            primeBaseTreeList.add(primeBaseTree);
        }

        return primeBaseTreeList;
    }

    private void importDirectoryElements(PrimeBaseTree primeBaseTree) throws IOException {
    }

    public String getModelSubDirectory() {
        return "primeBases";
    }
}
