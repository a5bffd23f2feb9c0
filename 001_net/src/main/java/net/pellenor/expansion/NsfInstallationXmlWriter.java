/*
 * Writes NsfInstallationTree models out as XML in four ways: to stdout, to one file per
 * installation named after it, to a single grouped file, or to a directory layout where the kernel
 * document sits beside an expanderConfigFiles subdirectory. Each export builds a DOM document
 * through an ElementBuilder and NsfInstallationTreeToXml, then hands it to DocumentWriter. When
 * the clean flag is set, the whole root directory is deleted before anything is written.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NsfInstallationXmlWriter implements ModelWriter<NsfInstallationTree> {

    private final File rootDirectory;

    public NsfInstallationXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * With clean set, the root is deleted once before the loop, and writeToFile recreates it for
     * each file. Two trees with the same name map to the same path; for example, two named core
     * both target core.xml.
     */
    public void exportAsFiles(Collection<NsfInstallationTree> nsfInstallationTrees, boolean clean) {
        if (clean) { cleanDir(); }
        for (NsfInstallationTree nsfInstallationTree : nsfInstallationTrees) {
            exportAsFile(nsfInstallationTree);
        }
    }

    public void exportAsDirectory(NsfInstallationTree nsfInstallationTree, boolean clean) {
        if (clean) { cleanDir(); }
        String basename = nsfInstallationTree.getName();
        // The kernel document is written first, then the config files under
        // rootDirectory/expanderConfigFiles. The nested writer is passed false, so it is not asked
        // to clean after this method has already handled the root.
        writeToFile(getKernelDocument(nsfInstallationTree), basename, rootDirectory);
        exportDirectoryElements(nsfInstallationTree);
    }

    public void exportAsFile(NsfInstallationTree nsfInstallationTree) {
        String basename = nsfInstallationTree.getName();
        writeToFile(getFullDocument(nsfInstallationTree), basename, rootDirectory);
    }

    public void exportToStdout(NsfInstallationTree nsfInstallationTree) {
        writeToStdout(getFullDocument(nsfInstallationTree));
    }

    public void exportAsGroupFile(List<NsfInstallationTree> nsfInstallationTreeList) {
        // One builder serves the whole group so every installation element belongs to the same DOM
        // document, because DOM rejects appending a node created by another document.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("nsfInstallations");
        for (NsfInstallationTree nsfInstallationTree : nsfInstallationTreeList) {
            Element element = new NsfInstallationTreeToXml(elementBuilder).exportFull(nsfInstallationTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "nsfInstallations", rootDirectory);
    }

    private Document getKernelDocument(NsfInstallationTree nsfInstallationTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new NsfInstallationTreeToXml(elementBuilder).exportKernel(nsfInstallationTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(NsfInstallationTree nsfInstallationTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new NsfInstallationTreeToXml(elementBuilder).exportFull(nsfInstallationTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(NsfInstallationTree nsfInstallationTree) {
        new ExpanderConfigFileXmlWriter(new File(rootDirectory, "expanderConfigFiles"))
                .exportAsFiles(nsfInstallationTree.getExpanderConfigFiles(), false);
    }

    private void cleanDir () {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Ensuring the directory here lets writes follow a clean that removed the root. A tree
        // named prod is written to rootDirectory/prod.xml.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
