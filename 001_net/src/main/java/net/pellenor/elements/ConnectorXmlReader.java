/*
 * Reads connector trees from XML in several ways: one file, every element file in a directory, a
 * group file whose root is connectors, or a root file plus the data element connectors stored
 * beside it. Every path parses with DocumentReader and converts elements through
 * ConnectorXmlToTree.importFull. The rootDirectory field is state set by importFromDirectory and
 * read by importDirectoryElements, so those two steps must run in that order.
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

public class ConnectorXmlReader implements XmlReader<ConnectorTree> {
    /**
     * Set only by importFromDirectory and null until then.
     */
    private File rootDirectory;

    public ConnectorXmlReader() {
    }

    public List<ConnectorTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ConnectorTree> connectorTreeList = new ArrayList<>();
        // Each matching file yields one tree; one file that fails to read or parse ends the whole
        // import with that error.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ConnectorTree connectorTree = importFromFile(file);
            connectorTreeList.add(connectorTree);
        }
        return connectorTreeList;
    }

    public ConnectorTree importFromDirectory(File rootFile) throws IOException {
        ConnectorTree connectorTree = importFromFile(rootFile);
        // This must be assigned before importDirectoryElements, which reads it.
        rootDirectory = rootFile.getParentFile();
        // This replaces any data element connectors that importFull already set from the root
        // file.
        importDirectoryElements(connectorTree);
        return connectorTree;
    }

    public ConnectorTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream in = new FileInputStream(file)) {
            return importFromFile(in);
        }
    }

    public ConnectorTree importFromFile(InputStream in) {
        Document document = new DocumentReader().readDocument(in);
        ConnectorXmlToTree connectorXmlToTree = new ConnectorXmlToTree();
        return connectorXmlToTree.importFull(document.getDocumentElement());
    }


    public List<ConnectorTree> importFromGroupFile(InputStream in) {
        Document document = new DocumentReader().readDocument(in);
        Element rootElement = document.getDocumentElement();
        // A document whose root is not connectors is rejected; that is the root name
        // ConnectorXmlWriter uses for group files.
        XmlElementReader.assertElement("connectors", rootElement);
        List<ConnectorTree> connectorTreeList = new ArrayList<>();
        // One converter serves every child, and each child element yields one tree in document
        // order.
        ConnectorXmlToTree connectorXmlToTree = new ConnectorXmlToTree();
        for (Element connectorXml : XmlElementReader.getChildElements(rootElement)) {
            ConnectorTree connectorTree = connectorXmlToTree.importFull(connectorXml);
            connectorTreeList.add(connectorTree);
        }
        return connectorTreeList;
    }

    private void importDirectoryElements(ConnectorTree connectorTree) throws IOException {
        // The connectors are read from the parent directory of the root file, through a
        // DataElementConnectorXmlReader.
        connectorTree.setDataElementConnectors(ModelDirectories.importAllModels(rootDirectory, new DataElementConnectorXmlReader()));
    }

    public String getModelSubDirectory() {
        return "connectors";
    }

}
