package net.pellenor.expansion;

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

@SuppressWarnings({"unused", "WeakerAccess"})
public class ExpandedExpansionResourceXmlReader implements XmlReader<ExpandedExpansionResourceTree> {


    private File rootDirectory;


    public ExpandedExpansionResourceXmlReader() {
    }


    /**
     * Imports an entire directory.
     *
     * @param rootDirectory directory containing xml files about ExpandedExpansionResource objects
     * @return list of ExpandedExpansionResourceTree objects
     * @throws IOException in cases where reading from the directory fails
     */
    public List<ExpandedExpansionResourceTree> importAllFromDirectory(File rootDirectory) throws IOException {
        // Files are read in the order getElementFiles returns them; the first failing file aborts
        // the import and discards the trees already read.
        List<ExpandedExpansionResourceTree> expandedExpansionResourceTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ExpandedExpansionResourceTree expandedExpansionResourceTree = importFromFile(file);
            expandedExpansionResourceTreeList.add(expandedExpansionResourceTree);
        }

        return expandedExpansionResourceTreeList;
    }


    // rootDirectory is set only after the main file was read, so a failed read leaves the previous
    // value.
    @Override
    public ExpandedExpansionResourceTree importFromDirectory(File rootFile) throws IOException {

        // read the main file.
        ExpandedExpansionResourceTree expandedExpansionResourceTree = importFromFile(rootFile);

        // Establish the root...
        this.rootDirectory = rootFile.getParentFile();

        // Load the elements below this.
        importDirectoryElements(expandedExpansionResourceTree);

        return expandedExpansionResourceTree;
    }


    /**
     * Imports a single object from file.
     *
     * @param file file containing xml
     * @return single ExpandedExpansionResourceTree
     * @throws IOException in cases where reading the file fails
     */
    @Override
    public ExpandedExpansionResourceTree importFromFile(File file) throws IOException {

        // try-with-resources closes the stream even when parsing fails.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }


    /**
     * Imports a single object from an input stream.
     *
     * @param inputStream source of xml stream.
     * @return single ExpandedExpansionResourceTree
     */
    @Override
    public ExpandedExpansionResourceTree importFromFile(InputStream inputStream) {
        // The stream is not closed here; the caller owns it.
        Document document = new DocumentReader().readDocument(inputStream);

        ExpandedExpansionResourceXmlToTree expandedExpansionResourceXmlToTree = new ExpandedExpansionResourceXmlToTree();

        // The root element's tag is not checked here, unlike in a group file.
        return expandedExpansionResourceXmlToTree.importFull(document.getDocumentElement());
    }


    /**
     * Imports a list of objects from a file.
     *
     * @param inputStream source of xml stream.
     * @return a list of ExpandedExpansionResourceTree objects
     */
    @Override
    public List<ExpandedExpansionResourceTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // The root must be "expandedExpansionResources", the name
        // ExpandedExpansionResourceXmlWriter uses; every child element is read as one tree
        // whatever its tag.
        XmlElementReader.assertElement("expandedExpansionResources", rootElement);

        List<ExpandedExpansionResourceTree> expandedExpansionResourceTreeList = new ArrayList<>();

        ExpandedExpansionResourceXmlToTree expandedExpansionResourceXmlToTree = new ExpandedExpansionResourceXmlToTree();

        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ExpandedExpansionResourceTree expandedExpansionResourceTree = expandedExpansionResourceXmlToTree.importFull(element);

            expandedExpansionResourceTreeList.add(expandedExpansionResourceTree);
        }

        return expandedExpansionResourceTreeList;
    }


    private void importDirectoryElements(ExpandedExpansionResourceTree expandedExpansionResourceTree) throws IOException {
        // No nested elements to import.
    }


    /**
     * @return sub directory holding the ExpandedExpansionResource model files
     */
    @Override
    public String getModelSubDirectory() {

        return "expandedExpansionResources";
    }

}
