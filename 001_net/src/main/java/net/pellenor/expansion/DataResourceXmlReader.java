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

/**
 * Get DataResourceTree objects from XML files.
 */
public class DataResourceXmlReader implements XmlReader<DataResourceTree> {
    /**
     * Set only by importFromDirectory. importAllFromDirectory takes its root as a parameter and
     * leaves this field unchanged.
     */
    private File rootDirectory;

    /**
     * Retrieve all DataResourceTree objects from the XML element files in rootDirectory.
     * @param rootDirectory The root directory of the resource to be imported.
     * @return A List of type DataResourceTree retrieved from XML files
     */
    public List<DataResourceTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<DataResourceTree> dataResourceTreeList = new ArrayList<>();

        // One tree per .xml element file. With no files the result is an empty list, and any
        // unreadable file aborts the whole import.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            DataResourceTree dataResourceTree = importFromFile(file);
            dataResourceTreeList.add(dataResourceTree);
        }

        return (dataResourceTreeList);
    }

    /**
     * Retrieve the DataResourceTree with all of its underlying dependencies.
     * @param rootFile The xml file of the DataResourceTree; its parent directory holds the dependencies.
     * @return A fully-loaded DataResourceTree object, i.e. having all of its interdependencies populated.
     */
    @Override
    public DataResourceTree importFromDirectory(File rootFile) throws IOException {
        // The file is parsed before rootDirectory is set, so a failed parse leaves the previous
        // rootDirectory in place.
        final DataResourceTree dataResourceTree = importFromFile(rootFile);

        // Dependencies are looked up in the directory that holds the root file.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(dataResourceTree);

        return (dataResourceTree);
    }

    /**
     * Create a DataResourceTree from an xml file.
     *
     * @param file The xml file to read from to produce a DataResourceTree
     * @return The newly created DataResourceTree
     */
    @Override
    public DataResourceTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (final InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Create a DataResourceTree from an input stream.
     *
     * @param inputStream The input stream to read from to produce a DataResourceTree
     * @return The newly created DataResourceTree
     */
    @Override
    public DataResourceTree importFromFile(InputStream inputStream) {
        final Document document = new DocumentReader().readDocument(inputStream);
        final DataResourceXmlToTree dataResourceXmlToTree = new DataResourceXmlToTree();
        // The no-argument converter is used, so the tree gets no parent DataRef.
        return dataResourceXmlToTree.importFull(document.getDocumentElement());
    }

    /**
     * Create DataResourceTree objects from a file that contains a list of DataResourceTree xml only
     *
     * @param inputStream The input stream to read from to produce a List of DataResourceTree objects
     * @return The newly created DataResourceTree objects
     */
    @Override
    public List<DataResourceTree> importFromGroupFile(InputStream inputStream) {
        final Document document = new DocumentReader().readDocument(inputStream);
        final Element rootElement = document.getDocumentElement();
        // The root must be a dataResources element, which is the tag
        // DataResourceXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("dataResources", rootElement);

        final List<DataResourceTree> result = new ArrayList<>();
        final DataResourceXmlToTree dataResourceXmlToTree = new DataResourceXmlToTree();
        // Each child element is read as a data resource whatever its tag.
        for (Element dataResourceElement : XmlElementReader.getChildElements(rootElement)) {
            final DataResourceTree child = dataResourceXmlToTree.importFull(dataResourceElement);
            result.add(child);
        }

        return(result);
    }


    // ==========================  private methods ==========================

    private void importDirectoryElements(DataResourceTree dataResourceTree) throws IOException {
        // Nested xml configuration elements, if any, go here.
    }


    /**
     * Retrieve the subdirectory of the models from which this reader will read.
     * @return the subdirectory of the models
     */
    @Override
    public String getModelSubDirectory() {
        // Model files for this type live under this subdirectory name.
        return "dataResources";
    }

}
