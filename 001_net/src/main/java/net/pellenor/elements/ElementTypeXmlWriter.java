/*
 * Writes ElementTypeTrees as XML, either as files under a root directory or to standard output.
 * Each export builds a DOM through a fresh ElementBuilder and converts the tree with
 * ElementTypeTreeToXml, in either full or kernel form. asDocument then makes the converted element
 * the builder's root, and DocumentWriter writes the result. When the clean flag is set, the whole
 * root directory is deleted before anything is written, and writeToFile creates it again.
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

public class ElementTypeXmlWriter implements ModelWriter<ElementTypeTree> {

    private final File rootDirectory;


    public ElementTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }


    @Override
    public void exportAsFiles(Collection<ElementTypeTree> elementTypeTrees, boolean clean) {
        // Cleaning happens once, before the loop, so earlier files whose names match no current
        // tree are removed while the new files are kept.
        if (clean) {
            cleanDir();
        }
        for (ElementTypeTree elementTypeTree : elementTypeTrees) {
            exportAsFile(elementTypeTree);
        }
    }


    /**
     * Writes only the kernel form, to <name>.xml in the root directory, and then hands the tree to
     * exportDirectoryElements.
     */
    public void exportAsDirectory(ElementTypeTree elementTypeTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = elementTypeTree.getName();
        writeToFile(getKernelDocument(elementTypeTree), basename, rootDirectory);
        exportDirectoryElements(elementTypeTree);
    }


    public void exportAsFile(ElementTypeTree elementTypeTree) {
        // The tree name becomes the file name, so a tree named "door" is written to door.xml.
        String basename = elementTypeTree.getName();
        writeToFile(getFullDocument(elementTypeTree), basename, rootDirectory);
    }


    public void exportToStdout(ElementTypeTree elementTypeTree) {
        writeToStdout(getFullDocument(elementTypeTree));
    }


    public void exportAsGroupFile(List<ElementTypeTree> elementTypeTreeList) {
        // One builder is shared by every tree, so each converted element is created in the same
        // document as the root it is appended to.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("elementTypes");

        for (ElementTypeTree elementTypeTree : elementTypeTreeList) {
            Element element = new ElementTypeTreeToXml(elementBuilder).exportFull(elementTypeTree);
            rootElement.appendChild(element);
        }
        // The output name is always elementTypes.xml, and this method never cleans the directory
        // first.
        writeToFile(asDocument(elementBuilder, rootElement), "elementTypes", rootDirectory);
    }


    private Document getKernelDocument(ElementTypeTree elementTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ElementTypeTreeToXml(elementBuilder).exportKernel(elementTypeTree);
        return asDocument(elementBuilder, rootElement);
    }


    private Document getFullDocument(ElementTypeTree elementTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ElementTypeTreeToXml(elementBuilder).exportFull(elementTypeTree);
        return asDocument(elementBuilder, rootElement);
    }


    private void exportDirectoryElements(ElementTypeTree elementTypeTree) {
    }


    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }


    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }


    private void writeToFile(Document document, String basename, File directory) {
        // This check is needed because cleanDir may have just deleted the directory.
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }


    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The root must be set on the builder before the document is taken from it.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
