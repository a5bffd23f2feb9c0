/*
 * Reads value field type definitions from XML into ValueFieldTypeTree objects, either one tree per
 * single-definition file or many from a group file. Every entry point ends in DocumentReader
 * parsing a stream and ValueFieldTypeXmlToTree.importFull mapping an element. The File-based
 * methods open the stream and close it afterwards. The group form expects the "valueFieldTypes"
 * root that ValueFieldTypeXmlWriter.exportAsGroupFile writes.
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
 * Import value field type definitions from the file system.
 *
 */
public class ValueFieldTypeXmlReader implements XmlReader<ValueFieldTypeTree> {
    private File rootDirectory;

    /**
     * Parses each ".xml" file that ModelDirectories.getElementFiles yields, in the order returned;
     * the first file that fails to open or parse stops the whole import.
     */
    public List<ValueFieldTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ValueFieldTypeTree> valueFieldTypeTreeList = new ArrayList<ValueFieldTypeTree>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ValueFieldTypeTree valueFieldTypeTree = importFromFile(file);
            valueFieldTypeTreeList.add(valueFieldTypeTree);
        }
        return valueFieldTypeTreeList;
    }

    /**
     * Treats rootFile as the definition file itself, not a directory, and records its parent
     * folder as rootDirectory only after parsing succeeds.
     */
    @Override
    public ValueFieldTypeTree importFromDirectory(File rootFile) throws IOException {
        ValueFieldTypeTree valueFieldTypeTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(valueFieldTypeTree);
        return valueFieldTypeTree;
    }

    @Override
    public ValueFieldTypeTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ValueFieldTypeTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        ValueFieldTypeXmlToTree valueFieldTypeXmlToTree = new ValueFieldTypeXmlToTree();
        // Uses the no-argument converter, so no parent reference is supplied.
        return valueFieldTypeXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ValueFieldTypeTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Checks the root against "valueFieldTypes", the tag ValueFieldTypeXmlWriter uses for
        // group files.
        XmlElementReader.assertElement("valueFieldTypes", rootElement);
        List<ValueFieldTypeTree> valueFieldTypeTreeList = new ArrayList<>();
        ValueFieldTypeXmlToTree valueFieldTypeXmlToTree = new ValueFieldTypeXmlToTree();
        // Each child element becomes one tree whatever its tag, and one converter instance is
        // reused for all of them; a root with no children yields an empty list.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ValueFieldTypeTree valueFieldTypeTree = valueFieldTypeXmlToTree.importFull(element);
            valueFieldTypeTreeList.add(valueFieldTypeTree);
        }
        return valueFieldTypeTreeList;
    }

    private void importDirectoryElements(ValueFieldTypeTree valueFieldTypeTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "valueFieldTypes";
    }

}
