/*
 * Reads ExpansionTree objects from XML in three ways: one document per file, every XML file found
 * under a directory, or an "expansions" group document with one child element per expansion.
 * importFromDirectory also fills child lists from model sub-directories beside the root file. It
 * does so through the rootDirectory field, which is set earlier in that same call.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ArtifactXmlReader;
import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpansionXmlReader  implements XmlReader<ExpansionTree> {

    /**
     * Set by importFromDirectory from the root file's parent and read by importDirectoryElements;
     * each such call overwrites it.
     */
    private File rootDirectory;


    /**
     * Imports each .xml file as a standalone expansion without reading any sub-directories. A file
     * that cannot be opened ends the whole import with IOException.
     */
    public List<ExpansionTree> importAllFromDirectory(File rootDir) throws IOException{
        List<ExpansionTree> expansionTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDir, ".xml")) {
            ExpansionTree expansionTree = importFromFile(file);
            expansionTreeList.add(expansionTree);
        }
        return expansionTreeList;
    }

    @Override
    public ExpansionTree importFromDirectory(File rootFile) throws IOException {
        ExpansionTree expansionTree = importFromFile(rootFile);
        // Must be assigned before importDirectoryElements runs, because that method resolves every
        // sub-directory against this field.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(expansionTree);
        return expansionTree;
    }


    @Override
    public ExpansionTree importFromFile(File file) throws IOException {
        // Try-with-resources closes the file stream even when parsing throws.
        try (FileInputStream stream = new FileInputStream(file)) {
            return importFromFile(stream);
        }
    }

    @Override
    public ExpansionTree importFromFile(InputStream stream) {
        Document document = new DocumentReader().readDocument(stream);
        ExpansionXmlToTree expansionXmlToTree = new ExpansionXmlToTree();
        return expansionXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpansionTree> importFromGroupFile(InputStream stream) {
        Document document = new DocumentReader().readDocument(stream);
        Element rootElement = document.getDocumentElement();
        // Checks the root element against the name "expansions" before any child is read; every
        // child element is then imported as a full expansion, in document order.
        XmlElementReader.assertElement( "expansions", rootElement);
        List<ExpansionTree> expansionTreeList = new ArrayList<>();
        ExpansionXmlToTree expansionXmlToTree = new ExpansionXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ExpansionTree expansionTree = expansionXmlToTree.importFull(element);
            expansionTreeList.add(expansionTree);
        }
        return  expansionTreeList;
    }

    /**
     * Assigns four child lists, each read through its own reader from the model sub-directories of
     * rootDirectory.
     */
    private void importDirectoryElements(ExpansionTree expansionTree) throws IOException {
        expansionTree.setElementInstances(ModelDirectories.importAllModels(rootDirectory, new ElementInstanceXmlReader()));
        expansionTree.setCustomFeatures(ModelDirectories.importAllModels(rootDirectory, new CustomFeatureXmlReader()));
        expansionTree.setArtifacts(ModelDirectories.importAllModels(rootDirectory, new ArtifactXmlReader()));
        expansionTree.setCustomExtensions(ModelDirectories.importAllModels(rootDirectory, new CustomExtensionXmlReader()));
    }


    @Override
    public String getModelSubDirectory() {
        return "expansions";
    }
}
