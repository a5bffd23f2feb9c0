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

/**
 * Turn a DataResourceTree object into XML and write that to either a file or stdout.
 */
public class DataResourceXmlWriter implements ModelWriter<DataResourceTree> {
    /**
     * Every file is written directly into this directory, and cleaning deletes the directory as a
     * whole.
     */
    private final File rootDirectory;


    /**
     * Get a writer to XML files rooted from the given rootDirectory.
     * @param rootDirectory The root directory where elements loaded by this XmlWriter are located
     */
    public DataResourceXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }


    /**
     * Write each DataResourceTree object to its own xml file.
     * @param dataResources The list of DataResourceTree objects to be exported as files
     * @param clean True if the contents of the root directory should be removed first
     */
    @Override
    public void exportAsFiles(Collection<DataResourceTree> dataResources, boolean clean) {
        // Cleaning removes the entire root directory, not just DataResource files. writeToFile
        // recreates it before writing.
        if (clean) {
            cleanDir();
        }
        for (DataResourceTree dataResourceTree : dataResources) {
            exportAsFile(dataResourceTree);
        }
    }

    /**
     * Write a DataResourceTree to an xml directory, may respect its dependencies as sub-directories.
     * @param dataResourceTree The DataResourceTree to be exported
     * @param clean True if the contents of the root directory should be removed first
     */
    public void exportAsDirectory(DataResourceTree dataResourceTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // The file name comes from the tree's name, so two trees with the same name overwrite each
        // other's file.
        final String basename = dataResourceTree.getName();
        // Directory export writes the kernel form and leaves nested elements to subdirectories.
        // exportAsFile writes the full form instead.
        writeToFile(getKernelDocument(dataResourceTree), basename, rootDirectory);
        exportDirectoryElements(dataResourceTree);
    }

    /**
     * Write a single DataResourceTree to a single xml file.
     * @param dataResourceTree The DataResourceTree to be exported
     */
    public void exportAsFile(DataResourceTree dataResourceTree) {
        final String basename = dataResourceTree.getName();
        writeToFile(getFullDocument(dataResourceTree), basename, rootDirectory);
    }


    /**
     * Write a single DataResourceTree to stdout.
     * @param dataResourceTree The DataResourceTree to be exported
     */
    public void exportToStdout(DataResourceTree dataResourceTree) {
        writeToStdout(getFullDocument(dataResourceTree));
    }

    /**
     * Write a list of DataResourceTrees to one xml file.
     * @param dataResourceTreeList The list of DataResourceTree objects to be exported to a single file.
     */
    public void exportAsGroupFile(List<DataResourceTree> dataResourceTreeList) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = elementBuilder.createElement("dataResources");

        for (DataResourceTree dataResourceTree : dataResourceTreeList) {
            // Every element comes from the one shared builder, so all of them belong to the
            // document the root is placed in.
            final Element element = new DataResourceTreeToXml(elementBuilder).exportFull(dataResourceTree);
            rootElement.appendChild(element);
        }

        // The group file is always named dataResources.xml, and its root tag is the one
        // importFromGroupFile requires.
        writeToFile(asDocument(elementBuilder, rootElement), "dataResources", rootDirectory);
    }


    // ========================== private helper methods ==========================

    private Document getKernelDocument(DataResourceTree dataResourceTree) {
        // Each document gets a fresh builder, so elements from different exports never share a
        // document.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new DataResourceTreeToXml(elementBuilder).exportKernel(dataResourceTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataResourceTree dataResourceTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new DataResourceTreeToXml(elementBuilder).exportFull(dataResourceTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataResourceTree dataResourceTree) {
        // Any nested elements to be exported in an separate subdirectories should be exported here.
    }

    /**
     * Completely and destructively cleans the output directory.
     * Used to make way to recreate the contents from the DataResourceTree being exported.
     */
    private void cleanDir() {
        // The directory itself is deleted, not only its contents, so it has to be recreated before
        // any write.
        DirUtil.deleteDirectory(this.rootDirectory);
    }


    /**
     * Writes an XML Document to standard out.
     * @param doc The DataResourceTree document to be written to stdout
     */
    private void writeToStdout(Document doc) {
        new DocumentWriter().writeDocument(doc, System.out);
    }

    /**
     * Writes an XML Document to the file named with the given basename in the given directory.
     * @param doc The DataResourceTree document to be written to the filesystem
     * @param basename The name of the DataResourceTree that will be the name of the file, plus an extension.
     * @param directory The directory where the file will be written.
     */
    private void writeToFile(Document doc, String basename, File directory) {
        // Needed because cleanDir removes the directory and a first export may find none.
        DirUtil.ensureDirectoryExists(directory);
        final File file = new File(directory, basename + ".xml");
        final DocumentWriter docWriter = new DocumentWriter();
        docWriter.writeDocument(doc, file);
    }

    /**
     * Turns an xml element into an xml document.
     * @param elementBuilder The object that builds the element that becomes the DataResourceTree document.
     * @param rootElement The DataResourceTree element to be exported as an xml document.
     * @return the resulting xml document from the apex element passed in.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root element must have been created by this same builder to be set as its document
        // root.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
