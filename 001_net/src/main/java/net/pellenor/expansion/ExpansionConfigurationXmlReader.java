/*
 * Loads ExpansionConfigurationTree objects from XML: from a single file or stream, from a group
 * document whose root holds many configurations, or from a model directory. Each path parses with
 * DocumentReader and converts elements with ExpansionConfigurationXmlToTree. importFromDirectory
 * also replaces the programs with those read from the root file's directory, using the
 * rootDirectory field it sets just before.
 */
package net.pellenor.expansion;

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

public class ExpansionConfigurationXmlReader implements XmlReader<ExpansionConfigurationTree> {

    /**
     * Set by importFromDirectory and read by importDirectoryElements; it keeps the last directory
     * imported, so one reader instance carries state between those two calls.
     */
    private File rootDirectory;

    public ExpansionConfigurationXmlReader() {
    }

    /**
     * Imports each .xml file that ModelDirectories finds as a separate configuration. Unlike
     * importFromDirectory, it loads no programs from the directory, so each configuration's
     * programs come only from its own file's programs element.
     */
    public List<ExpansionConfigurationTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ExpansionConfigurationTree> expansionConfigurationTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ExpansionConfigurationTree expansionConfigurationTree = importFromFile(file);
            expansionConfigurationTreeList.add(expansionConfigurationTree);
        }

        return expansionConfigurationTreeList;
    }

    @Override
    public ExpansionConfigurationTree importFromDirectory(File rootFile) throws IOException {
        ExpansionConfigurationTree expansionConfigurationTree = importFromFile(rootFile);
        // Must be set before importDirectoryElements, which reads this field.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(expansionConfigurationTree);
        return expansionConfigurationTree;
    }

    @Override
    public ExpansionConfigurationTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file stream whether parsing succeeds or throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ExpansionConfigurationTree importFromFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);

        ExpansionConfigurationXmlToTree expansionConfigurationXmlToTree =
                new ExpansionConfigurationXmlToTree();
        return expansionConfigurationXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpansionConfigurationTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // The root must be an expansionConfigurations element; each child element is then imported
        // as one configuration, in the order getChildElements returns them.
        XmlElementReader.assertElement("expansionConfigurations", rootElement);

        List<ExpansionConfigurationTree> expansionConfigurationTreeList = new ArrayList<>();
        ExpansionConfigurationXmlToTree expansionConfigurationXmlToTree =
                new ExpansionConfigurationXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ExpansionConfigurationTree expansionConfigurationTree =
                    expansionConfigurationXmlToTree.importFull(element);
            expansionConfigurationTreeList.add(expansionConfigurationTree);
        }

        return expansionConfigurationTreeList;
    }

    private void importDirectoryElements(ExpansionConfigurationTree expansionConfigurationTree) throws IOException {
        // Overwrites any programs already parsed from the root file's programs element.
        expansionConfigurationTree.setPrograms(ModelDirectories.importAllModels(rootDirectory, new ProgramXmlReader()));
    }

    @Override
    public String getModelSubDirectory() {
        return "expansionConfigurations";
    }

}
