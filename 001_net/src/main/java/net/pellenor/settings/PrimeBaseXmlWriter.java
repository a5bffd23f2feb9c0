/*
 * Writes PrimeBaseTree objects as XML, into a fixed root directory or to standard output.
 * PrimeBaseTreeToXml turns each tree into a DOM element, either in full or as a kernel. Its
 * ElementBuilder wraps that element into a document, and DocumentWriter serializes it. Files are
 * named after the tree's name with an .xml suffix. The group export gathers every tree under one
 * primeBases root in primeBases.xml. Passing clean hands the root directory to
 * DirUtil.deleteDirectory first, and writeToFile ensures the directory exists before each write.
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

public class PrimeBaseXmlWriter implements ModelWriter<PrimeBaseTree> {
    private final File rootDirectory;

    public PrimeBaseXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * With clean set, the directory is cleared before any tree is written. Trees that share a name
     * map to the same file path.
     */
    public void exportAsFiles(Collection<PrimeBaseTree> primeBaseTrees, boolean clean) {
        // clean directory
        if (clean) {
            cleanDir();
        }
        // write out all of the primeBases.
        for (PrimeBaseTree primeBaseTree : primeBaseTrees) {
            // write out the primeBase as an xml file.
            exportAsFile(primeBaseTree);
        }
    }

    public void exportAsDirectory(PrimeBaseTree primeBaseTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        String basename = primeBaseTree.getName();

        // Document for primary file.
        Document primeBaseDocument = getKernelDocument(primeBaseTree);
        writeToFile(primeBaseDocument, basename, rootDirectory);

        // Documents for directory elements.
        exportDirectoryElements(primeBaseTree);
    }

    public void exportAsFile(PrimeBaseTree primeBaseTree) {
        String basename = primeBaseTree.getName();
        // For a tree named core, this writes core.xml inside rootDirectory.
        writeToFile(getFullDocument(primeBaseTree), basename, rootDirectory);
    }

    public void exportToStdout(PrimeBaseTree primeBaseTree) {
        writeToStdout(getFullDocument(primeBaseTree));
    }

    /** Output all of the primeBases to one file. */
    public void exportAsGroupFile(List<PrimeBaseTree> primeBaseTreeList) {
        // Create document
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("primeBases");

        for (PrimeBaseTree primeBaseTree : primeBaseTreeList) {
            Element element = new PrimeBaseTreeToXml(elementBuilder).exportFull(primeBaseTree);
            rootElement.appendChild(element);
        }

        // The file name is always primeBases.xml, so repeated group exports to the same directory
        // target one file.
        writeToFile(asDocument(elementBuilder, rootElement), "primeBases", rootDirectory);
    }

    private Document getKernelDocument(PrimeBaseTree primeBaseTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new PrimeBaseTreeToXml(elementBuilder).exportKernel(primeBaseTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(PrimeBaseTree primeBaseTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new PrimeBaseTreeToXml(elementBuilder).exportFull(primeBaseTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(PrimeBaseTree primeBaseTree) {
    }

    private void cleanDir() {
        // After cleaning, exports still work, because writeToFile calls ensureDirectoryExists
        // before creating each file.
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // Set the root element.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
