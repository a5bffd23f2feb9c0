/*
 * Writes expansion target element type trees as XML files under one root directory, or to standard
 * output. Each export makes a new ElementBuilder, converts the tree with
 * ExpansionTargetElementTypeTreeToXml, installs the element as the document root and passes the
 * document to DocumentWriter. A single tree goes to a file named after the tree plus ".xml". A
 * list goes into one "expansionTargetElementTypes.xml" file whose root holds one child per tree.
 * With clean set, the whole root directory is deleted first.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpansionTargetElementTypeXmlWriter
implements ModelWriter <ExpansionTargetElementTypeTree>
{
    /**
     * Every file is written directly into this directory; cleaning deletes it with all its
     * contents.
     */
    private final File rootDirectory;

    public ExpansionTargetElementTypeXmlWriter (final File rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles (Collection <ExpansionTargetElementTypeTree> expansionTargetElementTypeTrees, boolean clean)
    {
        // Cleaning runs once before the loop, so every tree written in this call remains. Trees
        // with the same name share a file name, and the later one replaces the earlier.
        if (clean) {
            cleanDir ();
        }

        for(ExpansionTargetElementTypeTree expansionTargetElementTypeTree: expansionTargetElementTypeTrees) {
            exportAsFile(expansionTargetElementTypeTree);
        }
    }

    public void exportAsDirectory (final ExpansionTargetElementTypeTree expansionTargetElementTypeTree, boolean clean)
    {
        if (clean)
        {
            cleanDir ();
        }

        // The name is used unchanged as the file basename, so it must be valid in a file name.
        String basename = expansionTargetElementTypeTree.getName ();
        writeToFile (getKernelDocument (expansionTargetElementTypeTree), basename, this.rootDirectory);
        exportDirectoryElements (expansionTargetElementTypeTree);
    }

    public void exportAsFile (final ExpansionTargetElementTypeTree expansionTargetElementTypeTree)
    {
        String basename = expansionTargetElementTypeTree.getName ();
        writeToFile (getFullDocument (expansionTargetElementTypeTree), basename, this.rootDirectory);
    }

    public void exportToStdout (final ExpansionTargetElementTypeTree expansionTargetElementTypeTree)
    {
        writeToStdout (getFullDocument (expansionTargetElementTypeTree));
    }

    public void exportAsGroupFile (final List<ExpansionTargetElementTypeTree> expansionTargetElementTypeTreeList)
    {
        // One builder serves the whole group, so every child element belongs to the same document
        // as the root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("expansionTargetElementTypes");

        for(ExpansionTargetElementTypeTree expansionTargetElementTypeTree : expansionTargetElementTypeTreeList) {
            Element element = new ExpansionTargetElementTypeTreeToXml(elementBuilder).exportFull(expansionTargetElementTypeTree);
            rootElement.appendChild(element);
        }

        // The group file name is fixed, so each group export replaces the previous one in this
        // directory.
        writeToFile(asDocument(elementBuilder, rootElement), "expansionTargetElementTypes", this.rootDirectory);
    }

    private Document getKernelDocument (final ExpansionTargetElementTypeTree expansionTargetElementTypeTree)
    {
        // A new builder per document keeps each export's document separate from any other.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder ();
        Element rootElement = new ExpansionTargetElementTypeTreeToXml (elementBuilder).exportKernel (expansionTargetElementTypeTree);
        return asDocument (elementBuilder, rootElement);
    }

    private Document getFullDocument (final ExpansionTargetElementTypeTree expansionTargetElementTypeTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder ();
        Element rootElement = new ExpansionTargetElementTypeTreeToXml (elementBuilder).exportFull (expansionTargetElementTypeTree);
        return asDocument (elementBuilder, rootElement);
    }

    private void
    exportDirectoryElements (final ExpansionTargetElementTypeTree expansionTargetElementTypeTree)
    {
    }

    private void cleanDir ()
    {
        DirUtil.deleteDirectory (this.rootDirectory);
    }

    private void writeToStdout (final Document document)
    {
        new DocumentWriter ().writeDocument (document, System.out);
    }

    private void writeToFile (final Document document, final String basename, final File directory)
    {
        // The directory is created when missing, which also restores it after cleanDir deleted it.
        DirUtil.ensureDirectoryExists (directory);
        final File file = new File (directory, basename + ".xml");
        new DocumentWriter ().writeDocument (document, file);
    }

    private Document asDocument (final ElementBuilder elementBuilder, final Element element)
    {
        // The element becomes the builder's document root, so it must come from this same builder.
        elementBuilder.setRootElement (element);
        return elementBuilder.getDocument ();
    }
}
