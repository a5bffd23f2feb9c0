/*
 * Writes SettingsDirectoryTree objects as XML under a fixed root directory. The output can be one
 * file per tree, named after the tree's name plus .xml, a single settingsDirectorys.xml group
 * file, or standard output. Each document is built with its own ElementBuilder and rendered by
 * SettingsDirectoryTreeToXml. exportAsFile, exportToStdout and the group file use the full form
 * with empty and undefined fields stripped; exportAsDirectory uses the kernel form.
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

public class SettingsDirectoryXmlWriter implements ModelWriter<SettingsDirectoryTree> {
    private final File rootDirectory;

    public SettingsDirectoryXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public void exportAsFiles(Collection<SettingsDirectoryTree> settingsDirectoryTrees, boolean clean) {
        // clean deletes the whole root directory before writing, including files from trees not in
        // this collection; writeToFile recreates the directory.
        if (clean) {
            this.cleanDir();
        }

        for (SettingsDirectoryTree settingsDirectoryTree : settingsDirectoryTrees) {
            this.exportAsFile(settingsDirectoryTree);
        }

    }

    public void exportAsDirectory(SettingsDirectoryTree settingsDirectoryTree, boolean clean) {
        if (clean) {
            this.cleanDir();
        }

        // The file path comes from the name alone, e.g. name "main" gives main.xml, so trees that
        // share a name map to the same path.
        String basename = settingsDirectoryTree.getName();
        // The kernel form keeps the empty and undefined fields that exportAsFile would strip.
        this.writeToFile(this.getKernelDocument(settingsDirectoryTree), basename, this.rootDirectory);
        this.exportDirectoryElements(settingsDirectoryTree);
    }

    public void exportAsFile(SettingsDirectoryTree settingsDirectoryTree) {
        String basename = settingsDirectoryTree.getName();
        this.writeToFile(this.getFullDocument(settingsDirectoryTree), basename, this.rootDirectory);
    }

    public void exportToStdout(SettingsDirectoryTree settingsDirectoryTree) {
        this.writeToStdout(this.getFullDocument(settingsDirectoryTree));
    }

    public void exportAsGroupFile(List<SettingsDirectoryTree> settingsDirectoryTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        // Children are appended in list order. The file name equals the root tag, so a tree named
        // settingsDirectorys written by exportAsFile would map to the same path.
        Element rootElement = elementBuilder.createElement("settingsDirectorys");

        for (SettingsDirectoryTree settingsDirectoryTree : settingsDirectoryTreeList) {
            // Each tree gets a new SettingsDirectoryTreeToXml, but all of them share one builder.
            // Sharing matters because DOM appendChild rejects nodes created by another document.
            Element element = (new SettingsDirectoryTreeToXml(elementBuilder)).exportFull(settingsDirectoryTree);
            rootElement.appendChild(element);
        }

        this.writeToFile(this.asDocument(elementBuilder, rootElement), "settingsDirectorys", this.rootDirectory);
    }

    private Document getKernelDocument(SettingsDirectoryTree settingsDirectoryTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = (new SettingsDirectoryTreeToXml(elementBuilder)).exportKernel(settingsDirectoryTree);
        return this.asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(SettingsDirectoryTree settingsDirectoryTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = (new SettingsDirectoryTreeToXml(elementBuilder)).exportFull(settingsDirectoryTree);
        return this.asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(SettingsDirectoryTree settingsDirectoryTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        (new DocumentWriter()).writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Creating the directory first lets writes succeed after cleanDir has deleted it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        (new DocumentWriter()).writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element becomes the builder's document root, so it must have been created by this
        // same builder.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
