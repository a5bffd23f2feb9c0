/*
 * Reads connector-type trees from XML: one file per type, a folder of such files, or a group
 * document holding many types. Each route parses a DOM document with DocumentReader and hands
 * elements to ConnectorTypeXmlToTree.importFull, so all routes share one element format. The
 * File-based methods open and close their own streams. getModelSubDirectory returns the
 * subdirectory name that the XmlReader contract asks for.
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

public class ConnectorTypeXmlReader implements XmlReader<ConnectorTypeTree> {

    /**
     * Set only by importFromDirectory, to the parent folder of the file it reads.
     */
    private File rootDirectory;

    public List<ConnectorTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ConnectorTypeTree> connectorTypeTreeList = new ArrayList<>();
        // Each .xml file listed by ModelDirectories becomes one tree, in the list's order; an
        // IOException on any file aborts the whole import and no partial list is returned.
        List<File> elementFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");
        for (File file : elementFiles) {
            ConnectorTypeTree connectorTypeTree = importFromFile(file);
            connectorTypeTreeList.add(connectorTypeTree);
        }
        return connectorTypeTreeList;
    }

    /**
     * The tree is read first, then rootDirectory is set and directory elements are imported; for
     * connector types that last step adds nothing.
     */
    public ConnectorTypeTree importFromDirectory(File rootFile) throws IOException {
        ConnectorTypeTree connectorTypeTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(connectorTypeTree);
        return connectorTypeTree;
    }

    public ConnectorTypeTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    public ConnectorTypeTree importFromFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        
        ConnectorTypeXmlToTree connectorTypeXmlToTree = new ConnectorTypeXmlToTree();
        // The document's root element is imported as the connector type without a check of its
        // tag, unlike in importFromGroupFile.
        return connectorTypeXmlToTree.importFull(document.getDocumentElement());
    }

    public List<ConnectorTypeTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root tag must be connectorTypes, and assertElement checks it before any child is
        // read.
        XmlElementReader.assertElement("connectorTypes", rootElement);
        List<ConnectorTypeTree> connectorTypeTreeList = new ArrayList<>();

        ConnectorTypeXmlToTree connectorTypeXmlToTree = new ConnectorTypeXmlToTree();

        // Each child element is imported as a connector type whatever its tag, in document order.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ConnectorTypeTree connectorTypeTree = connectorTypeXmlToTree.importFull(element);
            connectorTypeTreeList.add(connectorTypeTree);
        }

        return connectorTypeTreeList;
    }

    // --------------------------------------------------------------------------------
    // private
    // --------------------------------------------------------------------------------
    private void importDirectoryElements(ConnectorTypeTree connectorTypeTree) throws IOException {
        // connector types have no sub-directory elements
    }

    @Override
    public String getModelSubDirectory() {
        // Same name as the group file's root tag.
        return "connectorTypes";
    }

}
