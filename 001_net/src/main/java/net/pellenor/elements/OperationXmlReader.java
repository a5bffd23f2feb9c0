/*
 * Reads operation trees from XML in three forms: one tree per file, a list from every .xml element
 * file under a base directory, or a list from a group file rooted at operations. Every path parses
 * with DocumentReader and maps elements with OperationXmlToTree.importFull. getModelSubDirectory
 * names the operations subdirectory used for this element.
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

public class OperationXmlReader implements XmlReader<OperationTree> {
    /**
     * Set by importFromDirectory to the parent of the path it reads; it stays null until then.
     */
    private File rootDirectory;

    public List<OperationTree> importAllFromDirectory(File baseDir) throws IOException {
        // create a list.. and return it below
        List<OperationTree> operationTrees = new ArrayList<>();

        // Each matching file becomes one tree, in the order ModelDirectories returns them. A file
        // that fails to read aborts the whole import with its IOException.
        for(File file : ModelDirectories.getElementFiles(baseDir, ".xml")) {
            OperationTree operationTree = importFromFile(file);
            operationTrees.add(operationTree);
        }

        // Return a full list of operations
        return operationTrees;
    }

    public OperationTree importFromDirectory(File rootDir) throws IOException {
        // The path is parsed before rootDirectory is updated, so a failed read leaves the previous
        // value in place.
        OperationTree rootTree = importFromFile(rootDir);
        this.rootDirectory = rootDir.getParentFile();
        importDirectoryElements(rootTree);

        return rootTree;
    }

    public OperationTree importFromFile(File xmlFile) throws IOException {
        // try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream fis = new FileInputStream(xmlFile)) {
            return importFromFile(fis);
        }
    }

    /**
     * The stream form does not close the stream; the caller owns it.
     */
    public OperationTree importFromFile(InputStream fis) {
        Document xmlDoc = new DocumentReader().readDocument(fis);

        OperationXmlToTree mapper = new OperationXmlToTree();
        OperationTree operationTree = mapper.importFull(xmlDoc.getDocumentElement());
        return operationTree;
    }
    
    public List<OperationTree> importFromGroupFile(InputStream fis) {
        // read the document
        Document xmlDoc = new DocumentReader().readDocument(fis);

        // get the root operations element
        Element rootElement = xmlDoc.getDocumentElement();
        // The root must be operations, the tag that OperationXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("operations", rootElement);

        List<OperationTree> operations = new ArrayList<>();

        // Iterate over the children of <operations>
        OperationXmlToTree mapper = new OperationXmlToTree();
        // One mapper serves all children. Each direct child element becomes one tree, whatever its
        // tag.
        for (Element operationXml : XmlElementReader.getChildElements(rootElement)) {
            OperationTree operationTree = mapper.importFull(operationXml);
            operations.add(operationTree);
        }

        return operations;
    }

    @Override
    public String getModelSubDirectory() {
        // relative directory to import from/export to
        String tagName = "operations";
        return tagName;
    }

    private void importDirectoryElements(OperationTree rootTree) throws IOException {
    }


}
