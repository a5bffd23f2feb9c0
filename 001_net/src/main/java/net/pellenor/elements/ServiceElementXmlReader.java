/*
 * Reads service element XML into ServiceElementTree objects. It can read one file, one stream, a
 * group document with a "serviceElements" root, or every ".xml" file that ModelDirectories finds
 * under a directory. Each parse uses a new DocumentReader and a new ServiceElementXmlToTree
 * without a parent reference, so separate imports share no state except the remembered root
 * directory.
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

public class ServiceElementXmlReader implements XmlReader<ServiceElementTree>
{
    private File rootDirectory;

    /**
     * One tree is produced per file, in the order the files are returned. An IOException from any
     * file stops the import and drops the list built so far.
     */
    public List<ServiceElementTree> importAllFromDirectory(final File rootDirectory) throws IOException {
        List<ServiceElementTree> serviceElementTreeList = new ArrayList<ServiceElementTree>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ServiceElementTree serviceElementTree = importFromFile(file);
            serviceElementTreeList.add(serviceElementTree);
        }
        return serviceElementTreeList;
    }

    @Override
    public ServiceElementTree importFromDirectory(File rootFile) throws IOException {
        ServiceElementTree serviceElementTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements( serviceElementTree );

        return serviceElementTree;
    }

    @Override
    public ServiceElementTree importFromFile(File file) throws IOException {
        // Try-with-resources closes the file even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file);) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ServiceElementTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        ServiceElementXmlToTree serviceElementXmlToTree = new ServiceElementXmlToTree();
        return serviceElementXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ServiceElementTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement( );
        // The root tag must be "serviceElements". Every child element is then read as a service
        // element, whatever its own tag is.
        XmlElementReader.assertElement("serviceElements", rootElement);

        List<ServiceElementTree> serviceElementTreeList = new ArrayList<>();
        ServiceElementXmlToTree serviceElementXmlToTree = new ServiceElementXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ServiceElementTree serviceElementTree = serviceElementXmlToTree.importFull(element);
            serviceElementTreeList.add(serviceElementTree);
        }
        return serviceElementTreeList;
    }

    private void importDirectoryElements( ServiceElementTree serviceElementTree ) throws IOException {
    }

  @Override
  public String getModelSubDirectory() {
    return "serviceElements";
  }
}
