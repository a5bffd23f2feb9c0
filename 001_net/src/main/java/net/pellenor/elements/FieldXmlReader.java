/*
 * Reads field definitions from XML into FieldTree objects. Each path parses a DOM Document with
 * DocumentReader and hands elements to FieldXmlToTree. A single-field file has a field as its
 * root. A group file has a fields root whose child elements are each one field.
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

public class FieldXmlReader implements XmlReader<FieldTree> {
    private File rootDirectory;

    public List<FieldTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<FieldTree> fieldTreeList = new ArrayList<FieldTree>();
        // Each XML file that ModelDirectories finds under the root is parsed as one field, in the
        // order the helper returns them.
        for(File file : ModelDirectories.getElementFiles(rootDirectory,".xml")) {
            FieldTree fieldTree = importFromFile(file);
            fieldTreeList.add(fieldTree);
        }
        return fieldTreeList;
    }
    @Override
    public FieldTree importFromDirectory(File rootFile) throws IOException {
        FieldTree fieldTree = importFromFile(rootFile);
        // The parent directory of the root file is stored before directory elements are imported.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(fieldTree);
        return fieldTree;
    }

    @Override
    public FieldTree importFromFile(File file) throws IOException {
        // The try-with-resources closes the stream even when parsing throws.
        try(InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public FieldTree importFromFile(InputStream inputStream) {
        // Create Document
        Document document = new DocumentReader().readDocument(inputStream);

        FieldXmlToTree fieldXmlToTree = new FieldXmlToTree();
        return fieldXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<FieldTree> importFromGroupFile(InputStream inputStream) {
        // Create Fields
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Rejects any document whose root is not fields, which is the root
        // FieldXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("fields",rootElement);

        List<FieldTree> fieldTreeList = new ArrayList<FieldTree>();
        FieldXmlToTree fieldXmlToTree = new FieldXmlToTree();
        for(Element element : XmlElementReader.getChildElements(rootElement)) {
            FieldTree fieldTree = fieldXmlToTree.importFull(element);
            fieldTreeList.add(fieldTree);
        }

        return fieldTreeList;
    }

    private void importDirectoryElements(FieldTree fieldTree) throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        // Fields are kept in the fields subdirectory of a model.
        return "fields";
    }
}
