/*
 * Reads flow element trees from single XML files, from streams, or from a group file whose root is
 * "flowElements". Each document is parsed with DocumentReader, and each element is turned into a
 * tree with FlowElementXmlToTree. importAllFromDirectory collects one tree per ".xml" element file
 * that ModelDirectories finds under the root. getModelSubDirectory names the "flowElements"
 * subdirectory.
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

public class FlowElementXmlReader
    implements XmlReader<FlowElementTree>
{
    /**
     * Set by importFromDirectory to the parent directory of the file it reads.
     */
    private File rootDirectory;


    public List<FlowElementTree> importAllFromDirectory(File rootDirectory)
            throws IOException
    {
        List<FlowElementTree> flowElementTreeList = new ArrayList();

        // Each file is parsed on its own; an IOException from any file ends the import and
        // discards the trees read so far.
        for (File file: ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            FlowElementTree flowElementTree = importFromFile(file);

            flowElementTreeList.add(flowElementTree);
        }

        return flowElementTreeList;
    }


    /**
     * rootFile is read as the element's own XML file, and its parent directory is then stored as
     * rootDirectory.
     */
    @Override
    public FlowElementTree importFromDirectory(File rootFile)
            throws IOException
    {
        FlowElementTree flowElementTree = importFromFile(rootFile);

        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(flowElementTree);
        return flowElementTree;
    }


    @Override
    public FlowElementTree importFromFile(File file)
            throws IOException
    {
        FlowElementTree flowElementTree;

        // try-with-resources closes the stream even when parsing fails.
        try (InputStream inputStream = new FileInputStream(file)) {
            flowElementTree = importFromFile(inputStream);
        }

        return flowElementTree;
    }


    @Override
    public FlowElementTree importFromFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        FlowElementXmlToTree flowElementXmlToTree =
                new FlowElementXmlToTree();

        return flowElementXmlToTree.importFull(document.getDocumentElement());
    }


    @Override
    public List<FlowElementTree> importFromGroupFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // A document whose root is not "flowElements" is rejected before any child is read.
        XmlElementReader.assertElement("flowElements", rootElement);


        List<FlowElementTree> flowElementTreeList = new ArrayList<>();
        FlowElementXmlToTree flowElementXmlToTree =
                new FlowElementXmlToTree();


        // Every child element is imported as a full flow element, in document order.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            FlowElementTree flowElementTree = flowElementXmlToTree.importFull(element);
            flowElementTreeList.add(flowElementTree);
        }

        return flowElementTreeList;
    }


    private void importDirectoryElements(FlowElementTree flowElementTree)
            throws IOException
    {
        // No directories under FlowElement.
    }


    @Override
    public String getModelSubDirectory()
    {
        return "flowElements";
    }

}
