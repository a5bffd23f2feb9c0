/*
 * Reads DataElementTree models from XML in four forms: a single file or stream, a group file whose
 * dataElements root holds several elements, every element file in a directory, or one file
 * together with the per-kind subdirectories beside it. Parsing goes through DocumentReader and
 * DataElementXmlToTree. The directory form then fills the tree's lists from per-kind readers
 * through ModelDirectories. An optional static ModelExtensionProvider adds extension trees per
 * extension name, and when none is set, extensions are skipped.
 */
package net.pellenor.elements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.ModelDirectories;
import net.pellenor.io.ModelReader;
import net.pellenor.io.XmlReader;
import net.pellenor.projection.TreeProjection;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DataElementXmlReader implements XmlReader<DataElementTree> {

    /**
     * Set by importFromDirectory and read by importDirectoryElements. It holds the directory used
     * by the most recent importFromDirectory call.
     */
    private File rootDirectory;
    /**
     * Static, so a provider set through setExtensionProvider applies to every reader instance in
     * the process.
     */
    private static ModelExtensionProvider extensionProvider;

    public static void setExtensionProvider(ModelExtensionProvider extensionProvider) {
        DataElementXmlReader.extensionProvider = extensionProvider;
    }

    public List<DataElementTree> importAllFromDirectory(File rootDirectory) throws IOException {

        List<DataElementTree> dataElementTreeList = new ArrayList<>();

        // The parameter shadows the field, which stays unchanged here. Each element's extensions
        // are read from a subdirectory named after it: a tree named Order under models loads them
        // from models/Order.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            DataElementTree dataElementTree = importFromFile(file);
            dataElementTreeList.add(dataElementTree);
            loadExtensions(dataElementTree, rootDirectory.toPath().resolve(dataElementTree.getName()));
        }

        return dataElementTreeList;

    }

    @Override
    public DataElementTree importFromDirectory(File rootFile) throws IOException {

        // The parent of the root file is stored before importDirectoryElements runs, because that
        // method searches for subdirectories through the field.
        DataElementTree dataElementTree = importFromFile(rootFile);

        this.rootDirectory = rootFile.getParentFile();

        importDirectoryElements(dataElementTree);

        return dataElementTree;

    }

    @Override
    public DataElementTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public DataElementTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        DataElementXmlToTree dataElementXmlToTree = new DataElementXmlToTree();
        return dataElementXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<DataElementTree> importFromGroupFile(InputStream inputStream) {

        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // The root tag is checked before any child is read. After that, every child element is
        // parsed as a data element whatever its tag.
        XmlElementReader.assertElement("dataElements", rootElement);

        List<DataElementTree> dataElementTreeList = new ArrayList<>();

        DataElementXmlToTree dataElementXmlToTree = new DataElementXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            DataElementTree dataElementTree = dataElementXmlToTree.importFull(element);
            dataElementTreeList.add(dataElementTree);
        }

        return dataElementTreeList;

    }

    private void importDirectoryElements(DataElementTree dataElementTree) throws IOException {
        // Each of these seven setters replaces whatever list the file itself supplied for that
        // kind. Data options are not read here, so the ones from the file remain.
        dataElementTree.setFields(ModelDirectories.importAllModels(rootDirectory, new FieldXmlReader()));
        dataElementTree.setFinders(ModelDirectories.importAllModels(rootDirectory, new FinderXmlReader()));
        dataElementTree.setDataCommands(ModelDirectories.importAllModels(rootDirectory, new DataCommandXmlReader()));
        dataElementTree.setDataProjections(ModelDirectories.importAllModels(rootDirectory, new DataProjectionXmlReader()));
        dataElementTree.setDataChilds(ModelDirectories.importAllModels(rootDirectory, new DataChildXmlReader()));
        dataElementTree.setDataStates(ModelDirectories.importAllModels(rootDirectory, new DataStateXmlReader()));
        dataElementTree.setDataWaterfalls(ModelDirectories.importAllModels(rootDirectory, new DataWaterfallXmlReader()));
        // Unlike importAllFromDirectory, extensions here are read from the directory that holds
        // the root file itself.
        loadExtensions(dataElementTree, rootDirectory.toPath());
    }

    @Override
    public String getModelSubDirectory() {
        return "dataElements";
    }

    private void loadExtensions(DataElementTree dataElementTree, Path extensionRootDirectory) {
        // With no provider installed, the tree gets no extensions added.
        if (extensionProvider == null) {
            return;
        }
        for (String extensionName : extensionProvider.getExtensions()) {
            ModelReader<TreeProjection> modelReader = extensionProvider.getModelReader(extensionName);
            List<TreeProjection> extensionTrees = ModelDirectories.importAllModels(extensionRootDirectory, modelReader);
            dataElementTree.addExtension(extensionName, extensionTrees);
        }
    }

}
