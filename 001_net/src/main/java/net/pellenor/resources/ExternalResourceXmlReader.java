/*
 * Reads ExternalResourceTree objects from XML: one per file, all files of a directory, or a group
 * file whose root holds one element per resource. Every path parses with DocumentReader and passes
 * each resource element to ExternalResourceXmlToTree.importFull, so all of them follow its rules
 * for unknown and missing tags. importFromDirectory also records the file's parent directory in
 * rootDirectory.
 */
package net.pellenor.resources;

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

public class ExternalResourceXmlReader implements XmlReader<ExternalResourceTree> {
    private File rootDirectory;

    public List<ExternalResourceTree> importAllFromDirectory(File directory) throws IOException {
        List<ExternalResourceTree> elementList = new ArrayList<>();
        // Each .xml file that ModelDirectories returns becomes one tree, in the order returned; if
        // none are returned the list is empty.
        for (File file : ModelDirectories.getElementFiles(directory, ".xml")) {
            ExternalResourceTree element = importFromFile(file);
            elementList.add(element);
        }
        return elementList;
    }

    @Override
    public ExternalResourceTree importFromDirectory(File file) throws IOException {
        ExternalResourceTree element = importFromFile(file);
        // Set only after the file has been parsed, so if parsing throws, the previous root
        // directory stays.
        rootDirectory = file.getParentFile();
        importDirectoryElements(element);
        return element;
    }

    @Override
    public ExternalResourceTree importFromFile(File file) throws IOException {
        // Try-with-resources closes the stream whether the parse returns or throws.
        try (InputStream xmlInputStream = new FileInputStream(file)) {
            return importFromFile(xmlInputStream);
        }
    }

    @Override
    public ExternalResourceTree importFromFile(InputStream xmlInputStream) {
        DocumentReader docReader = new DocumentReader();
        Document document = docReader.readDocument(xmlInputStream);

        ExternalResourceXmlToTree xmlToTree = new ExternalResourceXmlToTree();
        // Only the document's root element is read, whatever its tag name.
        return xmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExternalResourceTree> importFromGroupFile(InputStream xmlInputStream) {
        DocumentReader docReader = new DocumentReader();
        Document document = docReader.readDocument(xmlInputStream);

        Element docElement = document.getDocumentElement();
        // The root must be named "externalResources", the root that
        // ExternalResourceXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("externalResources", docElement);

        List<ExternalResourceTree> elementList = new ArrayList<>();
        ExternalResourceXmlToTree xmlToTree = new ExternalResourceXmlToTree();
        // One converter serves all children, and every child element is read as a resource
        // whatever its tag.
        for (Element childElement : XmlElementReader.getChildElements(docElement)) {
            ExternalResourceTree element = xmlToTree.importFull(childElement);
            elementList.add(element);
        }

        return elementList;
    }

    private void importDirectoryElements(ExternalResourceTree externalResource) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "externalResources";
    }
}
