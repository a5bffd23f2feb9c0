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
 * Reads FlowOptionTree models from single files, streams, a whole directory, or a group file whose
 * root is "flowOptions".
 */
public class FlowOptionXmlReader implements XmlReader<FlowOptionTree> {
    private File rootDirectory;

    public List<FlowOptionTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<FlowOptionTree> flowOptionTreeList = new ArrayList<>();
        // Each ".xml" element file becomes one tree in the order returned. An IOException on any
        // file aborts the import, and trees read so far are dropped.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            FlowOptionTree flowOptionTree = importFromFile(file);
            flowOptionTreeList.add(flowOptionTree);
        }
        return flowOptionTreeList;        
    }
    
    /**
     * Import a FlowOptionTree from a directory or file.  When a directory
     * is specified, import top level element(s) from that directory and recursively
     * import exported elements.
     * @param rootFile file or directory to import
     * @return top level FlowOptionTree
     * @throws IOException error while importing
     */
    @Override
    public FlowOptionTree importFromDirectory(File rootFile) throws IOException {
        // The file is read before rootDirectory is set, so a failed read leaves the previous
        // rootDirectory unchanged.
        FlowOptionTree flowOptionTree = importFromFile(rootFile);
        // Later directory lookups resolve against the folder that contains the given file, not the
        // file itself.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(flowOptionTree);
        return flowOptionTree;
    }

    /**
     * Import a FlowOptionTree from a file.
     * @param file
     * @return top level FlowOptionTree
     * @throws IOException
     */
    @Override
    public FlowOptionTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Import a FlowOptionTree from a file.
     * @param inputStream
     * @return top level FlowOptionTree
     */
    @Override
    public FlowOptionTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        FlowOptionXmlToTree flowOptionXmlToTree = new FlowOptionXmlToTree();
        return flowOptionXmlToTree.importFull(document.getDocumentElement());
    }

    /**
     * Import a list of FlowOptionTree instances from a single stream.
     * @param inputStream stream of data
     * @return list of FlowOptionTree
     */
    @Override
    public List<FlowOptionTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root tag must match "flowOptions", the same name FlowOptionXmlWriter gives its group
        // element.
        XmlElementReader.assertElement("flowOptions", rootElement);

        List<FlowOptionTree> flowOptionTreeList = new ArrayList<>();
        FlowOptionXmlToTree flowOptionXmlToTree = new FlowOptionXmlToTree();
        // Every direct child is read as one flow option, whatever its tag.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            FlowOptionTree flowOptionTree = flowOptionXmlToTree.importFull(element);
            flowOptionTreeList.add(flowOptionTree);
        }

        return flowOptionTreeList;
    }

    private void importDirectoryElements(FlowOptionTree flowOptionTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        // Same name as the group root element and the writer's group file.
        return "flowOptions";
    }

}
