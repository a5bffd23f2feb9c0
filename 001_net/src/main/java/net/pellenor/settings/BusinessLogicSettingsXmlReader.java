/*
 * Loads business logic settings trees from XML: one file, a stream, a group file, or every .xml
 * file under a directory. Every path parses with DocumentReader and passes the root element, or
 * each child of a group root, to BusinessLogicSettingsXmlToTree.importFull. importFromDirectory
 * reads the root file, records its parent as rootDirectory, then calls importDirectoryElements.
 */
package net.pellenor.settings;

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

public class BusinessLogicSettingsXmlReader implements XmlReader<BusinessLogicSettingsTree>
{
    /**
     * Set only by importFromDirectory, from the parent of the file it was given.
     */
    private File rootDirectory;


    /**
     * Produces one tree per file returned by ModelDirectories.getElementFiles for the ".xml"
     * suffix. An IOException from any file ends the loop and discards the trees already read.
     */
    public List<BusinessLogicSettingsTree> importAllFromDirectory(File rootDirectory) throws IOException
    {
        List<BusinessLogicSettingsTree> businessLogicSettingsTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml"))
        {
            BusinessLogicSettingsTree businessLogicSettingsTree = importFromFile(file);
            businessLogicSettingsTreeList.add(businessLogicSettingsTree);
        }
        return businessLogicSettingsTreeList;
    }


    @Override
    public BusinessLogicSettingsTree importFromDirectory(File rootFile) throws IOException
    {
        BusinessLogicSettingsTree businessLogicSettingsTree = importFromFile(rootFile);
        // Assigned after the root file has parsed, so a parse failure leaves the previous value in
        // place.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(businessLogicSettingsTree);

        return businessLogicSettingsTree;
    }


    @Override
    public BusinessLogicSettingsTree importFromFile(File file) throws IOException
    {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file))
        {
            return importFromFile(inputStream);
        }
    }


    @Override
    public BusinessLogicSettingsTree importFromFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        BusinessLogicSettingsXmlToTree businessLogicSettingsXmlToTree =
                new BusinessLogicSettingsXmlToTree();

        return businessLogicSettingsXmlToTree.importFull(document.getDocumentElement());
    }


    @Override
    public List<BusinessLogicSettingsTree> importFromGroupFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The group root must be named "businessLogicSettingss", the same tag that
        // BusinessLogicSettingsXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("businessLogicSettingss", rootElement);
        List<BusinessLogicSettingsTree> businessLogicSettingsTreeList = new ArrayList<>();
        BusinessLogicSettingsXmlToTree businessLogicSettingsXmlToTree = new BusinessLogicSettingsXmlToTree();

        // Each direct child element becomes one tree, in document order. One converter is reused
        // because importFull keeps no state between calls.
        for (Element element : XmlElementReader.getChildElements(rootElement))
        {
            BusinessLogicSettingsTree businessLogicSettingsTree = businessLogicSettingsXmlToTree.importFull(element);
            businessLogicSettingsTreeList.add(businessLogicSettingsTree);
        }
        return businessLogicSettingsTreeList;
    }


    private void importDirectoryElements(BusinessLogicSettingsTree businessLogicSettingsTree) throws IOException
    {
    }


    @Override
    public String getModelSubDirectory()
    {
        // Same string as the group root tag and the group file's base name.
        return "businessLogicSettingss";
    }
}
