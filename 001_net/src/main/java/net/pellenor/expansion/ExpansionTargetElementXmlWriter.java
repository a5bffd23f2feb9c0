/*
 * Serializes ExpansionTargetElementTree objects to XML and writes them either under one root
 * directory or to standard output. Each export builds a fresh ElementBuilder, has
 * ExpansionTargetElementTreeToXml turn the tree into a root element in full or kernel form, wraps
 * that element into a DOM Document via asDocument, and passes it to DocumentWriter. File names are
 * the tree name plus ".xml", so two trees with the same name target the same file. With the clean
 * flag set, the whole root directory is deleted before anything is written.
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

public class ExpansionTargetElementXmlWriter implements ModelWriter<ExpansionTargetElementTree> {

    private final File rootDirectory;

    public ExpansionTargetElementXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ExpansionTargetElementTree> expansionTargetElementTrees, boolean clean) {
        // Deleting first means files from earlier runs that this call does not rewrite are gone;
        // writeToFile recreates the directory before each write.
        if (clean) {
            cleanDir();
        }
        for (ExpansionTargetElementTree expansionTargetElementTree : expansionTargetElementTrees) {
            exportAsFile(expansionTargetElementTree);
        }
    }

    public void exportAsDirectory(ExpansionTargetElementTree expansionTargetElementTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        String basename = expansionTargetElementTree.getName();
        // Only the kernel form goes into <name>.xml here, whereas exportAsFile writes the full
        // form under the same file name.
        writeToFile(getKernelDocument(expansionTargetElementTree), basename, rootDirectory);
        exportDirectoryElements(expansionTargetElementTree);
    }

    public void exportAsFile(ExpansionTargetElementTree expansionTargetElementTree) {
        String basename = expansionTargetElementTree.getName();
        writeToFile(getFullDocument(expansionTargetElementTree), basename, rootDirectory);
    }

    public void exportToStdout(ExpansionTargetElementTree expansionTargetElementTree) {
        writeToStdout(getFullDocument(expansionTargetElementTree));
    }

    public void exportAsGroupFile(List<ExpansionTargetElementTree> expansionTargetElementTreeList) {
        // Every tree element is created with this one builder, the same builder whose document
        // asDocument later returns with the root set.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("expansionTargetElements");

        for (ExpansionTargetElementTree expansionTargetElementTree : expansionTargetElementTreeList) {
            Element element = new ExpansionTargetElementTreeToXml(elementBuilder).exportFull(expansionTargetElementTree);
            rootElement.appendChild(element);
        }

        // The group file always has the fixed name expansionTargetElements.xml; an empty list
        // still writes a root element with no children.
        writeToFile(asDocument(elementBuilder, rootElement), "expansionTargetElements", rootDirectory);
    }

    private Document getKernelDocument(ExpansionTargetElementTree expansionTargetElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpansionTargetElementTreeToXml(elementBuilder).exportKernel(expansionTargetElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ExpansionTargetElementTree expansionTargetElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpansionTargetElementTreeToXml(elementBuilder).exportFull(expansionTargetElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ExpansionTargetElementTree expansionTargetElementTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        DocumentWriter writer = new DocumentWriter();
        writer.writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory is created on demand, which matters after cleanDir has removed it.
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");
        DocumentWriter writer = new DocumentWriter();
        writer.writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root is set on the builder before getDocument so that the returned document carries
        // it; callers pass the builder that created the element.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
