/*
 * Writes ExpandBaseTree objects as XML into one root directory. It can write one "<name>.xml" file
 * per tree, a single "expandBases.xml" holding several trees, or print a document to standard
 * output. Each document comes from an ElementBuilder whose element asDocument installs as the
 * root. ExpandBaseTreeToXml supplies either the full or the kernel form of a tree. Every file
 * write first ensures the directory exists, and the clean flag deletes the whole root directory
 * before anything is written.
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

public class ExpandBaseXmlWriter implements ModelWriter<ExpandBaseTree> {
    /**
     * All files are written directly into this directory, with no per-tree subdirectories.
     */
    private final File rootDirectory;

    public ExpandBaseXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Cleaning happens before the loop, so only this call's trees remain afterwards. Trees with
     * equal names overwrite each other, and the last one wins.
     */
    public void exportAsFiles(Collection<ExpandBaseTree> expandBaseTrees, boolean clean) {
        if (clean) {
            this.cleanDir();
        }

        for (ExpandBaseTree expandBaseTree : expandBaseTrees) {
            exportAsFile(expandBaseTree);
        }
    }

    /**
     * Writes the kernel form to "<name>.xml", whereas exportAsFile writes the full form.
     */
    public void exportAsDirectory(ExpandBaseTree expandBaseTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = expandBaseTree.getName();
        this.writeToFile(getKernelDocument(expandBaseTree), basename, this.rootDirectory);
        this.exportDirectoryElements(expandBaseTree);
    }

    public void exportAsFile(ExpandBaseTree expandBaseTree) {
        // The tree name becomes the file name, so a tree named "core" is written to
        // rootDirectory/core.xml.
        String basename = expandBaseTree.getName();
        this.writeToFile(getFullDocument(expandBaseTree), basename, this.rootDirectory);
    }

    public void exportToStdout(ExpandBaseTree expandBaseTree) {
        this.writeToStdout(getFullDocument(expandBaseTree));
    }

    /**
     * All trees share one ElementBuilder, so their elements belong to the same document as the
     * container. The output file is always "expandBases.xml", and the directory is not cleaned
     * first.
     */
    public void exportAsGroupFile(List<ExpandBaseTree> expandBaseTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element containerElement = elementBuilder.createElement("expandBases");

        for (ExpandBaseTree expandBaseTree : expandBaseTreeList) {
            Element expandBaseElement = new ExpandBaseTreeToXml(elementBuilder).exportFull(expandBaseTree);
            containerElement.appendChild(expandBaseElement);
        }

        this.writeToFile(this.asDocument(elementBuilder, containerElement), "expandBases", this.rootDirectory);
    }

    private Document getKernelDocument(ExpandBaseTree expandBaseTree) {
        ElementBuilder builder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpandBaseTreeToXml(builder).exportKernel(expandBaseTree);

        return this.asDocument(builder, rootElement);
    }

    private Document getFullDocument(ExpandBaseTree expandBaseTree) {
        ElementBuilder builder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpandBaseTreeToXml(builder).exportFull(expandBaseTree);

        return this.asDocument(builder, rootElement);
    }

    private void exportDirectoryElements(ExpandBaseTree expandBaseTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        // The ".xml" suffix is appended here, so basenames must not already carry it.
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The element is installed as root before the document is fetched, so the returned
        // document contains it.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
