/*
 * Writes FinderTree models as XML under one root directory, in one of four ways: one full file per
 * finder, a kernel file plus one file per field/operator pair, a single "finders" group file, or
 * standard output. Every path builds a fresh ElementBuilder, converts the tree with
 * FinderTreeToXml, installs the result as the document root and hands the document to
 * DocumentWriter. Passing clean deletes the whole root directory before anything is written.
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

public class FinderXmlWriter implements ModelWriter<FinderTree>{

    private final File rootDirectory;

    public FinderXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<FinderTree> finderTrees, boolean clean) {
        // Cleaning happens once, before the loop, so files written for earlier trees in this call
        // are kept. Two trees with the same name write the same file, and the later one wins.
        if (clean) cleanDir();
        for (FinderTree finderTree : finderTrees) {
            exportAsFile(finderTree);
        }
    }

    public void exportAsDirectory(FinderTree finderTree, boolean clean) {
        if (clean) cleanDir();

        String basename = finderTree.getName();
        // The kernel document comes from exportKernel. The field/operator pairs are then written
        // separately into a "fieldOperatorPairs" subdirectory.
        writeToFile(getKernelDocument(finderTree), basename, rootDirectory);
        exportDirectoryElements(finderTree);
    }

    public void exportAsFile(FinderTree finderTree) {
        String basename = finderTree.getName();
        writeToFile(getFullDocument(finderTree), basename, rootDirectory);
    }
    
    public void exportToStdout(FinderTree finderTree) {
        writeToStdout(getFullDocument(finderTree));
    }
    
    
    public void exportAsGroupFile(List<FinderTree> finderTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("finders");
        for (FinderTree finderTree : finderTreeList) {
            // Each tree gets a new FinderTreeToXml, but all of them share one builder, so every
            // element belongs to the same document as the root it is appended to.
            Element element = new FinderTreeToXml(elementBuilder).exportFull(finderTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "finders", rootDirectory);
    }

    private Document getKernelDocument(FinderTree finderTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FinderTreeToXml(elementBuilder).exportKernel(finderTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(FinderTree finderTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FinderTreeToXml(elementBuilder).exportFull(finderTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(FinderTree finderTree) {
        File fieldOperatorPairDir = new File(rootDirectory, "fieldOperatorPairs");
        FieldOperatorPairXmlWriter fieldOperatorPairXmlWriter =
                new FieldOperatorPairXmlWriter(fieldOperatorPairDir);
        // Passes false, so this nested write never deletes the subdirectory; a clean in
        // exportAsDirectory has already removed it along with the root.
        fieldOperatorPairXmlWriter.exportAsFiles(finderTree.getFieldOperatorPairs(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Creates the directory on demand, which matters after cleanDir has deleted it. For
        // example, basename "orders" gives "orders.xml" in that directory.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
