/*
 * Writes application option type trees as XML under a fixed root directory. It can write one file
 * per tree named after the tree, or all trees in one applicationOptionTypes.xml group file, or a
 * single tree to standard output. Each document gets its own ElementBuilder, and
 * ApplicationOptionTypeTreeToXml builds the content. The clean flag on exportAsFiles and
 * exportAsDirectory deletes the whole root directory first, and writeToFile recreates it when a
 * file is written.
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

public class ApplicationOptionTypeXmlWriter implements ModelWriter<ApplicationOptionTypeTree> {
    private final File rootDirectory;

    public ApplicationOptionTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public void exportAsFiles(Collection<ApplicationOptionTypeTree> applicationOptionTypeTrees, boolean clean) {
        if (clean) {
            // Deletes the entire root directory, including files this class did not write, before
            // anything is exported.
            cleanDir();
        }
        for (ApplicationOptionTypeTree applicationOptionTypeTree : applicationOptionTypeTrees) {
            // Trees with the same name map to the same file path.
            exportAsFile(applicationOptionTypeTree);
        }
    }

    public void exportAsDirectory(ApplicationOptionTypeTree applicationOptionTypeTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = applicationOptionTypeTree.getName();
        // The directory form writes the kernel document, which for this type holds the same
        // content as the full document.
        writeToFile(getKernelDocument(applicationOptionTypeTree), basename, rootDirectory);
        exportDirectoryElements(applicationOptionTypeTree);
    }

    public void exportAsFile(ApplicationOptionTypeTree applicationOptionTypeTree) {
        String basename = applicationOptionTypeTree.getName();
        writeToFile(getFullDocument(applicationOptionTypeTree), basename, rootDirectory);
    }

    public void exportToStdout(ApplicationOptionTypeTree applicationOptionTypeTree) {
        writeToStdout(getFullDocument(applicationOptionTypeTree));
    }

    public void exportAsGroupFile(List<ApplicationOptionTypeTree> applicationOptionTypeTreeList) {
        // One builder is shared by all the children, so every element belongs to the same DOM
        // Document and can be appended to the root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("applicationOptionTypes");
        for (ApplicationOptionTypeTree tree : applicationOptionTypeTreeList) {
            Element applicationOptionTypeXml = new ApplicationOptionTypeTreeToXml(elementBuilder).exportFull(tree);
            rootElement.appendChild(applicationOptionTypeXml);
        }
        // The group file is always named applicationOptionTypes.xml, and its root tag is the one
        // ApplicationOptionTypeXmlReader checks for.
        writeToFile(asDocument(elementBuilder, rootElement), "applicationOptionTypes", rootDirectory);
    }

    private Document getKernelDocument(ApplicationOptionTypeTree applicationOptionTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationOptionTypeTreeToXml(elementBuilder).exportKernel(applicationOptionTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ApplicationOptionTypeTree applicationOptionTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationOptionTypeTreeToXml(elementBuilder).exportFull(applicationOptionTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ApplicationOptionTypeTree applicationOptionTypeTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Creates the directory if needed, which also brings it back after cleanDir has removed
        // it.
        DirUtil.ensureDirectoryExists(directory);
        // A tree named foo becomes foo.xml in the given directory; the name is used as it is, with
        // no escaping.
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root is set on the builder first, and only then is the Document fetched from it.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
