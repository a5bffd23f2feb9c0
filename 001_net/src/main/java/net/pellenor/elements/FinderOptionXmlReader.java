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

/*
 * Syntax
 * <?xml version="1.0" encoding="UTF-8"?>
 * <finderOption name="Order By Date">
 *   <value>{ "accepts": [ "Patient" ] }</value>
 *   <finderOptionType>
 *     <dataRef modelUri="model://elements/ModelTypes" file="TextField" />
 *   </finderOptionType>
 * </finderOption>
 */
public class FinderOptionXmlReader implements XmlReader<FinderOptionTree> {
    private File rootDirectory;

    /**
     * Reads every ".xml" file that ModelDirectories lists under the directory, giving one tree per
     * file in the order listed. Unlike importFromDirectory, this does not set rootDirectory.
     */
    public List<FinderOptionTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<FinderOptionTree> finderOptionTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            FinderOptionTree finderOptionTree = importFromFile(file);
            finderOptionTreeList.add(finderOptionTree);
        }

        return finderOptionTreeList;
    }

    /**
     * Imports a FinderOptionTree model from a file in sub-directory
     *
     * @param rootFile
     */
    @Override
    public FinderOptionTree importFromDirectory(File rootFile) throws IOException {
        FinderOptionTree finderOptionTree = importFromFile(rootFile);
        // Set after a successful parse and before importDirectoryElements, so that step can find
        // sub-model files next to the root file.
        this.rootDirectory = rootFile.getParentFile();

        importDirectoryElements(finderOptionTree);

        return finderOptionTree;
    }

    @Override
    public FinderOptionTree importFromFile(File file) throws IOException {
        // The stream is closed here by the code that opened it, even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Imports a FinderOptionTree model from a file
     *
     * @param inputStream an io stream to a file
     * @return finderOptionTree, the unmarshalled tree
     */
    @Override
    public FinderOptionTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        FinderOptionXmlToTree finderOptionXmlToTree = new FinderOptionXmlToTree();
        return finderOptionXmlToTree.importFull(document.getDocumentElement());
    }

    /**
     * Imports FinderOptionTree models from a single file
     *
     * @param inputStream an io stream to a file
     * @return finderOptionTree, the unmarshalled tree
     */
    @Override
    public List<FinderOptionTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // The root must be finderOptions. Each child element is read as one finder option whatever
        // its tag, and input order is kept.
        XmlElementReader.assertElement("finderOptions", rootElement);

        List<FinderOptionTree> finderOptionTreeList = new ArrayList<>();
        FinderOptionXmlToTree finderOptionXmlToTree = new FinderOptionXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            FinderOptionTree finderOptionTree = finderOptionXmlToTree.importFull(element);
            finderOptionTreeList.add(finderOptionTree);
        }

        return finderOptionTreeList;
    }

    private void importDirectoryElements(FinderOptionTree finderOptionTree) throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        // Matches the root tag and the basename that FinderOptionXmlWriter uses for group files.
        return "finderOptions";
    }
}
