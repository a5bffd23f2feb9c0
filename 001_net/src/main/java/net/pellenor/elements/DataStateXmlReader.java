/*
 * Reads DataState trees from XML. The source can be a single file, every .xml file in a directory,
 * or one group file whose dataStates root holds one child element per tree. DocumentReader parses
 * each document, and DataStateXmlToTree turns each element into a tree. getModelSubDirectory
 * reports dataStates as the subdirectory name.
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

public class DataStateXmlReader implements XmlReader<DataStateTree>
{
    private File rootDirectory;

    public List<DataStateTree> importAllFromDirectory(File directory) throws IOException
    {
        List<DataStateTree> dataStateTreeList = new ArrayList<DataStateTree>();
        // Trees are added in the order ModelDirectories returns the files. An IOException from any
        // file ends the whole import.
        for(File xmlFile : ModelDirectories.getElementFiles(directory, ".xml"))
        {
            DataStateTree dataStateTree = importFromFile(xmlFile);
            dataStateTreeList.add(dataStateTree);
        }
        return dataStateTreeList;
    }

    public DataStateTree importFromDirectory(File rootFile) throws IOException
    {

        DataStateTree dataStateTree = importFromFile(rootFile);
        // The root file's parent directory is saved in rootDirectory for the directory-element
        // step that follows.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(dataStateTree);
        return dataStateTree;
    }

    public DataStateTree importFromFile(File xmlFile) throws IOException
    {
        // try-with-resources closes the stream whether parsing succeeds or throws.
        try(FileInputStream inputStream = new FileInputStream(xmlFile)) {
            return importFromFile(inputStream);
        }
    }

    public DataStateTree importFromFile(InputStream fileStream)
    {
        Document inputDoc = new DocumentReader().readDocument(fileStream);

        DataStateXmlToTree dataStateXmlToTree = new DataStateXmlToTree();
        return dataStateXmlToTree.importFull(inputDoc.getDocumentElement());
    }

    public List<DataStateTree> importFromGroupFile(InputStream fileStream)
    {
        Document inputDoc = new DocumentReader().readDocument(fileStream);
        Element rootElement = inputDoc.getDocumentElement();
        // XmlElementReader checks that the root is a dataStates element before any child is read.
        XmlElementReader.assertElement("dataStates", rootElement);
        List<DataStateTree> dataStateTreeList = new ArrayList<DataStateTree>();
        DataStateXmlToTree dataStateXmlToTree = new DataStateXmlToTree();
        // One converter instance is reused for every child, and each child is imported as a full
        // DataState.
        for (Element element : XmlElementReader.getChildElements(rootElement))
        {
            DataStateTree dataStateTree = dataStateXmlToTree.importFull(element);
            dataStateTreeList.add(dataStateTree);
        }

        return dataStateTreeList;
    }

    @Override
    public String getModelSubDirectory()
    {
        String subDir = "dataStates";
        return subDir;
    }

    private void importDirectoryElements(DataStateTree dataStateTree) throws IOException
    {

    }
}
