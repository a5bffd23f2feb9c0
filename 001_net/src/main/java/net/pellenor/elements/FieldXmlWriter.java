/*
 * Writes FieldTrees as XML files under one root directory. Each export builds a Document with a
 * fresh ElementBuilder and FieldTreeToXml, then DocumentWriter writes it to <name>.xml or to
 * standard output. The group format places all fields under one fields root in fields.xml, which
 * FieldXmlReader.importFromGroupFile reads back.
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

public class FieldXmlWriter implements ModelWriter<FieldTree> {
    private final File rootDirectory;

    public FieldXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * With clean set, the whole root directory is deleted first. Fields that share a name write to
     * the same file, so the last one is the one kept.
     */
    public void exportAsFiles(Collection<FieldTree> fieldTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for(FieldTree fieldTree : fieldTrees) {
            exportAsFile(fieldTree);
        }
    }

    public void exportAsDirectory(FieldTree fieldTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = fieldTree.getName();
        // The kernel document is saved under the field's name in the root directory.
        writeToFile(getKernelDocument(fieldTree),basename, rootDirectory);
        exportDirectoryElements(fieldTree);
    }

    public void exportAsFile(FieldTree fieldTree) {
        String basename = fieldTree.getName();
        writeToFile(getFullDocument(fieldTree),basename, rootDirectory);
    }

    public void exportToStdout(FieldTree fieldTree) {
        writeToStdout(getFullDocument(fieldTree));
    }

    public void exportAsGroupFile(List<FieldTree> fieldTreeList) {
        // One builder is passed to every FieldTreeToXml, so each field element comes from the same
        // builder as the fields root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("fields");
        for(FieldTree fieldTree : fieldTreeList) {
            Element element = new FieldTreeToXml(elementBuilder).exportFull(fieldTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder,rootElement),"fields",rootDirectory);
    }

    private Document getKernelDocument(FieldTree fieldTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FieldTreeToXml(elementBuilder).exportKernel(fieldTree);
        return asDocument(elementBuilder,rootElement);
    }

    private Document getFullDocument(FieldTree fieldTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FieldTreeToXml(elementBuilder).exportFull(fieldTree);
        return asDocument(elementBuilder,rootElement);
    }

    private void exportDirectoryElements(FieldTree fieldTree) {
        return;
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document,System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory is created if needed, which covers the case where cleanDir has just
        // deleted it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename+".xml");
        new DocumentWriter().writeDocument(document,file);
    }

    /**
     * The element becomes the builder's document root before the document is fetched.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
