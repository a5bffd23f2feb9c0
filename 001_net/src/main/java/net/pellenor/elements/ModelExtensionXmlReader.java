/*
 * Reads model extension trees back from XML, as one tree per file, one tree per .xml file under a
 * directory, or many trees from a group file whose root is modelExtensions. Every path parses a
 * document with DocumentReader. Each modelExtension element then goes to a ModelExtensionXmlToTree
 * built without a parent, which holds the actual field rules.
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

public class ModelExtensionXmlReader implements XmlReader<ModelExtensionTree> {

    private File rootDirectory;

    /**
     * Yields one tree per .xml file that ModelDirectories lists, in that order. The first file
     * that fails to open aborts the whole call with its IOException, so no partial list is
     * returned.
     */
    public List<ModelExtensionTree> importAllFromDirectory(File rootDirectory) throws IOException {

        List<ModelExtensionTree> modelExtensionTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ModelExtensionTree modelExtensionTree = importFromFile(file);
            modelExtensionTreeList.add(modelExtensionTree);
        }
        return modelExtensionTreeList;
    }

    @Override
    public ModelExtensionTree importFromDirectory(File rootFile) throws IOException {
        ModelExtensionTree modelExtensionTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(modelExtensionTree);
        return modelExtensionTree;
    }

    @Override
    public ModelExtensionTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Leaves the stream open, so the caller that opened it must close it.
     */
    @Override
    public ModelExtensionTree importFromFile(InputStream inputStream) {
        final DocumentReader documentReader = new DocumentReader();
        Document modelExtensionXml = documentReader.readDocument(inputStream);
        ModelExtensionXmlToTree modelExtensionXmlToTree = new ModelExtensionXmlToTree();
        return modelExtensionXmlToTree.importFull(modelExtensionXml.getDocumentElement());
    }

    @Override
    public List<ModelExtensionTree> importFromGroupFile(InputStream inputStream) {
        final DocumentReader documentReader = new DocumentReader();
        Document modelExtensionListDocument = documentReader.readDocument(inputStream);
        Element rootElement = modelExtensionListDocument.getDocumentElement();
        // Rejects any root other than modelExtensions, which is the root
        // ModelExtensionXmlWriter.exportAsGroupFile writes. Every direct child element is then
        // read as one tree, and a single converter is reused because importFull builds a new tree
        // on each call.
        XmlElementReader.assertElement("modelExtensions", rootElement);
        List<ModelExtensionTree> modelExtensionTreeList = new ArrayList<>();
        ModelExtensionXmlToTree modelExtensionXmlToTree = new ModelExtensionXmlToTree();
        for (Element modelExtensionXml: XmlElementReader.getChildElements(rootElement)) {
            ModelExtensionTree modelExtensionTree = modelExtensionXmlToTree.importFull(modelExtensionXml);
            modelExtensionTreeList.add(modelExtensionTree);
        }
        return modelExtensionTreeList;
    }

    private void importDirectoryElements(ModelExtensionTree modelExtensionTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "modelExtensions";
    }

}
