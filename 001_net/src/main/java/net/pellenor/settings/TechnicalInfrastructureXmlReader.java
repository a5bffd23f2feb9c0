/*
 * Reads TechnicalInfrastructure XML into trees. importFromFile parses one document and converts
 * its root element with TechnicalInfrastructureXmlToTree. importAllFromDirectory repeats that for
 * each .xml file returned by ModelDirectories. importFromGroupFile expects a
 * technicalInfrastructures root and converts each child element. importFromDirectory reads a
 * single file, remembers its parent directory and then calls importDirectoryElements, which does
 * nothing.
 */
package net.pellenor.settings;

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

public class TechnicalInfrastructureXmlReader implements XmlReader<TechnicalInfrastructureTree> {
    private File rootDirectory;

    public TechnicalInfrastructureXmlReader() {
    }

    /**
     * Reads every *.xml element file of the given directory.
     *
     * @param rootDirectory directory containing one or more *.xml files.
     * @return all trees read from the given directory.
     */
    public List<TechnicalInfrastructureTree> importAllFromDirectory(File rootDirectory) throws IOException {
        // Trees are added in the order that getElementFiles returns the files.
        List<TechnicalInfrastructureTree> technicalInfrastructureTreeList = new ArrayList<>();

        List<File> technicalInfrastructureElementFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");

        for (File technicalInfrastructureFile : technicalInfrastructureElementFiles) {
            // An IOException from any one file ends the whole call, and the trees already read are
            // not returned.
            TechnicalInfrastructureTree technicalInfrastructureTree = importFromFile(technicalInfrastructureFile);
            technicalInfrastructureTreeList.add(technicalInfrastructureTree);
        }

        return technicalInfrastructureTreeList;
    }

    public TechnicalInfrastructureTree importFromDirectory(File rootFile) throws IOException {
        TechnicalInfrastructureTree technicalInfrastructureTree = importFromFile(rootFile);
        // The parent directory is set after the file is read, so a failed read leaves the previous
        // value in place.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(technicalInfrastructureTree);
        return technicalInfrastructureTree;
    }

    public TechnicalInfrastructureTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * The root tag is not checked here, unlike in the group file: the name attribute and known
     * child fields of whatever root element is present are read.
     */
    public TechnicalInfrastructureTree importFromFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);

        TechnicalInfrastructureXmlToTree technicalInfrastructureXmlToTree = new TechnicalInfrastructureXmlToTree();
        return technicalInfrastructureXmlToTree.importFull(document.getDocumentElement());
    }

    public List<TechnicalInfrastructureTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root must be a technicalInfrastructures element before any child is read.
        XmlElementReader.assertElement("technicalInfrastructures", rootElement);
        List<TechnicalInfrastructureTree> technicalInfrastructureTreeList = new ArrayList<>();

        TechnicalInfrastructureXmlToTree technicalInfrastructureXmlToTree = new TechnicalInfrastructureXmlToTree();

        // Every child element becomes one entry, whatever its tag.
        for (Element technicalInfrastructureElement : XmlElementReader.getChildElements(rootElement)) {
            TechnicalInfrastructureTree technicalInfrastructureTree = technicalInfrastructureXmlToTree.importFull(technicalInfrastructureElement);
            technicalInfrastructureTreeList.add(technicalInfrastructureTree);
        }

        return technicalInfrastructureTreeList;
    }

    private void importDirectoryElements(TechnicalInfrastructureTree technicalInfrastructureTree) throws IOException {
        // read other files if needed
    }

    @Override
    public String getModelSubDirectory() {
        // The subdirectory name used for this element type within a model.
        return "technicalInfrastructures";
    }
}
