/*
 * Writes ValueFieldTree objects as XML under a fixed root directory, one <name>.xml file per tree
 * or a single valueFields.xml group file. Each export builds a document with a fresh
 * ElementBuilder and ValueFieldTreeToXml, sets the element as the document root and passes it to
 * DocumentWriter. Cleaning deletes the root directory first; writeToFile recreates it before each
 * write.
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

/**
 * Export a value field tree to the file system.
 */
public class ValueFieldXmlWriter implements ModelWriter<ValueFieldTree> {

    private final File rootDirectory;

    public ValueFieldXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Cleaning happens once before the loop, so every tree in the collection is kept; two trees
     * with the same name target the same file.
     */
    @Override
    public void exportAsFiles(Collection<ValueFieldTree> valueFieldTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (ValueFieldTree valueFieldTree : valueFieldTrees) {
            exportAsFile(valueFieldTree);
        }
    }

    /**
     * Writes the kernel form, unlike exportAsFile, which writes the full form.
     */
    public void exportAsDirectory(ValueFieldTree valueFieldTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = valueFieldTree.getName();
        writeToFile(getKernelDocument(valueFieldTree), basename, rootDirectory);
        exportDirectoryElements(valueFieldTree);
    }

    /**
     * The tree name becomes the file name: a field named "price" is written to
     * rootDirectory/price.xml.
     */
    public void exportAsFile(ValueFieldTree valueFieldTree) {
        String basename = valueFieldTree.getName();
        writeToFile(getFullDocument(valueFieldTree), basename, rootDirectory);
    }

    public void exportToStdout(ValueFieldTree valueFieldTree) {
        writeToStdout(getFullDocument(valueFieldTree));
    }

    public void exportAsGroupFile(List<ValueFieldTree> valueFieldTreeList) {
        // A single builder is shared because DOM appendChild only accepts nodes owned by the same
        // document.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("valueFields");
        for (ValueFieldTree valueFieldTree : valueFieldTreeList) {
            Element element = new ValueFieldTreeToXml(elementBuilder).exportFull(valueFieldTree);
            rootElement.appendChild(element);
        }
        // Root "valueFields" matches what ValueFieldXmlReader.importFromGroupFile checks.
        writeToFile(asDocument(elementBuilder, rootElement), "valueFields", rootDirectory);
    }

    /**
     * A fresh builder per document keeps the element and its document from the same source.
     */
    private Document getKernelDocument(ValueFieldTree valueFieldTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ValueFieldTreeToXml(elementBuilder).exportKernel(valueFieldTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ValueFieldTree valueFieldTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ValueFieldTreeToXml(elementBuilder).exportFull(valueFieldTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ValueFieldTree valueFieldTree) {
    }

    private void cleanDir() {
        // Removes rootDirectory itself; writeToFile restores it before writing.
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Makes writes work after cleanDir or when the directory was never created.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element must come from this builder, as it becomes the root of that builder's
        // document.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
