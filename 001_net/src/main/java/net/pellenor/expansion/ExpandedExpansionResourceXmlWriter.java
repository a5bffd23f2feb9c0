/*
 * Writes ExpandedExpansionResourceTree objects under a root directory as XML files, either one
 * file per tree named after the tree or a single group file; it can also print a tree to standard
 * output. Each export builds a document with its own ElementBuilder and has
 * ExpandedExpansionResourceTreeToXml fill it. It then sets the root element and passes the
 * document to DocumentWriter. Passing clean=true deletes the root directory through DirUtil before
 * anything is written.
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

@SuppressWarnings({"unused", "WeakerAccess"})
public class ExpandedExpansionResourceXmlWriter implements ModelWriter<ExpandedExpansionResourceTree> {


    private final File rootDirectory;


    public ExpandedExpansionResourceXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }


    @Override
    public void exportAsFiles(Collection<ExpandedExpansionResourceTree> expandedExpansionResourceTrees, boolean clean) {

        // Cleaning happens before any file is written; writeToFile recreates the directory
        // afterwards.
        if (clean) {
            cleanDir();
        }

        // Files are named from tree names, so two trees with the same name write the same file and
        // the later one wins; a tree named "" writes ".xml".
        for (ExpandedExpansionResourceTree expandedExpansionResourceTree : expandedExpansionResourceTrees) {
            exportAsFile(expandedExpansionResourceTree);
        }
    }


    public void exportAsDirectory(ExpandedExpansionResourceTree expandedExpansionResourceTree, boolean clean) {

        if (clean) {
            cleanDir();
        }

        // write the main file.
        String basename = expandedExpansionResourceTree.getName();
        // The kernel document holds the same element exportFull would build, since both exports
        // delegate to exportDetails.
        writeToFile(getKernelDocument(expandedExpansionResourceTree), basename, rootDirectory);

        // write other dependencies
        this.exportDirectoryElements(expandedExpansionResourceTree);

    }


    public void exportAsFile(ExpandedExpansionResourceTree expandedExpansionResourceTree) {
        String basename = expandedExpansionResourceTree.getName();

        writeToFile(getFullDocument(expandedExpansionResourceTree), basename, rootDirectory);
    }

    public void exportToStdout(ExpandedExpansionResourceTree expandedExpansionResourceTree) {
        writeToStdout(getFullDocument(expandedExpansionResourceTree));
    }

    public void exportAsGroupFile(List<ExpandedExpansionResourceTree> expandedExpansionResourceTreeList) {

        // One builder is shared, so the root and every tree element come from the same builder
        // before they are joined.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("expandedExpansionResources");

        for (ExpandedExpansionResourceTree expandedExpansionResourceTree : expandedExpansionResourceTreeList) {
            Element element = new ExpandedExpansionResourceTreeToXml(elementBuilder).exportFull(expandedExpansionResourceTree);
            rootElement.appendChild(element);
        }

        // The file name is fixed, so a tree named expandedExpansionResources exported on its own
        // would write to the same file.
        writeToFile(asDocument(elementBuilder, rootElement), "expandedExpansionResources", rootDirectory);
    }


    private Document getKernelDocument(ExpandedExpansionResourceTree expandedExpansionResourceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ExpandedExpansionResourceTreeToXml(elementBuilder).exportKernel(expandedExpansionResourceTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ExpandedExpansionResourceTree expandedExpansionResourceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ExpandedExpansionResourceTreeToXml(elementBuilder).exportFull(expandedExpansionResourceTree);

        return asDocument(elementBuilder, rootElement);
    }


    private void exportDirectoryElements(ExpandedExpansionResourceTree expandedExpansionResourceTree) {
        // No nested elements to export.
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory is created if needed before every write, which matters after cleanDir has
        // removed it.
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The built element becomes the root before the builder's document is fetched for writing.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
