/*
 * Reads Infrastructure definitions from XML into InfrastructureTree objects. Every entry point
 * parses a DOM document with DocumentReader and hands each infrastructure element to
 * InfrastructureXmlToTree.importFull. That gives one tree per file, one per child of an
 * infrastructures root in a group file, or one per .xml file found under a directory.
 * importFromDirectory also records the root file's parent directory before importing directory
 * elements, a step that adds nothing for Infrastructure.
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

/**
 * Import utility from XML to InfrastructureTree objects.
 *
 */
public class InfrastructureXmlReader implements XmlReader<InfrastructureTree> {

    /**
     * Set only by importFromDirectory, to the parent of the file it read.
     */
    private File rootDirectory;

    public List<InfrastructureTree> importAllFromDirectory(File rootDirectory)
            throws IOException {
        List<InfrastructureTree> infrastructureTreeList = new ArrayList<>();

        // Files are read in the order ModelDirectories returns them, and an IOException from any
        // one file ends the whole import, so no partial list is returned.
        for (File infrastructureFile : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            InfrastructureTree infrastructureTree = importFromFile(infrastructureFile);
            infrastructureTreeList.add(infrastructureTree);
        }

        return infrastructureTreeList;
    }

    @Override
    public InfrastructureTree importFromDirectory(File rootFile)
            throws IOException {
        InfrastructureTree infrastructureTree = importFromFile(rootFile);

        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(infrastructureTree);

        return infrastructureTree;
    }

    @Override
    public InfrastructureTree importFromFile(File file)
            throws IOException {
        // Try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Convert an XML input stream into an InfrastructureTree.
     *
     * @param inputStream  the input stream to read
     *
     * @return the imported tree projection.
     */
    @Override
    public InfrastructureTree importFromFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document doc = documentReader.readDocument(inputStream);

        InfrastructureXmlToTree infrastructureXmlToTree = new InfrastructureXmlToTree();
        return infrastructureXmlToTree.importFull(doc.getDocumentElement());
    }

    @Override
    public List<InfrastructureTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document doc = documentReader.readDocument(inputStream);
        Element rootElement = doc.getDocumentElement();
        // The root must be named infrastructures; this check runs before any child is read.
        XmlElementReader.assertElement("infrastructures", rootElement);

        List<InfrastructureTree> infrastructureTreeList = new ArrayList<>();

        InfrastructureXmlToTree infrastructureXmlToTree = new InfrastructureXmlToTree();
        // Each child element is passed to importFull without any check of its tag name here.
        for (Element infrastructureElement : XmlElementReader.getChildElements(rootElement)) {
            InfrastructureTree infrastructureTree = infrastructureXmlToTree.importFull(infrastructureElement);
            infrastructureTreeList.add(infrastructureTree);
        }
        return infrastructureTreeList;
    }

    private void importDirectoryElements(InfrastructureTree infrastructureTree)
            throws IOException {
        // Infrastructure has no child elements stored in its directory.
    }

    @Override
    public String getModelSubDirectory() {
        return "infrastructures";
    }
}
