/*
 * Loads expansion resource trees from XML in three ways: one document per file, a group document
 * whose root holds many resources, or a root file plus model files found under its directory.
 * DocumentReader parses the XML, and ExpansionResourceXmlToTree turns each resource element into a
 * tree. importFromDirectory stores the root file's parent in rootDirectory before
 * importDirectoryElements reads it, so an instance carries that state between calls.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepXmlReader;
import net.pellenor.elements.ExpanderXmlReader;
import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpansionResourceXmlReader implements XmlReader<ExpansionResourceTree> {

    /**
     * Only importFromDirectory sets this and only importDirectoryElements reads it; it stays null
     * until the first directory import.
     */
    private File rootDirectory;

    /**
     * Lists files with the .xml suffix through ModelDirectories and parses each one as a complete
     * resource document. No directory elements are merged in, and the rootDirectory field is left
     * as it was.
     */
    public List<ExpansionResourceTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ExpansionResourceTree> expansionResourceTreeList = new ArrayList<ExpansionResourceTree>();
        List<File> expansionResourceRootFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");
        for (File file : expansionResourceRootFiles) {
            ExpansionResourceTree expansionResourceTree = importFromFile(file);
            expansionResourceTreeList.add(expansionResourceTree);
        }
        return expansionResourceTreeList;
    }

    @Override
    public ExpansionResourceTree importFromDirectory(File rootFile) throws IOException {
        ExpansionResourceTree expansionResourceTree =
                importFromFile(rootFile);
        // Must be assigned before importDirectoryElements runs, because every sub-element reader
        // there is resolved against this field.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(expansionResourceTree);
        return expansionResourceTree;
    }

    @Override
    public ExpansionResourceTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ExpansionResourceTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader()
                .readDocument(inputStream);
        ExpansionResourceXmlToTree expansionResourceXmlToTree =
                new ExpansionResourceXmlToTree();
        // Unlike the group import below, this does not check the root element's tag name.
        return expansionResourceXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpansionResourceTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader()
                .readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Rejects any document whose root is not expansionResources, the tag that
        // exportAsGroupFile writes.
        XmlElementReader.assertElement("expansionResources", rootElement);

        List<ExpansionResourceTree> expansionResourceTreeList = new ArrayList<ExpansionResourceTree>();
        // One converter serves every child. Each direct child element is read as one resource, so
        // an empty root yields an empty list.
        ExpansionResourceXmlToTree expansionResourceXmlToTree =
                new ExpansionResourceXmlToTree();
        List<Element> expansionResourceElementList = XmlElementReader.getChildElements(rootElement);
        for (Element expansionResourceElement : expansionResourceElementList) {
            ExpansionResourceTree expansionResourceTree =
                    expansionResourceXmlToTree.importFull(expansionResourceElement);
            expansionResourceTreeList.add(expansionResourceTree);
        }
        return expansionResourceTreeList;
    }

    private void importDirectoryElements(ExpansionResourceTree expansionResourceTree) throws IOException {
        // Each setter replaces the list read from the root file, so model files under
        // rootDirectory override inline elements of the same kind. Class path dependencies have no
        // step here and keep their inline value.
        expansionResourceTree.setExpanders(ModelDirectories.importAllModels(rootDirectory, new ExpanderXmlReader()));
        expansionResourceTree.setFeatures(ModelDirectories.importAllModels(rootDirectory, new FeatureXmlReader()));
        expansionResourceTree.setAdditionalExpansionSteps(ModelDirectories.importAllModels(rootDirectory, new AdditionalExpansionStepXmlReader()));
        expansionResourceTree.setDataResources(ModelDirectories.importAllModels(rootDirectory, new DataResourceXmlReader()));
        expansionResourceTree.setModelResources(ModelDirectories.importAllModels(rootDirectory, new ModelResourceXmlReader()));
        expansionResourceTree.setExpansionResourceDependencys(ModelDirectories.importAllModels(rootDirectory, new ExpansionResourceDependencyXmlReader()));
    }

    @Override
    public String getModelSubDirectory() {
        return "expansionResources";
    }

}
