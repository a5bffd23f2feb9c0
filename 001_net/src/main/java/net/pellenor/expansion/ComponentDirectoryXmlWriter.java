/*
 * Writes ComponentDirectoryTree objects as XML, either to files under a fixed root directory or to
 * standard output. Each export builds a DOM with a fresh ElementBuilder and
 * ComponentDirectoryTreeToXml, in either full or kernel form. It then makes that element the
 * document root through asDocument and passes the document to DocumentWriter. Each file is named
 * after the tree's name plus .xml, and the root directory is created on demand. When the clean
 * flag is set, the whole root directory is deleted before anything is written.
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

public class ComponentDirectoryXmlWriter implements ModelWriter<ComponentDirectoryTree> {

    /**
     * Every file is written directly into this directory. Cleaning deletes the directory as a
     * whole rather than removing files one by one.
     */
    private final File rootDirectory;

    public ComponentDirectoryXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ComponentDirectoryTree> componentDirectoryTrees, boolean clean) {
        // Cleaning runs once, before the loop, so trees written in this call are never wiped by a
        // later iteration. Two trees with the same name still overwrite each other's <name>.xml.
        if (clean) {
            cleanDir();
        }
        for (ComponentDirectoryTree componentDirectoryTree : componentDirectoryTrees) {
            exportAsFile(componentDirectoryTree);
        }
    }

    /**
     * Export as directory of XML element representations of a single
     * ComponentDirectory.
     */
    public void exportAsDirectory(ComponentDirectoryTree componentDirectoryTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = componentDirectoryTree.getName();
        // Writes only the kernel form of the tree to <name>.xml, whereas exportAsFile writes the
        // full form under the same file name.
        writeToFile(getKernelDocument(componentDirectoryTree), basename, rootDirectory);
        exportDirectoryElements(componentDirectoryTree);
    }

    /**
     * Export a single ComponentDirectory as an XML file.
     */
    public void exportAsFile(ComponentDirectoryTree componentDirectoryTree) {
        String basename = componentDirectoryTree.getName();
        writeToFile(getFullDocument(componentDirectoryTree), basename, rootDirectory);
    }

    /**
     * Export a single ComponentDirectory for writing to stdout.
     */
    public void exportToStdout(ComponentDirectoryTree componentDirectoryTree) {
        writeToStdout(getFullDocument(componentDirectoryTree));
    }

    /**
     * Export a list of ComponentDirectory's as a single file.
     */
    public void exportAsGroupFile(List<ComponentDirectoryTree> componentDirectoryTreeList) {
        // All trees share one builder so that their elements belong to the same DOM document and
        // can be appended under the single componentDirectorys root. The result is written to
        // componentDirectorys.xml.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("componentDirectorys");
        for (ComponentDirectoryTree componentDirectoryTree : componentDirectoryTreeList) {
            Element element = new ComponentDirectoryTreeToXml(elementBuilder).exportFull(componentDirectoryTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "componentDirectorys", rootDirectory);
    }

    private Document getKernelDocument(ComponentDirectoryTree componentDirectoryTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement =
            new ComponentDirectoryTreeToXml(elementBuilder).exportKernel(componentDirectoryTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ComponentDirectoryTree componentDirectoryTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement =
            new ComponentDirectoryTreeToXml(elementBuilder).exportFull(componentDirectoryTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ComponentDirectoryTree componentDirectoryTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory must be created here because cleanDir may have just deleted it. Otherwise
        // the new File would point into a missing folder.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
