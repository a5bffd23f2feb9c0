/*
 * Writes TechnologyStackTree models as XML under one root directory: one file per stack, one group
 * file for many stacks, a kernel file plus a technologies subfolder, or standard output. Every
 * route builds a DOM document with a fresh ElementBuilder and TechnologyStackTreeToXml, sets its
 * root with asDocument, and hands it to DocumentWriter. When clean is true the directory is
 * cleared first, and writeToFile recreates it before each write.
 */
package net.pellenor.settings;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TechnologyStackXmlWriter implements ModelWriter<TechnologyStackTree> {
    private final File rootDirectory;

    public TechnologyStackXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<TechnologyStackTree> technologyStackTrees, boolean clean) {
        // Cleaning runs before any write, so the files written below are not removed by it.
        if (clean) {
            cleanDir();
        }
        for (TechnologyStackTree technologyStackTree : technologyStackTrees) {
            exportAsFile(technologyStackTree);
        }
    }

    public void exportAsDirectory(TechnologyStackTree technologyStackTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        final String basename = technologyStackTree.getName();
        // Files are named after the stack; for example, a stack named "web" goes to
        // rootDirectory/web.xml, and stacks that share a name write to the same path.
        writeToFile(getKernelDocument(technologyStackTree), basename, rootDirectory);
        // Technologies go to rootDirectory/technologies, the subfolder TechnologyXmlReader
        // reports, with clean false because any cleaning was already done above for the whole
        // root.
        exportDirectoryElements(technologyStackTree);
    }

    public void exportAsFile(TechnologyStackTree technologyStackTree) {
        final String basename = technologyStackTree.getName();
        writeToFile(getFullDocument(technologyStackTree), basename, rootDirectory);
    }

    public void exportToStdout(TechnologyStackTree technologyStackTree) {
        writeToStdout(getFullDocument(technologyStackTree));
    }

    public void exportAsGroupFile(List<TechnologyStackTree> technologyStackTreeList) {
        // One builder is shared by all stacks, so every exported element belongs to the same DOM
        // document as the root it is appended to.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("technologyStacks");
        for (TechnologyStackTree technologyStackTree : technologyStackTreeList) {
            Element element = new TechnologyStackTreeToXml(elementBuilder).exportFull(technologyStackTree);
            rootElement.appendChild(element);
        }
        // Written as technologyStacks.xml with a technologyStacks root, the form
        // TechnologyStackXmlReader.importFromGroupFile checks for.
        writeToFile(asDocument(elementBuilder, rootElement), "technologyStacks", rootDirectory);
    }

    private Document getKernelDocument(TechnologyStackTree technologyStackTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new TechnologyStackTreeToXml(elementBuilder).exportKernel(technologyStackTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(TechnologyStackTree technologyStackTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new TechnologyStackTreeToXml(elementBuilder).exportFull(technologyStackTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(TechnologyStackTree technologyStackTree) {
        new TechnologyXmlWriter(new File(rootDirectory, "technologies"))
                .exportAsFiles(technologyStackTree.getTechnologies(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed because cleanDir may have just removed the directory.
        DirUtil.ensureDirectoryExists(directory);
        final File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // Makes the exported element the root of the builder's document before that document is
        // returned.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
