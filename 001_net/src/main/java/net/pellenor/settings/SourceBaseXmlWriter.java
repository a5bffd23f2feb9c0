/*
 * Writes SourceBaseTrees as XML under one root directory: one file per tree named after the tree,
 * a group file sourceBases.xml holding every tree under a sourceBases root, or a document sent to
 * standard output. Each document gets its own ElementBuilder, is rendered by SourceBaseTreeToXml,
 * is set as the builder's root and is written with DocumentWriter. When clean is set, the whole
 * root directory is deleted first, and writeToFile recreates it before each write.
 */
package net.pellenor.settings;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts multiple SourceBases to xml.
 */
public class SourceBaseXmlWriter implements ModelWriter<SourceBaseTree>
{
    private final File rootDirectory;

    public SourceBaseXmlWriter(File rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }

    public void exportAsFiles(Collection<SourceBaseTree> sourceBaseTrees, boolean clean)
    {
        // Cleaning deletes the entire root directory, including files for trees that are not in
        // this collection.
        if (clean)
            cleanDir();

        for (SourceBaseTree sourceBaseTree : sourceBaseTrees)
        {
            // The file name is the tree's name plus .xml, so two trees with the same name target
            // the same file and the later one is written last.
            exportAsFile(sourceBaseTree);
        }
    }

    public void exportAsDirectory(SourceBaseTree sourceBaseTree, boolean clean)
    {
        if (clean)
            cleanDir();

        String basename = sourceBaseTree.getName();
        // The kernel document equals the full one, because SourceBaseTreeToXml.exportKernel
        // delegates to exportDetails.
        writeToFile(getKernelDocument(sourceBaseTree), basename, rootDirectory);
        exportDirectoryElements(sourceBaseTree);
    }

    public void exportAsFile(SourceBaseTree sourceBaseTree)
    {
        String basename = sourceBaseTree.getName();
        writeToFile(getFullDocument(sourceBaseTree), basename, rootDirectory);
    }

    public void exportToStdout(SourceBaseTree sourceBaseTree)
    {
        writeToStdout(getFullDocument(sourceBaseTree));
    }

    public void exportAsGroupFile(List<SourceBaseTree> sourceBaseTreeList)
    {
        // One builder serves the whole group, so every element is created in the document the root
        // belongs to; DOM appendChild rejects nodes from another document.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("sourceBases");

        for (SourceBaseTree sourceBaseTree : sourceBaseTreeList)
        {
            Element element = new SourceBaseTreeToXml(elementBuilder).exportFull(sourceBaseTree);
            rootElement.appendChild(element);
        }

        // Written as sourceBases.xml, whose root tag SourceBaseXmlReader.importFromGroupFile
        // requires; a tree named sourceBases exported with exportAsFile would map to the same
        // path.
        writeToFile(asDocument(elementBuilder, rootElement), "sourceBases", rootDirectory);
    }

    private Document getKernelDocument(SourceBaseTree sourceBaseTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new SourceBaseTreeToXml(elementBuilder).exportKernel(sourceBaseTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(SourceBaseTree sourceBaseTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new SourceBaseTreeToXml(elementBuilder).exportFull(sourceBaseTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(SourceBaseTree sourceBaseTree)
    {
    }

    private void cleanDir()
    {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document)
    {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory)
    {
        // Needed after cleanDir, which removes the directory itself.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element)
    {
        // The element becomes the document root only at this point, so it must have been created
        // by the same builder.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
