/*
 * Writes technology trees as XML under one root directory, or to standard output. Each export
 * makes an ElementBuilder, lets TechnologyTreeToXml render a tree in full or kernel form, makes
 * that element the document root and passes the document to DocumentWriter. Files are named after
 * the tree name plus ".xml".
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

public class TechnologyXmlWriter implements ModelWriter<TechnologyTree>
{

    /**
     * Every file export writes here, and cleanDir deletes this whole directory, not only the XML
     * files in it.
     */
    private final File rootDirectory;

    public TechnologyXmlWriter(File rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<TechnologyTree> technologyTrees, boolean clean)
    {
        // Cleaning happens once, before any tree is written, so no file written in this call is
        // removed by it; writeToFile recreates the deleted directory.
        if (clean) {
            cleanDir();
        }
        // Two trees with the same name map to the same file, so the later one overwrites the
        // earlier.
        for (TechnologyTree technologyTree : technologyTrees) {
            exportAsFile(technologyTree);
        }
    }

    /**
     * TODO exports a technologyTree entity to an directory
     */
    public void exportAsDirectory(TechnologyTree technologyTree, boolean clean)
    {
        if (clean) {
            cleanDir();
        }
        final String basename = technologyTree.getName();
        writeToFile(getKernelDocument(technologyTree), basename, rootDirectory);
        exportDirectoryElements(technologyTree);
    }

    public void exportAsFile(TechnologyTree technologyTree)
    {
        final String basename = technologyTree.getName();
        writeToFile(getFullDocument(technologyTree), basename, rootDirectory);

    }

    public void exportToStdout(TechnologyTree technologyTree)
    {
        writeToStdout(getFullDocument(technologyTree));
    }

    public void exportAsGroupFile(List<TechnologyTree> technologyTreeList)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("technologys");
        // The one builder is shared by every TechnologyTreeToXml here, so all tree elements come
        // from the builder whose document is written; an empty list yields a file holding only the
        // root element.
        for (TechnologyTree technologyTree : technologyTreeList) {
            Element element = new TechnologyTreeToXml(elementBuilder).exportFull(technologyTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "technologys", rootDirectory);

    }

    private Document getKernelDocument(TechnologyTree technologyTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new TechnologyTreeToXml(elementBuilder).exportKernel(technologyTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(TechnologyTree technologyTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new TechnologyTreeToXml(elementBuilder).exportFull(technologyTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(TechnologyTree technologyTree)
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

    /**
     * The directory is ensured before the file is made, which matters right after cleanDir removed
     * it; for example, basename "core" gives core.xml inside directory.
     */
    private void writeToFile(Document document, String basename, File directory)
    {
        DirUtil.ensureDirectoryExists(directory);
        final File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element)
    {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
