/*
 * Writes option-type trees as XML under a fixed root directory: one file per tree named after the
 * tree, a combined group file, or standard output. Every path builds a fresh DOM through
 * ElementBuilder and ApplicationInstanceOptionTypeTreeToXml, sets the built element as the
 * document root, and passes the document to DocumentWriter. The clean flag on the bulk and
 * directory exports first passes the root to DirUtil.deleteDirectory. writeToFile then calls
 * DirUtil.ensureDirectoryExists before each write.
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

public class ApplicationInstanceOptionTypeXmlWriter implements ModelWriter<ApplicationInstanceOptionTypeTree> {
    private final File rootDirectory;

    public ApplicationInstanceOptionTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public void exportAsFiles(Collection<ApplicationInstanceOptionTypeTree> applicationInstanceOptionTypeTrees, boolean clean) {
        // Cleaning happens once, before the loop, so every tree written in this call lands after
        // it.
        if( clean ) {
            cleanDir();
        }
        // Each tree is written to a file named after it, so two trees with the same name map to
        // one path and the later write takes it.
        for (ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree : applicationInstanceOptionTypeTrees) {
            exportAsFile(applicationInstanceOptionTypeTree);
        }
    }

    public void exportAsDirectory(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree, boolean clean) {
        if( clean ) {
            cleanDir();
        }
        // The tree name becomes the file base name; for example, a tree named timeout is written
        // as timeout.xml in the root directory.
        String basename = applicationInstanceOptionTypeTree.getName();
        // Uses the kernel document, which for option types carries the same content as the full
        // one.
        writeToFile(getKernelDocument(applicationInstanceOptionTypeTree), basename, this.rootDirectory);
        exportDirectoryElements(applicationInstanceOptionTypeTree);
    }

    public void exportAsFile(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree) {
        String basename = applicationInstanceOptionTypeTree.getName();
        writeToFile(getFullDocument(applicationInstanceOptionTypeTree), basename, this.rootDirectory);
    }

    public void exportToStdout(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree) {
        writeToStdout(getFullDocument(applicationInstanceOptionTypeTree));
    }

    public void exportAsGroupFile(List<ApplicationInstanceOptionTypeTree> applicationInstanceOptionTypeTreeList) {
        // A single builder creates every child element, so all of them belong to the one document
        // that asDocument returns.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element applicationInstanceOptionTypesXml = elementBuilder.createElement("applicationInstanceOptionTypes");
        for( ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree : applicationInstanceOptionTypeTreeList ) {
            Element applicationInstanceOptionTypeXml = new ApplicationInstanceOptionTypeTreeToXml(elementBuilder).exportFull(applicationInstanceOptionTypeTree);
            applicationInstanceOptionTypesXml.appendChild(applicationInstanceOptionTypeXml);
        }
        // The group file is always named applicationInstanceOptionTypes.xml, matching the root tag
        // that the reader asserts.
        writeToFile(asDocument(elementBuilder, applicationInstanceOptionTypesXml), "applicationInstanceOptionTypes", this.rootDirectory);
    }

    private Document getKernelDocument(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree) {
        // Each document gets its own builder, so separate exports share no DOM state.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element applicationInstanceOptionTypeXml = new ApplicationInstanceOptionTypeTreeToXml(elementBuilder).exportKernel(applicationInstanceOptionTypeTree);
        return asDocument(elementBuilder, applicationInstanceOptionTypeXml);
    }

    private Document getFullDocument(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element applicationInstanceOptionTypeXml = new ApplicationInstanceOptionTypeTreeToXml(elementBuilder).exportFull(applicationInstanceOptionTypeTree);
        return asDocument(elementBuilder, applicationInstanceOptionTypeXml);
    }

    private void exportDirectoryElements(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document doc) {
        new DocumentWriter().writeDocument(doc, System.out);
    }

    private void writeToFile(Document doc, String basename, File dir) {
        // Runs before every write, so a root just passed to cleanDir goes through
        // ensureDirectoryExists again before the first file is created.
        DirUtil.ensureDirectoryExists(dir);
        String pathname = basename + ".xml";
        File file = new File(dir, pathname);
        new DocumentWriter().writeDocument(doc, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root has to be set on the same builder that created the element before getDocument
        // is read.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
