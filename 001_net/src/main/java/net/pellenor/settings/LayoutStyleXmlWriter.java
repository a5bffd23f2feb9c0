/*
 * Writes LayoutStyleTree objects as XML: one file per style named after the style, one combined
 * layoutStyles.xml, or standard output. Each document gets a fresh ElementBuilder, is filled by
 * LayoutStyleTreeToXml in kernel or full form, and is written by DocumentWriter. File output first
 * ensures the target folder exists. When the clean flag is set, cleanDir runs before anything is
 * written.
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

public class LayoutStyleXmlWriter implements ModelWriter<LayoutStyleTree> {
    private final File rootDirectory;

    public LayoutStyleXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Writes the kernel form rather than the full form, to <name>.xml in rootDirectory.
     */
    public void exportAsDirectory(LayoutStyleTree layoutStyleTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        // The style name becomes the file name. Two trees with the same name therefore write to
        // the same file, and the later one replaces the earlier.
        String basename = layoutStyleTree.getName();

        writeToFile(getKernelDocument(layoutStyleTree), basename, rootDirectory);

        exportDirectoryElements(layoutStyleTree);
    }

    /**
     * Cleaning happens once, before the loop, so the files of all given trees end up side by side.
     */
    public void exportAsFiles(Collection<LayoutStyleTree> layoutStyleTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }

        for (LayoutStyleTree layoutStyleTree : layoutStyleTrees) {
            exportAsFile(layoutStyleTree);
        }
    }

    public void exportAsFile(LayoutStyleTree layoutStyleTree) {
        String basename = layoutStyleTree.getName();

        writeToFile(getFullDocument(layoutStyleTree), basename, rootDirectory);
    }

    public void exportToStdout(LayoutStyleTree layoutStyleTree) {
        writeToStdout(getFullDocument(layoutStyleTree));
    }

    public void exportAsGroupFile(List<LayoutStyleTree> layoutStyleTreeList) {
        // All style elements are created by this one builder. A DOM node can only be appended to a
        // node of the same document, so this keeps them valid children of the layoutStyles root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("layoutStyles");

        for (LayoutStyleTree layoutStyleTree : layoutStyleTreeList) {
            Element element = new LayoutStyleTreeToXml(elementBuilder).exportFull(layoutStyleTree);
            rootElement.appendChild(element);
        }

        // The group file name is fixed: it is always layoutStyles.xml in rootDirectory, whatever
        // the styles are called.
        writeToFile(asDocument(elementBuilder, rootElement), "layoutStyles", rootDirectory);
    }

    /**
     * Kernel and full documents differ only in which LayoutStyleTreeToXml export is called.
     */
    private Document getKernelDocument(LayoutStyleTree layoutStyleTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new LayoutStyleTreeToXml(elementBuilder).exportKernel(layoutStyleTree);
        return asDocument(elementBuilder, rootElement); 
    }

    private Document getFullDocument(LayoutStyleTree layoutStyleTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new LayoutStyleTreeToXml(elementBuilder).exportFull(layoutStyleTree);
        return asDocument(elementBuilder, rootElement); 
    }

    private void exportDirectoryElements(LayoutStyleTree layoutStyleTree) {
    }

    /**
     * Removes rootDirectory through DirUtil. writeToFile calls ensureDirectoryExists before each
     * write, so later writes still have a folder to write into.
     */
    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);

        // Example: a style named compact is written to compact.xml directly inside rootDirectory.
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    /**
     * The element must be set as the builder's root before the document is fetched, otherwise the
     * returned document lacks it.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
