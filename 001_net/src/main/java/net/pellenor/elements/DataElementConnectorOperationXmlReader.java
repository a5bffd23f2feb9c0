/*
 * Reads DataElementConnectorOperationTree objects from XML in three shapes: one tree per file,
 * every .xml file under a root directory, or a group document holding many trees. Each path parses
 * a DOM document with DocumentReader. It then hands elements to
 * DataElementConnectorOperationXmlToTree.importFull, which does the field mapping, so this class
 * just locates files and elements.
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

public class DataElementConnectorOperationXmlReader implements XmlReader<DataElementConnectorOperationTree> {
    /**
     * Set by importFromDirectory to the parent folder of the file it read.
     */
    private File rootDirectory;


    public List<DataElementConnectorOperationTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<DataElementConnectorOperationTree> dataElementConnectorOperationTreeList;
        dataElementConnectorOperationTreeList = new ArrayList<>();
        
        // Each file yields one tree, in the order ModelDirectories returns the files; an
        // IOException from any file ends the whole import with no list returned.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            DataElementConnectorOperationTree dataElementConnectorOperationTree = importFromFile(file);
            dataElementConnectorOperationTreeList.add(dataElementConnectorOperationTree);
        }

        return dataElementConnectorOperationTreeList;
    }


    @Override
    public DataElementConnectorOperationTree importFromDirectory(File rootFile) throws IOException {
        DataElementConnectorOperationTree dataElementConnectorOperationTree = importFromFile(rootFile);
        // The parent folder is recorded only after the file is parsed, so a parse failure leaves
        // rootDirectory unchanged.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(dataElementConnectorOperationTree);
        return dataElementConnectorOperationTree;
    }


    @Override
    public DataElementConnectorOperationTree importFromFile(final File file) throws IOException {
        // try-with-resources closes the stream whether parsing succeeds or throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }


    @Override
    public DataElementConnectorOperationTree importFromFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
                
        DataElementConnectorOperationXmlToTree dataElementConnectorOperationXmlToTree = new
            DataElementConnectorOperationXmlToTree();
        // The document root itself is the tree element, and no root tag is asserted here, unlike
        // in the group format.
        return dataElementConnectorOperationXmlToTree.importFull(
            document.getDocumentElement()
        );
    }


    @Override
    public List<DataElementConnectorOperationTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // A group document's root is checked against dataElementConnectorOperations with
        // XmlElementReader.assertElement before any child is read.
        XmlElementReader.assertElement("dataElementConnectorOperations", rootElement);

        List<DataElementConnectorOperationTree> dataElementConnectorOperationTreeList =
                new ArrayList<>();
        
        DataElementConnectorOperationXmlToTree dataElementConnectorOperationXmlToTree = new
            DataElementConnectorOperationXmlToTree();

        // Every child element is parsed as a tree whatever its tag name, and one converter
        // instance is reused because it holds no per-element state.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            DataElementConnectorOperationTree dataElementConnectorOperationTree = dataElementConnectorOperationXmlToTree.importFull(element);
            dataElementConnectorOperationTreeList.add(dataElementConnectorOperationTree);
        }

        return dataElementConnectorOperationTreeList;
    }

    

    private void importDirectoryElements(DataElementConnectorOperationTree dataElementConnectorOperationTree) throws IOException {
    }


    @Override
    public String getModelSubDirectory() {
        // This is the same name as the group document's root tag.
        return "dataElementConnectorOperations";
    }

}
