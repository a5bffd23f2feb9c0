/*
 * Reads value field definitions from XML into ValueFieldTree objects, either one tree per file or
 * a list from a group file. Each path parses a stream with DocumentReader and hands elements to
 * ValueFieldXmlToTree.importFull. The File-based methods own the stream and close it. Group files
 * must have the "valueFields" root that ValueFieldXmlWriter.exportAsGroupFile writes.
 */
package net.pellenor.elements;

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
 * Import value field definitions from the file system.
 *
 */
public class ValueFieldXmlReader implements XmlReader<ValueFieldTree> {
    private File rootDirectory;

    /**
     * Parses each ".xml" file that ModelDirectories.getElementFiles returns, in that order; any
     * failure aborts the whole list.
     */
    public List<ValueFieldTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ValueFieldTree> valueFieldTreeList = new ArrayList<ValueFieldTree>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ValueFieldTree valueFieldTree = importFromFile(file);
            valueFieldTreeList.add(valueFieldTree);
        }
        return valueFieldTreeList;
    }

    /**
     * The argument is the definition file itself; its parent folder is stored as rootDirectory
     * once parsing succeeds.
     */
    @Override
    public ValueFieldTree importFromDirectory(File rootFile) throws IOException {
        ValueFieldTree valueFieldTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(valueFieldTree);
        return valueFieldTree;
    }

    @Override
    public ValueFieldTree importFromFile(File file) throws IOException {
        // The stream is closed even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ValueFieldTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        ValueFieldXmlToTree valueFieldXmlToTree = new ValueFieldXmlToTree();
        return valueFieldXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ValueFieldTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Root must be "valueFields", the tag ValueFieldXmlWriter uses for group files.
        XmlElementReader.assertElement("valueFields", rootElement);
        List<ValueFieldTree> valueFieldTreeList = new ArrayList<>();
        ValueFieldXmlToTree valueFieldXmlToTree = new ValueFieldXmlToTree();
        // Every child becomes one tree regardless of its tag, sharing one converter; no children
        // gives an empty list.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ValueFieldTree valueFieldTree = valueFieldXmlToTree.importFull(element);
            valueFieldTreeList.add(valueFieldTree);
        }
        return valueFieldTreeList;
    }

    private void importDirectoryElements(ValueFieldTree valueFieldTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "valueField";
    }

}
