/*
 * Turns expandable element trees into XML and writes them to files under one root directory, to
 * standard output, or into one combined group file. Each export builds a DOM document with a fresh
 * ElementBuilder, filled by ExpandableElementTreeToXml in either kernel or full form, and passes
 * it to DocumentWriter. With the clean flag set, the whole root directory is deleted first.
 * writeToFile recreates that directory before every write.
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

public class ExpandableElementXmlWriter implements ModelWriter<ExpandableElementTree> {

    private final File rootDirectory;

    public ExpandableElementXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ExpandableElementTree> expandableElementTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (ExpandableElementTree expandableElementTree : expandableElementTrees) {
            exportAsFile(expandableElementTree);
        }
    }

    /**
     * Writes only the kernel form of the tree, as <name>.xml in the root directory, instead of the
     * full form.
     */
    public void exportAsDirectory(ExpandableElementTree expandableElementTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = expandableElementTree.getName();
        writeToFile(getKernelDocument(expandableElementTree), basename, rootDirectory);
        exportDirectoryElements(expandableElementTree);
    }

    public void exportAsFile(ExpandableElementTree expandableElementTree) {
        String basename = expandableElementTree.getName();
        writeToFile(getFullDocument(expandableElementTree), basename, rootDirectory);
    }

    public void exportToStdout(ExpandableElementTree expandableElementTree) {
        writeToStdout(getFullDocument(expandableElementTree));
    }

    /**
     * Puts the full export of every tree, in list order, under one expandableElements root
     * element. The result always goes to expandableElements.xml, and an empty list still writes
     * the bare root.
     */
    public void exportAsGroupFile(List<ExpandableElementTree> expandableElementTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("expandableElements");
        for (ExpandableElementTree expandableElementTree : expandableElementTreeList) {
            Element element = new ExpandableElementTreeToXml(elementBuilder).exportFull(expandableElementTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "expandableElements", rootDirectory);
    }

    private Document getKernelDocument(ExpandableElementTree expandableElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpandableElementTreeToXml(elementBuilder).exportKernel(expandableElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ExpandableElementTree expandableElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpandableElementTreeToXml(elementBuilder).exportFull(expandableElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ExpandableElementTree expandableElementTree) {
        return;
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    /**
     * A tree named Order lands in rootDirectory/Order.xml. The directory is created if it is
     * absent, which matters after cleanDir has deleted it.
     */
    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The root must be set on the builder before its document is fetched, so that the returned
        // document carries the element.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
