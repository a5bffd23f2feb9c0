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

public class ServiceOptionXmlReader
        implements XmlReader<ServiceOptionTree>
{
    private File rootDirectory;


    /***
     * Import a List of ServiceOptionTree objects from the source directory
     * @param rootDirectory
     * @return
     * @throws java.io.IOException
     */
    public List<ServiceOptionTree> importAllFromDirectory(File rootDirectory) throws IOException
    {
        List<ServiceOptionTree> serviceOptionTreeList = new ArrayList<>();

        // One tree per .xml file, in the order getElementFiles returns them. If any file fails to
        // read, the exception propagates and the whole list is lost.
        for(File file: ModelDirectories.getElementFiles(rootDirectory, ".xml"))
        {
            ServiceOptionTree serviceOptionTree = importFromFile(file);
            serviceOptionTreeList.add(serviceOptionTree);
        }

        return serviceOptionTreeList;
    }

    /***
     * Import a ServiceOptionTree from the source directory, and its components
     * @param rootFile
     * @return
     * @throws java.io.IOException
     */
    @Override
    public ServiceOptionTree importFromDirectory(File rootFile) throws IOException
    {
        ServiceOptionTree serviceOptionTree = importFromFile(rootFile);
        // The parent directory is stored before importDirectoryElements runs, so that step sees
        // this tree's directory rather than one left from an earlier call.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(serviceOptionTree);
        return serviceOptionTree;
    }

    /***
     * Import a ServiceOptionTree from the source file
     * @param file
     * @return
     * @throws java.io.IOException
     */
    @Override
    public ServiceOptionTree importFromFile(File file) throws IOException
    {
        // try-with-resources closes the file even when parsing throws.
        try(FileInputStream inputStream = new FileInputStream(file))
        {
            return importFromFile(inputStream);
        }
    }

    /***
     * Import a ServiceOptionTree from the input stream
     * @param inputStream
     * @return
     */
    @Override
    public ServiceOptionTree importFromFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        ServiceOptionXmlToTree serviceOptionXmlToTree =
                new ServiceOptionXmlToTree();
        return serviceOptionXmlToTree.importFull(document.getDocumentElement());
    }

    /***
     * Import a List of ServiceOptionTree objects from the source group file
     * @param inputStream
     * @return
     */
    @Override
    public List<ServiceOptionTree> importFromGroupFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The group file's root must be "serviceOptions", the same tag that
        // ServiceOptionXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("serviceOptions",
                rootElement);

        List<ServiceOptionTree> serviceOptionTreeList = new ArrayList<>();
        ServiceOptionXmlToTree serviceOptionXmlToTree =
                new ServiceOptionXmlToTree();

        // Every child element becomes one tree, whatever its tag name.
        for (Element element : XmlElementReader.getChildElements(rootElement))
        {
            ServiceOptionTree serviceOptionTree =
                    serviceOptionXmlToTree.importFull(element);
            serviceOptionTreeList.add(serviceOptionTree);
        }

        return serviceOptionTreeList;
    }

    private void importDirectoryElements(ServiceOptionTree serviceOptionTree)
            throws IOException
    {
        // add other components of the serviceOption here.
    }

    @Override
    public String getModelSubDirectory()
    {
        // Subdirectory of the model root that holds the service option files.
        return "serviceOptions";
    }

}
