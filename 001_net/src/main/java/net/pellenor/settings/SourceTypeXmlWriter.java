/*
 * Writes source type trees as XML under a fixed root directory, either one file per tree named
 * after the tree or one group file holding all trees under a sourceTypes root. Each document gets
 * its own ElementBuilder, and the tree's element is set as that builder's root before the document
 * is taken. When the clean flag is set, the whole root directory is deleted before anything is
 * written.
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

public class SourceTypeXmlWriter implements ModelWriter<SourceTypeTree> {

    private final File rootDirectory;

    public SourceTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<SourceTypeTree> sourceTypeTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }

        for (SourceTypeTree sourceTypeTree : sourceTypeTrees) {
            exportAsFile(sourceTypeTree);
        }
    }

    public void exportAsDirectory(SourceTypeTree sourceTypeTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        String basename = sourceTypeTree.getName();
        // Writes the kernel form to the tree's name plus .xml, then runs exportDirectoryElements
        // for the same tree.
        writeToFile(getKernelDocument(sourceTypeTree), basename, this.rootDirectory);
        exportDirectoryElements(sourceTypeTree);
    }

    public void exportAsFile(SourceTypeTree sourceTypeTree) {
        String basename = sourceTypeTree.getName();
        writeToFile(getFullDocument(sourceTypeTree), basename, this.rootDirectory);
    }

    public void exportToStdout(SourceTypeTree sourceTypeTree) {
        writeToStdout(getFullDocument(sourceTypeTree));
    }

    public void exportAsGroupFile(List<SourceTypeTree> sourceTypeTreeList) {
        // One builder serves the whole group, so every child element is created in the same
        // document as the root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("sourceTypes");

        for (SourceTypeTree sourceTypeTree : sourceTypeTreeList) {
            Element element =
                    new SourceTypeTreeToXml(elementBuilder).exportFull(sourceTypeTree);
            rootElement.appendChild(element);
        }

        // The group file is always named sourceTypes.xml and sits in the same root directory as
        // the single-tree files.
        writeToFile(asDocument(elementBuilder, rootElement), "sourceTypes", this.rootDirectory);
    }

    private Document getKernelDocument(SourceTypeTree sourceTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement =
                new SourceTypeTreeToXml(elementBuilder).exportKernel(sourceTypeTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(SourceTypeTree sourceTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new SourceTypeTreeToXml(elementBuilder).exportFull(sourceTypeTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(SourceTypeTree sourceTypeTree) {

    }

    private void cleanDir() {
        // Deletes the root directory itself; writeToFile creates it again before each write.
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory is created when missing, and the file name is the basename plus .xml, so a
        // tree named alpha is written to alpha.xml.
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
