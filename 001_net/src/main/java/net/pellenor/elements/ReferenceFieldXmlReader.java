/*
 * Reads ReferenceField trees from XML, either one tree per file or a group file whose root holds
 * many. Every path parses a DOM document and hands each referenceField element to
 * ReferenceFieldXmlToTree.importFull, which reads only the dataElement, field and disabled
 * children. The id and name are not read, so imported trees keep id 0 and an empty name.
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

public class ReferenceFieldXmlReader implements XmlReader<ReferenceFieldTree>
{
    public List<ReferenceFieldTree> importAllFromDirectory(File rootDirectory) throws IOException
    {
        List<ReferenceFieldTree> referenceFieldTreeList = new ArrayList<>();
        // Every .xml file that ModelDirectories.getElementFiles returns for the root is read as a
        // single-tree file, and an IOException from any one file aborts the whole import.
        List<File> xmlFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");
        for(File file : xmlFiles)
        {
            ReferenceFieldTree referenceFieldTree = importFromFile(file);
            referenceFieldTreeList.add(referenceFieldTree);
        }

        return referenceFieldTreeList;
    }

    @Override
    public ReferenceFieldTree importFromDirectory(File rootFile) throws IOException
    {
        ReferenceFieldTree referenceFieldTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(referenceFieldTree);
        return referenceFieldTree;
    }

    @Override
    public ReferenceFieldTree importFromFile(File file) throws IOException
    {
        // try-with-resources closes the stream whether or not parsing succeeds.
        try(final InputStream inputStream = new FileInputStream(file))
        {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ReferenceFieldTree importFromFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);

        ReferenceFieldXmlToTree referenceFieldXmlToTree = new ReferenceFieldXmlToTree();
        // The document root is taken as the referenceField element itself, and its tag name is not
        // checked here.
        return referenceFieldXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public String getModelSubDirectory()
    {
        return "referenceFields";
    }

    @Override
    public List<ReferenceFieldTree> importFromGroupFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);

        // -- Read the root element, which holds the sub-elements.
        //
        org.w3c.dom.Element rootElement = document.getDocumentElement();
        // Unlike the single-file path, a group file must have a referenceFields root, and each
        // child element becomes one tree whatever its tag.
        XmlElementReader.assertElement("referenceFields", rootElement);

        List<ReferenceFieldTree> referenceFieldTreeList = new ArrayList<ReferenceFieldTree>();
        ReferenceFieldXmlToTree referenceFieldXmlToTree = new ReferenceFieldXmlToTree();

        // -- Read in a list of the field trees.
        //
        for (org.w3c.dom.Element element : XmlElementReader.getChildElements(rootElement))
        {
            ReferenceFieldTree referenceFieldTree = referenceFieldXmlToTree.importFull(element);
            referenceFieldTreeList.add(referenceFieldTree);
        }

        return referenceFieldTreeList;
    }

    private void importDirectoryElements(ReferenceFieldTree referenceFieldTree) throws IOException
    {

    }
    private File rootDirectory;
}
