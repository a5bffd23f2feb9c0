/*
 * Reads data-flow-task definitions from XML into DataFlowTaskTree objects. The source can be a
 * single file, an input stream, every .xml file of a directory, or a group file. Each path parses
 * a DOM Document with DocumentReader and gives the element to DataFlowTaskXmlToTree.importFull,
 * which builds one tree per element. The file variant opens the stream itself and closes it after
 * parsing. The group variant expects a dataFlowTasks root whose child elements are one task each.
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

public class DataFlowTaskXmlReader implements XmlReader<DataFlowTaskTree> {

    private File rootDirectory;

    /**
     * Builds one tree per .xml file returned by ModelDirectories.getElementFiles, in the order
     * that call returns them; an IOException from any file ends the import with no partial list.
     */
    public List<DataFlowTaskTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<DataFlowTaskTree> dataFlowTaskTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            DataFlowTaskTree dataFlowTaskTree = importFromFile(file);
            dataFlowTaskTreeList.add(dataFlowTaskTree);
        }
        return dataFlowTaskTreeList;
    }

    @Override
    public DataFlowTaskTree importFromDirectory(File rootFile) throws IOException {
        // Parses the given file itself, then takes its parent folder as rootDirectory.
        DataFlowTaskTree dataFlowTaskTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(dataFlowTaskTree);
        return dataFlowTaskTree;
    }

    @Override
    public DataFlowTaskTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file stream whether parsing returns or throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public DataFlowTaskTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        DataFlowTaskXmlToTree dataFlowTaskXmlToTree = new DataFlowTaskXmlToTree();
        return dataFlowTaskXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<DataFlowTaskTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root tag is checked against dataFlowTasks, the same tag
        // DataFlowTaskXmlWriter.exportAsGroupFile writes as its root.
        XmlElementReader.assertElement("dataFlowTasks", rootElement);
        List<DataFlowTaskTree> dataFlowTaskTreeList = new ArrayList<>();
        // One converter serves all children because importFull keeps its readers in locals and
        // changes no field.
        DataFlowTaskXmlToTree dataFlowTaskXmlToTree = new DataFlowTaskXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            DataFlowTaskTree dataFlowTaskTree = dataFlowTaskXmlToTree.importFull(element);
            dataFlowTaskTreeList.add(dataFlowTaskTree);
        }
        return dataFlowTaskTreeList;
    }

    private void importDirectoryElements(DataFlowTaskTree dataFlowTaskTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        // Same name as the writer's group root tag and group file basename.
        return "dataFlowTasks";
    }
}
