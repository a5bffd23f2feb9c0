/*
 * Writes data projection trees as XML files under one root directory, in three layouts. The first
 * is one full file per projection. The second is a kernel file plus per-field files in
 * referenceFields and calculatedFields subdirectories. The third is a single dataProjections.xml
 * group file. Each document is built by DataProjectionTreeToXml on a fresh ElementBuilder and
 * written by DocumentWriter; exportToStdout prints the full form instead.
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

public class DataProjectionXmlWriter implements ModelWriter<DataProjectionTree> {

    /**
     * Target of every write here and the directory that cleanDir deletes.
     */
    private final File rootDirectory;

    public DataProjectionXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<DataProjectionTree> dataProjectionTrees, boolean clean) {

        if (clean) {
            cleanDir();
        }

        for (DataProjectionTree dataProjectionTree : dataProjectionTrees) {
            exportAsFile(dataProjectionTree);
        }
    }

    /**
     * For a projection named orders, this writes orders.xml holding only name and disabled, then
     * the fields under referenceFields and calculatedFields below the same root.
     */
    public void exportAsDirectory(DataProjectionTree dataProjectionTree, boolean clean) {

        if (clean) {
            cleanDir();
        }

        String basename = dataProjectionTree.getName();
        writeToFile(
            getKernelDocument(dataProjectionTree),
            basename, rootDirectory);

        // The field writers get clean false because any cleaning asked for was already done on the
        // whole root above.
        exportDirectoryElements(dataProjectionTree);
    }

    public void exportAsFile(DataProjectionTree dataProjectionTree) {
        String basename = dataProjectionTree.getName();
        writeToFile(
            getFullDocument(dataProjectionTree),
            basename, rootDirectory);
    }

    public void exportToStdout(DataProjectionTree dataProjectionTree) {
        writeToStdout(getFullDocument(dataProjectionTree));
    }

    public void exportAsGroupFile(List<DataProjectionTree> dataProjectionTreeList) {

        // One builder serves the whole group, so every projection element belongs to the same DOM
        // document as the root it is appended to.
        ElementBuilder elementBuilder =
            ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("dataProjections");

        for (DataProjectionTree dataProjectionTree : dataProjectionTreeList) {

            Element element =
                new DataProjectionTreeToXml(elementBuilder).exportFull(dataProjectionTree);

            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "dataProjections", rootDirectory);
    }

//----- Private methods

    private Document getKernelDocument(DataProjectionTree dataProjectionTree) {

        ElementBuilder elementBuilder =
            ElementBuilder.createElementBuilder();

        Element rootElement =
            new DataProjectionTreeToXml(elementBuilder).exportKernel(dataProjectionTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataProjectionTree dataProjectionTree) {

        ElementBuilder elementBuilder =
            ElementBuilder.createElementBuilder();

        Element rootElement =
            new DataProjectionTreeToXml(elementBuilder).exportFull(dataProjectionTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataProjectionTree dataProjectionTree) {

        new ReferenceFieldXmlWriter(new File(rootDirectory, "referenceFields"))
            .exportAsFiles(dataProjectionTree.getReferenceFields(), false);

        new CalculatedFieldXmlWriter(new File(rootDirectory, "calculatedFields"))
            .exportAsFiles(dataProjectionTree.getCalculatedFields(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {

        new DocumentWriter()
            .writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {

        // Creates the directory when it is absent, so a root removed by cleanDir is rebuilt on the
        // first write.
        DirUtil.ensureDirectoryExists(directory);

        // The file name is the projection name plus .xml, so two projections with the same name
        // write to the same file.
        File file = new File(directory, basename + ".xml");

        new DocumentWriter()
            .writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {

        // The element becomes the root of the builder's document before that document is returned.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
