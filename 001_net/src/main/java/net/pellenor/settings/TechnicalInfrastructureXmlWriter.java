/*
 * Turns technical infrastructure trees into XML documents and writes them under one root
 * directory, either one file per tree, one group file, or standard output. Every export makes a
 * fresh ElementBuilder, has TechnicalInfrastructureTreeToXml build the root element, and sets that
 * element as the document root before DocumentWriter writes the document. With clean set, the
 * whole root directory is deleted first; writeToFile then creates it again before each file write.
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
 * Writes technical infrastructure trees as XML files in rootDirectory, one file per tree, named after the
 * tree.
 */
public class TechnicalInfrastructureXmlWriter implements ModelWriter<TechnicalInfrastructureTree> {
    /**
     * Holds every written file, and is itself deleted, with all it contains, by a clean export.
     */
    private final File rootDirectory;

    public TechnicalInfrastructureXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<TechnicalInfrastructureTree> technicalInfrastructureTrees, boolean clean) {
        // The directory is cleaned once, before the loop, so the files written for each tree are
        // kept.
        if (clean) {
            cleanDir();
        }
        for (TechnicalInfrastructureTree technicalInfrastructureTree : technicalInfrastructureTrees) {
            exportAsFile(technicalInfrastructureTree);
        }
    }

    public void exportAsDirectory(TechnicalInfrastructureTree technicalInfrastructureTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = technicalInfrastructureTree.getName();
        // Only the kernel form goes into the file; exportDirectoryElements then writes nothing
        // more for technical infrastructures.
        writeToFile(getKernelDocument(technicalInfrastructureTree), basename, rootDirectory);
        exportDirectoryElements(technicalInfrastructureTree);
    }

    public void exportAsFile(TechnicalInfrastructureTree technicalInfrastructureTree) {
        // The file is named after the tree, e.g. name "Cluster" gives Cluster.xml; trees with
        // equal names target the same file.
        String basename = technicalInfrastructureTree.getName();
        writeToFile(getFullDocument(technicalInfrastructureTree), basename, rootDirectory);
    }

    public void exportToStdout(TechnicalInfrastructureTree technicalInfrastructureTree) {
        writeToStdout(getFullDocument(technicalInfrastructureTree));
    }

    @SuppressWarnings({"unused"})
    public void exportAsGroupFile(List<TechnicalInfrastructureTree> technicalInfrastructureTreeList) {
        // One builder is shared by the root and every TechnicalInfrastructureTreeToXml, so all
        // elements come from the builder whose root they join.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("technicalInfrastructures");
        for (TechnicalInfrastructureTree technicalInfrastructureTree : technicalInfrastructureTreeList) {
            Element element = new TechnicalInfrastructureTreeToXml(elementBuilder).exportFull(technicalInfrastructureTree);
            rootElement.appendChild(element);
        }
        // The group file is always technicalInfrastructures.xml, with a technicalInfrastructures root element.
        writeToFile(asDocument(elementBuilder, rootElement), "technicalInfrastructures", rootDirectory);
    }

    private Document getKernelDocument(TechnicalInfrastructureTree technicalInfrastructureTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        // Same steps as getFullDocument, except that exportKernel is called instead of exportFull.
        Element rootElement = new TechnicalInfrastructureTreeToXml(elementBuilder).exportKernel(technicalInfrastructureTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(TechnicalInfrastructureTree technicalInfrastructureTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new TechnicalInfrastructureTreeToXml(elementBuilder).exportFull(technicalInfrastructureTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(TechnicalInfrastructureTree technicalInfrastructureTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed when a clean export has deleted the directory; a directory that cannot be created
        // raises IllegalStateException before any write.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }


}
