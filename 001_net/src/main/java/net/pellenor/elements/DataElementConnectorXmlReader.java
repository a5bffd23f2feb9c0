/*
 * Reads DataElementConnectorTree objects from XML, from a single file, a stream, a group file
 * whose root is "dataElementConnectors", or every .xml element file found under a directory.
 * Parsing goes through DocumentReader and then DataElementConnectorXmlToTree. importFromDirectory
 * also replaces the tree's operations with those loaded by DataElementConnectorOperationXmlReader
 * from the file's parent directory, which it first records in the rootDirectory field.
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

public class DataElementConnectorXmlReader implements XmlReader<DataElementConnectorTree> {

    /**
     * Set only by importFromDirectory and read by importDirectoryElements; it stays null until a
     * directory import runs.
     */
    private File rootDirectory;

    /**
     * Result order follows the file order returned by ModelDirectories.getElementFiles, and each
     * file is parsed in full form.
     */
    public List<DataElementConnectorTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<DataElementConnectorTree> dataElementConnectorTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            DataElementConnectorTree dataElementConnectorTree = importFromFile(file);
            dataElementConnectorTreeList.add(dataElementConnectorTree);
        }
        return dataElementConnectorTreeList;
    }

    @Override
    public DataElementConnectorTree importFromDirectory(File rootFile) throws IOException {
        DataElementConnectorTree dataElementConnectorTree = importFromFile(rootFile);
        // The parent directory must be stored before importDirectoryElements runs, because that
        // method reads it from this field.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(dataElementConnectorTree);
        return dataElementConnectorTree;
    }

    @Override
    public DataElementConnectorTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public DataElementConnectorTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        DataElementConnectorXmlToTree dataElementConnectorXmlToTree = new DataElementConnectorXmlToTree();
        return dataElementConnectorXmlToTree.importFull(document.getDocumentElement());
    }


    @Override
    public List<DataElementConnectorTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        XmlElementReader.assertElement("dataElementConnectors", rootElement);
        List<DataElementConnectorTree> dataElementConnectorTreeList = new ArrayList<>();
        DataElementConnectorXmlToTree dataElementConnectorXmlToTree = new DataElementConnectorXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            DataElementConnectorTree dataElementConnectorTree = dataElementConnectorXmlToTree.importFull(element);
            dataElementConnectorTreeList.add(dataElementConnectorTree);
        }
        return dataElementConnectorTreeList;
    }

    /**
     * Any operations read from the root file are discarded in favour of the models found in
     * rootDirectory.
     */
    private void importDirectoryElements(DataElementConnectorTree dataElementConnectorTree) throws IOException {
        dataElementConnectorTree.setDataElementConnectorOperations(ModelDirectories.importAllModels(rootDirectory, new DataElementConnectorOperationXmlReader()));
    }

    @Override
    public String getModelSubDirectory() {
        return "dataElementConnectors";
    }
}
