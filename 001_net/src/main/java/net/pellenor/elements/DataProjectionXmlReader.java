/*
 * Loads data projection trees from XML in three ways: one per file, every file under a directory,
 * or many from one group file. Each document is parsed by DocumentReader and turned into a tree by
 * DataProjectionXmlToTree. importFromDirectory reads the kernel file first. It then sets the
 * tree's reference and calculated fields from the models that ModelDirectories finds beside that
 * file.
 */
package net.pellenor.elements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DataProjectionXmlReader implements XmlReader<DataProjectionTree> {

    /**
     * Parent directory of the last file given to importFromDirectory. importDirectoryElements
     * reads from it, so it is instance state that changes with each directory import.
     */
    private File rootDirectory;

    /**
     * Each .xml file that ModelDirectories lists is read on its own, as importFromFile does, and
     * added in listing order.
     */
    public List<DataProjectionTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<DataProjectionTree> dataProjectionTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            DataProjectionTree dataProjectionTree = importFromFile(file);
            dataProjectionTreeList.add(dataProjectionTree);
        }
        return dataProjectionTreeList;
    }

    @Override
    public DataProjectionTree importFromDirectory(File rootFile) throws IOException {

        DataProjectionTree dataProjectionTree =
            importFromFile(rootFile);
        // Must be set before importDirectoryElements runs, since that method finds the field
        // models through it.
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements(dataProjectionTree);

        return dataProjectionTree;
    }

    @Override
    public DataProjectionTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream whether parsing returns or throws.
        try (
            InputStream inputStream = new FileInputStream(file);
        ) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public DataProjectionTree importFromFile(InputStream inputStream) {

        Document document = new DocumentReader().readDocument(inputStream);

        DataProjectionXmlToTree dataProjectionXmlToTree =
            new DataProjectionXmlToTree();
        return dataProjectionXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<DataProjectionTree> importFromGroupFile(InputStream inputStream) {

        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // The root must be dataProjections, the tag that DataProjectionXmlWriter.exportAsGroupFile
        // writes; every child element is then read as one full projection.
        XmlElementReader.assertElement("dataProjections", rootElement);

        List<DataProjectionTree> dataProjectionTreeList = new ArrayList<>();
        DataProjectionXmlToTree dataProjectionXmlToTree =
            new DataProjectionXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            DataProjectionTree dataProjectionTree =
                dataProjectionXmlToTree.importFull(element);
            dataProjectionTreeList.add(dataProjectionTree);
        }

        return dataProjectionTreeList;
    }

//----- Private methods

    private void importDirectoryElements(DataProjectionTree dataProjectionTree) throws IOException {

        dataProjectionTree.setReferenceFields(
            ModelDirectories.importAllModels(rootDirectory, new ReferenceFieldXmlReader()));
        dataProjectionTree.setCalculatedFields(
            ModelDirectories.importAllModels(rootDirectory, new CalculatedFieldXmlReader()));
    }

    @Override
    public String getModelSubDirectory() {
        return "dataProjections";
    }
}
