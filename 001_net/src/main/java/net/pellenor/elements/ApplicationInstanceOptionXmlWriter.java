/*
 * Writes option trees as XML under a fixed root directory: as one file per option named after it,
 * as a single applicationInstanceOptions group file, or to standard output. Each export builds its
 * document with a fresh ElementBuilder and ApplicationInstanceOptionTreeToXml, makes the element
 * the document root, and writes it with DocumentWriter. The clean flag passes the root to
 * DirUtil.deleteDirectory before writing, and each file write first calls
 * DirUtil.ensureDirectoryExists on the target.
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

public class ApplicationInstanceOptionXmlWriter implements ModelWriter<ApplicationInstanceOptionTree> {
    private final File rootDirectory;

    public ApplicationInstanceOptionXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public void exportAsFiles(Collection<ApplicationInstanceOptionTree> applicationInstanceOptionTrees, boolean clean) {
        // Clean runs once, before any tree is written in this call.
        if( clean ) {
            cleanDir();
        }
        // Options with equal names share one target file, and the later one is written last.
        for (ApplicationInstanceOptionTree applicationInstanceOptionTree : applicationInstanceOptionTrees) {
            exportAsFile(applicationInstanceOptionTree);
        }
    }

    public void exportAsDirectory(ApplicationInstanceOptionTree applicationInstanceOptionTree, boolean clean) {
        if( clean ) {
            cleanDir();
        }
        // The option name is the file base name; for example, retries becomes retries.xml in the
        // root directory.
        String basename = applicationInstanceOptionTree.getName();
        // Writes the kernel export; exportDirectoryElements runs only after that file exists.
        writeToFile(getKernelDocument(applicationInstanceOptionTree), basename, this.rootDirectory);
        exportDirectoryElements(applicationInstanceOptionTree);
    }

    public void exportAsFile(ApplicationInstanceOptionTree applicationInstanceOptionTree) {
        String basename = applicationInstanceOptionTree.getName();
        writeToFile(getFullDocument(applicationInstanceOptionTree), basename, this.rootDirectory);
    }

    public void exportToStdout(ApplicationInstanceOptionTree applicationInstanceOptionTree) {
        writeToStdout(getFullDocument(applicationInstanceOptionTree));
    }

    public void exportAsGroupFile(List<ApplicationInstanceOptionTree> applicationInstanceOptionTreeList) {
        // One builder produces all child elements so they join the same document before it is
        // written.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element applicationInstanceOptionsXml = elementBuilder.createElement("applicationInstanceOptions");
        for( ApplicationInstanceOptionTree applicationInstanceOptionTree : applicationInstanceOptionTreeList ) {
            Element applicationInstanceOptionXml = new ApplicationInstanceOptionTreeToXml(elementBuilder).exportFull(applicationInstanceOptionTree);
            applicationInstanceOptionsXml.appendChild(applicationInstanceOptionXml);
        }
        // The group file name is fixed as applicationInstanceOptions.xml, the same as the root tag
        // the reader asserts.
        writeToFile(asDocument(elementBuilder, applicationInstanceOptionsXml), "applicationInstanceOptions", this.rootDirectory);
    }

    private Document getKernelDocument(ApplicationInstanceOptionTree applicationInstanceOptionTree) {
        // A new builder per document keeps single-tree exports independent of one another.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element applicationInstanceOptionXml = new ApplicationInstanceOptionTreeToXml(elementBuilder).exportKernel(applicationInstanceOptionTree);
        return asDocument(elementBuilder, applicationInstanceOptionXml);
    }

    private Document getFullDocument(ApplicationInstanceOptionTree applicationInstanceOptionTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element applicationInstanceOptionXml = new ApplicationInstanceOptionTreeToXml(elementBuilder).exportFull(applicationInstanceOptionTree);
        return asDocument(elementBuilder, applicationInstanceOptionXml);
    }

    private void exportDirectoryElements(ApplicationInstanceOptionTree applicationInstanceOptionTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document doc) {
        new DocumentWriter().writeDocument(doc, System.out);
    }

    private void writeToFile(Document doc, String basename, File dir) {
        // Called on every write, so the directory is present again even right after cleanDir.
        DirUtil.ensureDirectoryExists(dir);
        String pathname = basename + ".xml";
        File file = new File(dir, pathname);
        new DocumentWriter().writeDocument(doc, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The element must come from this same builder, which both becomes the root and supplies
        // the returned document.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
