/*
 * Reads expansion target element trees from XML: one from a file or stream, or many from a group
 * file whose root must be "expansionTargetElements". Parsing goes through DocumentReader. Each
 * element is handed to an ExpansionTargetElementXmlToTree made without a parent, so a tree's goal
 * is the empty reference unless the element has an expansionGoal child.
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

public class ExpansionTargetElementXmlReader
implements XmlReader <ExpansionTargetElementTree>
{
    /**
     * Set only by importFromDirectory, to the parent directory of the root file.
     */
    private File rootDirectory;

    public List <ExpansionTargetElementTree> importAllFromDirectory (final File rootDirectory)
    throws IOException
    {
        List <ExpansionTargetElementTree> expansionTargetElementTreeList = new ArrayList<> ();
        // Each ".xml" file ModelDirectories returns becomes one tree, in the order returned. An
        // IOException from any file ends the call with no list returned.
        for (File file : ModelDirectories.getElementFiles (rootDirectory, ".xml"))
        {
            ExpansionTargetElementTree expansionTargetElementTree = importFromFile (file);
            expansionTargetElementTreeList.add (expansionTargetElementTree);
        }

        return expansionTargetElementTreeList;
    }

    @Override
    public ExpansionTargetElementTree importFromDirectory (final File rootFile)
    throws IOException
    {
        // The argument is the element's own file; its parent directory is stored after the file is
        // read.
        ExpansionTargetElementTree expansionTargetElementTree = importFromFile (rootFile);
        this.rootDirectory = rootFile.getParentFile ();
        importDirectoryElements (expansionTargetElementTree);
        return expansionTargetElementTree;
    }

    @Override
    public ExpansionTargetElementTree importFromFile (final File file)
    throws IOException
    {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream (file))
        {
            return importFromFile (inputStream);
        }
    }

    @Override
    public ExpansionTargetElementTree importFromFile (final InputStream inputStream)
    {
        Document document = new DocumentReader ().readDocument (inputStream);
        ExpansionTargetElementXmlToTree expansionTargetElementXmlToTree = new ExpansionTargetElementXmlToTree ();
        return expansionTargetElementXmlToTree.importFull (document.getDocumentElement ());
    }

    @Override
    public List <ExpansionTargetElementTree> importFromGroupFile (InputStream inputStream)
    {
        Document document = new DocumentReader ().readDocument (inputStream);
        Element rootElement = document.getDocumentElement ();
        // The root tag is checked first; each child element, whatever its tag, then becomes one
        // tree.
        XmlElementReader.assertElement ("expansionTargetElements", rootElement);

        List <ExpansionTargetElementTree> expansionTargetElementTreeList = new ArrayList<> ();
        // One converter is reused for every child, since it keeps only the parent reference.
        ExpansionTargetElementXmlToTree expansionTargetElementXmlToTree = new ExpansionTargetElementXmlToTree ();
        for (Element element : XmlElementReader.getChildElements (rootElement))
        {
            ExpansionTargetElementTree expansionTargetElementTree = expansionTargetElementXmlToTree.importFull (element);
            expansionTargetElementTreeList.add (expansionTargetElementTree);
        }

        return expansionTargetElementTreeList;
    }

    private void
    importDirectoryElements (final ExpansionTargetElementTree expansionTargetElementTree)
    throws IOException
    {
    }

    @Override
    public String getModelSubDirectory ()
    {
        // Same text as the group file's root tag.
        return "expansionTargetElements";
    }

}
