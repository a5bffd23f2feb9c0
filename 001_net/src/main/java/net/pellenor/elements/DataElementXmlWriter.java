/*
 * Writes DataElementTree models as XML, as <name>.xml per tree, as a grouped dataElements.xml, or
 * to standard output. The directory export writes the kernel file and then hands each list to its
 * per-kind writer in a fixed subdirectory. An optional static ModelExtensionProvider supplies
 * writers for extension trees. Single-file exports put the extensions in a subdirectory named
 * after the tree, the same place DataElementXmlReader.importAllFromDirectory reads them from. The
 * clean flag deletes the whole root directory before anything is written.
 */
package net.pellenor.elements;

import java.io.File;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.ModelWriter;
import net.pellenor.projection.TreeProjection;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DataElementXmlWriter implements ModelWriter<DataElementTree> {

    private final File rootDirectory;
    /**
     * Static, so a provider set through setExtensionProvider applies to every writer instance, and
     * with none set, extension output is skipped.
     */
    private static ModelExtensionProvider extensionProvider;

    public static void setExtensionProvider(ModelExtensionProvider extensionProvider) {
        DataElementXmlWriter.extensionProvider = extensionProvider;
    }

    public DataElementXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Cleaning runs once before the loop, and each tree then passes through exportAsFile, so its
     * extensions are written too.
     */
    @Override
    public void exportAsFiles(Collection<DataElementTree> dataElementTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (DataElementTree dataElementTree : dataElementTrees) {
            exportAsFile(dataElementTree);
        }
    }

    /**
     * Writes the kernel file first and then the per-kind subdirectories and extensions, all under
     * the same root.
     */
    public void exportAsDirectory(DataElementTree dataElementTree, boolean clean) {

        if (clean) {
            cleanDir();
        }

        String basename = dataElementTree.getName();

        writeToFile(getKernelDocument(dataElementTree), basename, this.rootDirectory);
        exportDirectoryElements(dataElementTree);

    }

    public void exportAsFile(DataElementTree dataElementTree) {

        String basename = dataElementTree.getName();

        writeToFile(getFullDocument(dataElementTree), basename, this.rootDirectory);
        // Example: a tree named Order under root out writes out/Order.xml and puts its extensions
        // below out/Order.
        exportExtensions(dataElementTree, rootDirectory.toPath().resolve(dataElementTree.getName()));

    }

    /**
     * Only the full XML is printed, and no extensions are written.
     */
    public void exportToStdout(DataElementTree dataElementTree) {
        writeToStdout(getFullDocument(dataElementTree));
    }

    public void exportAsGroupFile(List<DataElementTree> dataElementTreeList) {

        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        // One builder supplies the root and every appended element, and the result is saved as
        // dataElements.xml in the root directory.
        Element rootElement = elementBuilder.createElement("dataElements");

        for (DataElementTree dataElementTree : dataElementTreeList) {
            Element element = new DataElementTreeToXml(elementBuilder).exportFull(dataElementTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "dataElements", this.rootDirectory);

    }

    private Document getKernelDocument(DataElementTree dataElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataElementTreeToXml(elementBuilder).exportKernel(dataElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataElementTree dataElementTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataElementTreeToXml(elementBuilder).exportFull(dataElementTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataElementTree dataElementTree) {
        // Each per-kind writer gets false for clean, because the root has already been deleted
        // when cleaning was requested. The subdirectory for children is named dataChilds.
        new FieldXmlWriter(new File(this.rootDirectory, "fields")).exportAsFiles(dataElementTree.getFields(), false);
        new FinderXmlWriter(new File(this.rootDirectory, "finders")).exportAsFiles(dataElementTree.getFinders(), false);
        new DataCommandXmlWriter(new File(this.rootDirectory, "dataCommands")).exportAsFiles(dataElementTree.getDataCommands(), false);
        new DataProjectionXmlWriter(new File(this.rootDirectory, "dataProjections")).exportAsFiles(dataElementTree.getDataProjections(), false);
        new DataChildXmlWriter(new File(this.rootDirectory, "dataChilds")).exportAsFiles(dataElementTree.getDataChilds(), false);
        new DataStateXmlWriter(new File(this.rootDirectory, "dataStates")).exportAsFiles(dataElementTree.getDataStates(), false);
        new DataWaterfallXmlWriter(new File(this.rootDirectory, "dataWaterfalls")).exportAsFiles(dataElementTree.getDataWaterfalls(), false);
        // Here the extensions go into the root directory itself rather than into a per-name
        // subdirectory.
        exportExtensions(dataElementTree, rootDirectory.toPath());
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {

        // The directory is created before writing, which matters after cleanDir.
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");

        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, file);

    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

    private void exportExtensions(DataElementTree dataElementTree, Path extensionRootDirectory) {
        if (extensionProvider == null) {
            return;
        }
        for (String extensionName : extensionProvider.getExtensions()) {
            ModelWriter<TreeProjection> modelWriter = extensionProvider.getModelWriter(extensionName, extensionRootDirectory);
            // A writer is requested for every extension name, but trees with no entry under that
            // name export nothing for it.
            if (dataElementTree.getExtension(extensionName) != null) {
                modelWriter.exportAsFiles(dataElementTree.getExtension(extensionName), false);
            }
        }
    }

}
