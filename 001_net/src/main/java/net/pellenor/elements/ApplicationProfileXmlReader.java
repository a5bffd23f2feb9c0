/*
 * Reads application-profile XML into ApplicationProfileTree objects from a single file, a stream,
 * a group file or every matching file under a directory. Each path ends in the stream-based
 * importFromFile, which parses the document and hands its root element to
 * ApplicationProfileXmlToTree. The group-file path does the same for each child of an
 * applicationProfiles root. importFromDirectory records the root file's parent directory before
 * running its directory-element step.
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

public class ApplicationProfileXmlReader implements XmlReader<ApplicationProfileTree>
{
    private File mRootDirectory;

    /**
     * Builds one tree per .xml file returned by ModelDirectories.getElementFiles, in that list's
     * order. An IOException on any file aborts the call, so no partial list is returned.
     */
    public List<ApplicationProfileTree> importAllFromDirectory(File rootDirectory)
            throws IOException
    {
        List<ApplicationProfileTree> applicationProfileTreeList =
                new ArrayList<ApplicationProfileTree>();
        List<File> files = ModelDirectories.getElementFiles(rootDirectory, ".xml");
        for (File file : files) {
            ApplicationProfileTree applicationProfileTree = importFromFile(file);
            applicationProfileTreeList.add(applicationProfileTree);
        }
        return applicationProfileTreeList;
    }

    @Override
    public ApplicationProfileTree importFromDirectory(File rootFile)
            throws IOException
    {
        ApplicationProfileTree applicationProfileTree = importFromFile(rootFile);
        // Set after the root file is parsed and before the directory-element step runs.
        mRootDirectory = rootFile.getParentFile();
        importDirectoryElements(applicationProfileTree);
        return applicationProfileTree;
    }

    private void importDirectoryElements(ApplicationProfileTree applicationProfileTree)
            throws IOException
    {
    }

    @Override
    public ApplicationProfileTree importFromFile(File file)
            throws IOException
    {
        ApplicationProfileTree applicationProfileTree;
        // The try-with-resources closes the stream even when parsing throws; the tree is only
        // assigned on success.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            applicationProfileTree = importFromFile(inputStream);
        }
        return applicationProfileTree;
    }

    @Override
    public ApplicationProfileTree importFromFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        ApplicationProfileXmlToTree applicationProfileXmlToTree =
                new ApplicationProfileXmlToTree();
        return applicationProfileXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ApplicationProfileTree> importFromGroupFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Fails before any conversion if the root element is not applicationProfiles.
        XmlElementReader.assertElement("applicationProfiles", rootElement);

        List<ApplicationProfileTree> applicationProfileTreeList =
                new ArrayList<ApplicationProfileTree>();
        ApplicationProfileXmlToTree applicationProfileXmlToTree =
                new ApplicationProfileXmlToTree();

        // Every child element is converted, whatever its tag name. One converter is reused, so all
        // trees get the same empty parent reference.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ApplicationProfileTree applicationProfileTree =
                    applicationProfileXmlToTree.importFull(element);
            applicationProfileTreeList.add(applicationProfileTree);
        }
        return applicationProfileTreeList;
    }

    @Override
    public String getModelSubDirectory()
    {
        return "applicationProfiles";
    }
}
