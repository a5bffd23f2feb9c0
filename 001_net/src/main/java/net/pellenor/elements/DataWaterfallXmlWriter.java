/*
 * Writes DataWaterfallTree objects as XML through DocumentWriter in four layouts: one full file
 * per tree, a kernel file plus a dataWaterfallTables subdirectory written by
 * DataWaterfallTableXmlWriter, one grouped file holding many trees, or standard output. Every
 * document comes from an ElementBuilder whose root is the element that DataWaterfallTreeToXml
 * produces. File outputs land under rootDirectory, named by a basename plus ".xml". Passing clean
 * deletes rootDirectory first, and the write step recreates it as needed.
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

public class DataWaterfallXmlWriter implements ModelWriter<DataWaterfallTree> {
    private final File rootDirectory;

    public DataWaterfallXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<DataWaterfallTree> dataWaterfallTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (DataWaterfallTree dataWaterfallTree : dataWaterfallTrees) {
            exportAsFile(dataWaterfallTree);
        }
    }

    /**
     * Exports a DataWaterfallTree as a directory containing separate sub-directories for each type of constituent
     * element.
     *
     * @param dataWaterfallTree the DataWaterfallTree to export
     * @param clean true if we should clean the directory
     */
    public void exportAsDirectory(DataWaterfallTree dataWaterfallTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = dataWaterfallTree.getName();
        // A tree named "flow" gives rootDirectory/flow.xml, beside the dataWaterfallTables
        // subdirectory that is written next.
        writeToFile(getKernelDocument(dataWaterfallTree), basename, rootDirectory);

        exportDirectoryElements(dataWaterfallTree);
    }

    /**
     * Exports a DataWaterfall with all its elements as an XML file.
     *
     * @param dataWaterfallTree the DataWaterfallTree to export
     */
    public void exportAsFile(DataWaterfallTree dataWaterfallTree) {
        String basename = dataWaterfallTree.getName();
        writeToFile(getFullDocument(dataWaterfallTree), basename, rootDirectory);
    }

    public void exportToStdout(DataWaterfallTree dataWaterfallTree) {
        writeToStdout(getFullDocument(dataWaterfallTree));
    }

    /**
     * Exports a group of DataWaterfalls to a single file.
     *
     * @param dataWaterfallTreeList the DataWaterfallTrees to export
     */
    public void exportAsGroupFile(List<DataWaterfallTree> dataWaterfallTreeList) {
        // One builder is shared by the root and every tree element, and its document is what gets
        // written.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("dataWaterfalls");
        for (DataWaterfallTree dataWaterfallTree : dataWaterfallTreeList) {
            Element element = new DataWaterfallTreeToXml(elementBuilder).exportFull(dataWaterfallTree);
            rootElement.appendChild(element);
        }
        // The grouped output always goes to rootDirectory/dataWaterfalls.xml, whatever the tree
        // names are.
        writeToFile(asDocument(elementBuilder, rootElement), "dataWaterfalls", rootDirectory);
    }

    private Document getKernelDocument(DataWaterfallTree dataWaterfallTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        org.w3c.dom.Element rootElement = new DataWaterfallTreeToXml(elementBuilder).exportKernel(dataWaterfallTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataWaterfallTree dataWaterfallTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        org.w3c.dom.Element rootElement = new DataWaterfallTreeToXml(elementBuilder).exportFull(dataWaterfallTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataWaterfallTree dataWaterfallTree) {
        // clean is passed as false because any cleaning was already done once, at the top of
        // exportAsDirectory, before the kernel file was written.
        new DataWaterfallTableXmlWriter(new File(rootDirectory, "dataWaterfallTables"))
                .exportAsFiles(dataWaterfallTree.getDataWaterfallTables(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // This step is needed because cleanDir removes rootDirectory entirely before files are
        // written.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, org.w3c.dom.Element rootElement) {
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
