/*
 * Serializes OptionTree objects to XML, either as files under one root directory or to standard
 * output. Each export creates a fresh ElementBuilder and has OptionTreeToXml turn the tree into an
 * element, in full or kernel form. That element is set as the document root, and the document is
 * handed to DocumentWriter. Optional cleaning deletes the root directory first, and writeToFile
 * recreates it before each write.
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

public class OptionXmlWriter implements ModelWriter<OptionTree> {

    private final File rootDirectory;

    public OptionXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<OptionTree> trees, boolean isClean) {
        // Cleaning removes the whole root directory, along with anything written there earlier,
        // before any tree is exported.
        if (isClean) {
            cleanDir();
        }
        for (OptionTree tree : trees) {
            exportAsFile(tree);
        }
    }

    public void exportAsDirectory(OptionTree optionTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = optionTree.getName();
        // This file gets only the kernel form, while exportAsFile writes the full form under the
        // same name.
        writeToFile(getKernelDocument(optionTree), basename, rootDirectory);
        exportDirectoryElements(optionTree);
    }

    public void exportAsFile(OptionTree optionTree) {
        String basename = optionTree.getName();
        writeToFile(getFullDocument(optionTree), basename, rootDirectory);
    }

    public void exportToStdout(OptionTree optionTree) {
        writeToStdout(getFullDocument(optionTree));
    }

    public void exportAsGroupFile(List<OptionTree> optionTreeList) {
        // One builder serves all trees so that every element belongs to the same document, which
        // always goes to options.xml.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("options");
        for (OptionTree optionTree : optionTreeList) {
            Element element = new OptionTreeToXml(elementBuilder).exportFull(optionTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "options", rootDirectory);
    }

    private Document getKernelDocument(OptionTree optionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new OptionTreeToXml(elementBuilder).exportKernel(optionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(OptionTree optionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new OptionTreeToXml(elementBuilder).exportFull(optionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(OptionTree optionTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // This is needed because cleanDir may have deleted the directory. For basename "core", the
        // output is rootDirectory/core.xml.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The root must be set before the document is read from the builder.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
