/*
 * Writes expander trees as XML under one root directory, as one file per tree named after the
 * tree, as a single group file, or to standard output. Each export builds a DOM document through
 * ElementBuilder and ExpansionTargetExpanderTreeToXml and then hands it to DocumentWriter. The
 * kernel form is used only by exportAsDirectory; every other export uses the full form.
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

public class ExpansionTargetExpanderXmlWriter implements ModelWriter<ExpansionTargetExpanderTree>
{
    private final File rootDirectory;

    public ExpansionTargetExpanderXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ExpansionTargetExpanderTree> expansionTargetExpanderTrees, boolean clean) {
        // Cleaning deletes the whole root directory before anything is written, and writeToFile
        // recreates it on the first write.
        if (clean) cleanDir();
        // Trees that share a name map to the same path: two trees named alpha both target
        // alpha.xml.
        for(ExpansionTargetExpanderTree expansionTargetExpanderTree : expansionTargetExpanderTrees) {
            exportAsFile(expansionTargetExpanderTree);
        }
    }

    public void exportAsDirectory(ExpansionTargetExpanderTree expansionTargetExpanderTree, boolean clean) {
        if (clean) cleanDir();
        String basename = expansionTargetExpanderTree.getName();
        // Unlike exportAsFile, this writes the kernel form of the tree, not the full form.
        writeToFile(getKernelDocument(expansionTargetExpanderTree), basename, rootDirectory);
        exportDirectoryElements(expansionTargetExpanderTree);
    }

    public void exportAsFile(ExpansionTargetExpanderTree expansionTargetExpanderTree) {
        String basename = expansionTargetExpanderTree.getName();
        writeToFile(getFullDocument(expansionTargetExpanderTree), basename, rootDirectory);
    }

    public void exportToStdout(ExpansionTargetExpanderTree expansionTargetExpanderTree) {
        writeToStdout(getFullDocument(expansionTargetExpanderTree));
    }

    public void exportAsGroupFile(List<ExpansionTargetExpanderTree> expansionTargetExpanderTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        // Every element is created by this one builder, which also owns the document that
        // asDocument later sets the root into.
        Element rootElement = elementBuilder.createElement("expansionTargetExpanders");

        for(ExpansionTargetExpanderTree expansionTargetExpanderTree : expansionTargetExpanderTreeList) {
            Element element = new ExpansionTargetExpanderTreeToXml(elementBuilder).exportFull(expansionTargetExpanderTree);
            rootElement.appendChild(element);
        }
        // The group file is always named expansionTargetExpanders.xml, so a tree with that exact
        // name would share its path.
        writeToFile(asDocument(elementBuilder, rootElement), "expansionTargetExpanders", rootDirectory);
    }


    private Document getKernelDocument(ExpansionTargetExpanderTree expansionTargetExpanderTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpansionTargetExpanderTreeToXml(elementBuilder).exportKernel(expansionTargetExpanderTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ExpansionTargetExpanderTree expansionTargetExpanderTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpansionTargetExpanderTreeToXml(elementBuilder).exportFull(expansionTargetExpanderTree);
        return asDocument(elementBuilder, rootElement);
    }


    private void exportDirectoryElements(ExpansionTargetExpanderTree expansionTargetExpanderTree) {
    }


    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory may have been removed by cleanDir, so it is created as needed before each
        // write. A basename of alpha becomes rootDirectory/alpha.xml.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element must come from this same builder, because the builder's own document is
        // returned with the element as its root.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
