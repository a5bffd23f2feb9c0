/*
 * Reads expansion target element type trees from XML: one from a file or stream, or many from a
 * group file whose root must be "expansionTargetElementTypes". Each path parses the input into a
 * DOM document with DocumentReader. Elements are then handed to an
 * ExpansionTargetElementTypeXmlToTree made without a parent, so every tree's goal is the empty
 * parent reference. File-based calls open a stream and close it once parsing ends.
 */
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

public class ExpansionTargetElementTypeXmlReader
implements XmlReader <ExpansionTargetElementTypeTree>
{
    /**
     * Set only by importFromDirectory, to the parent directory of the root file.
     */
    private File rootDirectory;

    public List <ExpansionTargetElementTypeTree> importAllFromDirectory (final File rootDirectory)
    throws IOException
    {
        List <ExpansionTargetElementTypeTree> expansionTargetElementTypeTreeList = new ArrayList<> ();
        // Each ".xml" file ModelDirectories returns becomes one tree, in the order returned. An
        // IOException from any file ends the whole call with no list returned.
        for (File file : ModelDirectories.getElementFiles (rootDirectory, ".xml"))
        {
            ExpansionTargetElementTypeTree expansionTargetElementTypeTree = importFromFile (file);
            expansionTargetElementTypeTreeList.add (expansionTargetElementTypeTree);
        }

        return expansionTargetElementTypeTreeList;
    }

    @Override
    public ExpansionTargetElementTypeTree importFromDirectory (final File rootFile)
    throws IOException
    {
        // The argument is the element's own file, not a directory; its parent directory is stored
        // afterwards.
        ExpansionTargetElementTypeTree expansionTargetElementTypeTree = importFromFile (rootFile);
        this.rootDirectory = rootFile.getParentFile ();
        importDirectoryElements (expansionTargetElementTypeTree);
        return expansionTargetElementTypeTree;
    }

    @Override
    public ExpansionTargetElementTypeTree importFromFile (final File file)
    throws IOException
    {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream (file))
        {
            return importFromFile (inputStream);
        }
    }

    @Override
    public ExpansionTargetElementTypeTree importFromFile (final InputStream inputStream)
    {
        Document document = new DocumentReader ().readDocument (inputStream);
        ExpansionTargetElementTypeXmlToTree expansionTargetElementTypeXmlToTree = new ExpansionTargetElementTypeXmlToTree ();
        return expansionTargetElementTypeXmlToTree.importFull (document.getDocumentElement ());
    }

    @Override
    public List <ExpansionTargetElementTypeTree> importFromGroupFile (InputStream inputStream)
    {
        Document document = new DocumentReader ().readDocument (inputStream);
        Element rootElement = document.getDocumentElement ();
        // The root tag is checked before any child is read; every child element, whatever its tag,
        // then becomes one tree.
        XmlElementReader.assertElement ("expansionTargetElementTypes", rootElement);

        List <ExpansionTargetElementTypeTree> expansionTargetElementTypeTreeList = new ArrayList<> ();
        // One converter is reused for all children; it holds only the parent reference.
        ExpansionTargetElementTypeXmlToTree expansionTargetElementTypeXmlToTree = new ExpansionTargetElementTypeXmlToTree ();
        for (Element element : XmlElementReader.getChildElements (rootElement))
        {
            ExpansionTargetElementTypeTree expansionTargetElementTypeTree = expansionTargetElementTypeXmlToTree.importFull (element);
            expansionTargetElementTypeTreeList.add (expansionTargetElementTypeTree);
        }

        return expansionTargetElementTypeTreeList;
    }

    private void
    importDirectoryElements (final ExpansionTargetElementTypeTree expansionTargetElementTypeTree)
    throws IOException
    {
    }

    @Override
    public String getModelSubDirectory ()
    {
        // Same text as the group file's root tag.
        return "expansionTargetElementTypes";
    }

}
