/*
 * Writes DataElementTypeTree models as XML. Each tree becomes a DOM element through
 * DataElementTypeTreeToXml, which an ElementBuilder sets as the document root. DocumentWriter then
 * saves it in one of three places: as <name>.xml under the root directory, in one grouped
 * dataElementTypes.xml, or to standard output. The directory export writes the kernel form, while
 * the other exports write the full tree. The clean flag deletes the whole root directory first,
 * and writeToFile creates it again when it is needed.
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

public class DataElementTypeXmlWriter implements ModelWriter<DataElementTypeTree> {

    private final File rootDirectory;

    public DataElementTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Cleaning runs once before the loop, so files written for earlier trees in the same call are
     * kept. Two trees with the same name map to the same file, and the later tree is written last.
     */
    @Override
    public void exportAsFiles(Collection<DataElementTypeTree> dataElementTypeTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (DataElementTypeTree dataElementTypeTree : dataElementTypeTrees) {
            exportAsFile(dataElementTypeTree);
        }
    }

    public void exportAsDirectory(DataElementTypeTree dataElementTypeTree, boolean clean) {

        if (clean) {
            cleanDir();
        }

        String basename = dataElementTypeTree.getName();

        // The basename file receives only the kernel form here, whereas exportAsFile writes the
        // full form under the same name.
        writeToFile(getKernelDocument(dataElementTypeTree), basename, this.rootDirectory);
        exportDirectoryElements(dataElementTypeTree);

    }

    public void exportAsFile(DataElementTypeTree dataElementTypeTree) {

        String basename = dataElementTypeTree.getName();

        writeToFile(getFullDocument(dataElementTypeTree), basename, this.rootDirectory);

    }

    public void exportToStdout(DataElementTypeTree dataElementTypeTree) {
        writeToStdout(getFullDocument(dataElementTypeTree));
    }

    public void exportAsGroupFile(List<DataElementTypeTree> dataElementTypeTreeList) {

        // One builder serves the root and every exported child, so all the appended elements come
        // from the same builder as the dataElementTypes root they join.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("dataElementTypes");

        for (DataElementTypeTree dataElementTypeTree : dataElementTypeTreeList) {
            Element element = new DataElementTypeTreeToXml(elementBuilder).exportFull(dataElementTypeTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "dataElementTypes", this.rootDirectory);

    }

    private Document getKernelDocument(DataElementTypeTree dataElementTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataElementTypeTreeToXml(elementBuilder).exportKernel(dataElementTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataElementTypeTree dataElementTypeTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataElementTypeTreeToXml(elementBuilder).exportFull(dataElementTypeTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataElementTypeTree dataElementTypeTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {

        // The directory is created before the file is opened, which matters after cleanDir has
        // removed it.
        DirUtil.ensureDirectoryExists(directory);

        // For example, a tree named Order with root directory out is written to out/Order.xml.
        File file = new File(directory, basename + ".xml");

        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, file);

    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element becomes the builder's root before the document is fetched, so the returned
        // document carries it.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
