/*
 * Writes ApplicationOptionTree models as XML, either as files under one root directory or to
 * standard output. Each export makes a fresh element builder and turns the tree into a root
 * element through ApplicationOptionTreeToXml. The element is then installed as the builder's
 * document root, and the document goes to DocumentWriter. When the clean flag is set, the whole
 * root directory is deleted first. writeToFile recreates the directory before every write. A file
 * is named after the tree's name plus ".xml", so two trees with the same name write the same file.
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

public class ApplicationOptionXmlWriter implements ModelWriter<ApplicationOptionTree> {

    /**
     * Folder that holds every file written here; cleanDir deletes it as a whole when a clean
     * export is asked for.
     */
    private final File rootDirectory;

    public ApplicationOptionXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ApplicationOptionTree> applicationOptionTrees, boolean clean ) {
        if (clean) {
            cleanDir();
        }
        for (ApplicationOptionTree applicationOptionTree : applicationOptionTrees) {
            exportAsFile(applicationOptionTree);
        }
    }

    /**
     * Writes only the kernel form of the tree as <name>.xml, then calls exportDirectoryElements
     * with the same tree.
     */
    public void exportAsDirectory(ApplicationOptionTree applicationOptionTree, boolean clean ) {
        if (clean) cleanDir();

        String basename = applicationOptionTree.getName();
        writeToFile(getKernelDocument(applicationOptionTree), basename, rootDirectory);
        exportDirectoryElements(applicationOptionTree);
    }

    public void exportAsFile(ApplicationOptionTree applicationOptionTree ) {
        String basename = applicationOptionTree.getName();
        writeToFile(getFullDocument(applicationOptionTree), basename, rootDirectory);
    }

    public void exportToStdout(ApplicationOptionTree applicationOptionTree) {
        writeToStdout(getFullDocument(applicationOptionTree));
    }

    /**
     * All trees share one builder, so their elements belong to the same document under a single
     * applicationOptions root, written as applicationOptions.xml; an empty list gives a root with
     * no children.
     */
    public void exportAsGroupFile(List<ApplicationOptionTree> applicationOptionTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("applicationOptions");
        for (ApplicationOptionTree applicationOptionTree : applicationOptionTreeList) {
            Element element = new ApplicationOptionTreeToXml(elementBuilder).exportFull(applicationOptionTree);
            rootElement.appendChild( element );
        }
        writeToFile( asDocument(elementBuilder, rootElement), "applicationOptions", rootDirectory);
    }

    private Document getKernelDocument(ApplicationOptionTree applicationOptionTree ) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationOptionTreeToXml(elementBuilder).exportKernel(applicationOptionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument( ApplicationOptionTree applicationOptionTree ) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationOptionTreeToXml(elementBuilder).exportFull(applicationOptionTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ApplicationOptionTree applicationOptionTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    /**
     * The directory is ensured on every write because a clean export has just deleted it; for
     * example, basename "main" gives rootDirectory/main.xml.
     */
    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    /**
     * Sets the element as the builder's root first, then returns the builder's document holding
     * it.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
