/*
 * Writes ValueFieldTypeTree objects as XML under a fixed root directory, either one file per tree
 * named after the tree or one group file holding all of them. Each export builds a DOM document
 * with a fresh ElementBuilder and ValueFieldTypeTreeToXml, sets the element as the document root
 * and hands it to DocumentWriter. The optional clean step deletes the root directory first;
 * writeToFile recreates it before every write, so later writes still have a target.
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
 * Export a value field type tree to the file system.
 */
public class ValueFieldTypeXmlWriter implements ModelWriter<ValueFieldTypeTree> {

    private final File rootDirectory;

    public ValueFieldTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * With clean set, the directory is removed once before any tree is written, so files from
     * earlier runs disappear but every tree in this collection is kept; trees sharing a name
     * target the same file.
     */
    @Override
    public void exportAsFiles(Collection<ValueFieldTypeTree> valueFieldTypeTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (ValueFieldTypeTree valueFieldTypeTree : valueFieldTypeTrees) {
            exportAsFile(valueFieldTypeTree);
        }
    }

    /**
     * Writes the kernel form of the tree to <name>.xml in the root directory.
     */
    public void exportAsDirectory(ValueFieldTypeTree valueFieldTypeTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = valueFieldTypeTree.getName();
        writeToFile(getKernelDocument(valueFieldTypeTree), basename, rootDirectory);
        exportDirectoryElements(valueFieldTypeTree);
    }

    /**
     * The tree name becomes the file name: a tree named "amount" is written to
     * rootDirectory/amount.xml.
     */
    public void exportAsFile(ValueFieldTypeTree valueFieldTypeTree) {
        String basename = valueFieldTypeTree.getName();
        writeToFile(getFullDocument(valueFieldTypeTree), basename, rootDirectory);
    }

    public void exportToStdout(ValueFieldTypeTree valueFieldTypeTree) {
        writeToStdout(getFullDocument(valueFieldTypeTree));
    }

    public void exportAsGroupFile(List<ValueFieldTypeTree> valueFieldTypeTreeList) {
        // One builder serves all trees because DOM appendChild only accepts nodes owned by the
        // same document.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("valueFieldTypes");
        for (ValueFieldTypeTree valueFieldTypeTree : valueFieldTypeTreeList) {
            Element element = new ValueFieldTypeTreeToXml(elementBuilder).exportFull(valueFieldTypeTree);
            rootElement.appendChild(element);
        }
        // The group file is always valueFieldTypes.xml with root "valueFieldTypes", the tag
        // ValueFieldTypeXmlReader.importFromGroupFile checks for.
        writeToFile(asDocument(elementBuilder, rootElement), "valueFieldTypes", rootDirectory);
    }

    /**
     * Each document gets its own builder so the element and the document it becomes root of come
     * from the same source.
     */
    private Document getKernelDocument(ValueFieldTypeTree valueFieldTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ValueFieldTypeTreeToXml(elementBuilder).exportKernel(valueFieldTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ValueFieldTypeTree valueFieldTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ValueFieldTypeTreeToXml(elementBuilder).exportFull(valueFieldTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ValueFieldTypeTree valueFieldTypeTree) {
    }

    private void cleanDir() {
        // Deletes rootDirectory itself, not just its contents; writeToFile recreates it.
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed after cleanDir or on a first run, when the directory may not exist yet.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element must have been created by this same builder, since it becomes the root of
        // that builder's document.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
