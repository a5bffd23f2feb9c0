/*
 * Writes DataState trees as XML under a fixed root directory: one file per tree named after the
 * tree, a single dataStates.xml group file, or standard output. Each export makes a fresh
 * ElementBuilder, lets DataStateTreeToXml build the root element, sets it as the document root and
 * passes the document to DocumentWriter. The clean flag deletes the whole root directory first,
 * and writeToFile creates the directory again when needed.
 */
package net.pellenor.elements;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DataStateXmlWriter implements ModelWriter<DataStateTree>
{
    private final File rootDirectory;

    public DataStateXmlWriter(File rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<DataStateTree> dataStateTrees, boolean clean)
    {
        if (clean)
        {
            // Cleaning runs once, before the loop. Everything already in the directory is removed,
            // and the files written in this call are kept.
            cleanDir();
        }

        for (DataStateTree dataStateTree : dataStateTrees)
        {
            exportAsFile(dataStateTree);
        }
    }

    public void exportAsDirectory(DataStateTree dataStateTree, boolean clean)
    {
        if (clean)
        {
            cleanDir();
        }

        // The tree's name becomes the file name. Two trees with the same name write to the same
        // file, and the later write wins.
        String basename = dataStateTree.getName();
        writeToFile(getKernelDocument(dataStateTree), basename, this.rootDirectory);
        exportDirectoryElements(dataStateTree);
    }

    public void exportAsFile(DataStateTree dataStateTree)
    {
        String basename = dataStateTree.getName();
        writeToFile(getFullDocument(dataStateTree), basename, this.rootDirectory);
    }

    public void exportToStdout(DataStateTree dataStateTree)
    {
        writeToStdout(getFullDocument(dataStateTree));
    }

    public void exportAsGroupFile(List<DataStateTree> dataStateTreeList)
    {
        // One builder serves every element so that all of them belong to one DOM document;
        // appending a node from another document to the root would be rejected.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("dataStates");
        for (DataStateTree dataStateTree : dataStateTreeList)
        {
            Element element = new DataStateTreeToXml(elementBuilder).exportFull(dataStateTree);
            rootElement.appendChild(element);
        }
        // The group file is always named dataStates.xml.
        writeToFile(asDocument(elementBuilder, rootElement), "dataStates", this.rootDirectory);
    }

    private Document getKernelDocument(DataStateTree dataStateTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataStateTreeToXml(elementBuilder).exportKernel(dataStateTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataStateTree dataStateTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataStateTreeToXml(elementBuilder).exportFull(dataStateTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataStateTree dataStateTree)
    {

    }

    private void cleanDir()
    {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document)
    {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File parentDirectory)
    {
        // The directory is created if it is missing, which is needed after cleanDir has deleted
        // it.
        DirUtil.ensureDirectoryExists(parentDirectory);
        // For example, the basename "ready" becomes ready.xml inside the parent directory.
        File file = new File(parentDirectory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement)
    {
        // The element is set as the builder's root before the document is fetched, so the returned
        // document has it as its root.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
