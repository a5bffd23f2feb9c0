/*
 * Reads SourceBaseTrees from XML in three shapes: one document per file, every .xml element file
 * under a directory, or a group document whose root is sourceBases with one source base per child.
 * Each path parses with DocumentReader and passes elements to SourceBaseXmlToTree.importFull, so
 * unknown child tags are skipped in the same way everywhere.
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

public class SourceBaseXmlReader implements XmlReader<SourceBaseTree>
{
    private File rootDirectory;

    public SourceBaseXmlReader()
    {
    }

    public List<SourceBaseTree> importAllFromDirectory(File rootDirectory) throws IOException
    {
        List<SourceBaseTree> sourceBaseTreeList = new ArrayList<>();
        // Files are parsed one at a time in the order ModelDirectories returns them; an
        // IOException from any file aborts the whole import, and the list holds one tree per file.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml"))
        {
            SourceBaseTree sourceBaseTree = importFromFile(file);
            sourceBaseTreeList.add(sourceBaseTree);
        }
        return sourceBaseTreeList;
    }

    @Override
    public SourceBaseTree importFromDirectory(File rootFile) throws IOException
    {
        SourceBaseTree sourceBaseTree = importFromFile(rootFile);
        // The parent directory is recorded only after the root file has parsed, so a failed parse
        // leaves the previous value in place.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(sourceBaseTree);
        return sourceBaseTree;
    }

    @Override
    public SourceBaseTree importFromFile(File file) throws IOException
    {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file))
        {
            return importFromFile(inputStream);
        }
    }

    @Override
    public SourceBaseTree importFromFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        SourceBaseXmlToTree sourceBaseXmlToTree = new SourceBaseXmlToTree();
        return sourceBaseXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<SourceBaseTree> importFromGroupFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // The root must be sourceBases, the tag that SourceBaseXmlWriter.exportAsGroupFile writes;
        // each child element is then parsed as a source base whatever its own tag is.
        XmlElementReader.assertElement("sourceBases", rootElement);

        List<SourceBaseTree> sourceBaseTreeList = new ArrayList<>();
        // A single converter serves all children because importFull creates a new tree for each
        // element.
        SourceBaseXmlToTree sourceBaseXmlToTree = new SourceBaseXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement))
        {
            SourceBaseTree sourceBaseTree = sourceBaseXmlToTree.importFull(element);
            sourceBaseTreeList.add(sourceBaseTree);
        }
        return sourceBaseTreeList;
    }

    private void importDirectoryElements(SourceBaseTree sourceBaseTree) throws IOException
    {
    }

    public String getModelSubDirectory()
    {
        // Matches the root tag and the file name that SourceBaseXmlWriter uses for group files.
        return "sourceBases";
    }
}
