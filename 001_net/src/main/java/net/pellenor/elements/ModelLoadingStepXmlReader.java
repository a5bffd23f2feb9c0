/*
 * Reads ModelLoadingStepTree objects from XML, one per file or many from a group file. A single
 * file is parsed into a DOM document, and its root element goes to ModelLoadingStepXmlToTree. A
 * group file must have a modelLoadingSteps root, and each child element becomes a tree.
 * importAllFromDirectory reads every .xml element file that ModelDirectories finds under a root
 * directory.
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

public class ModelLoadingStepXmlReader implements XmlReader<ModelLoadingStepTree> {
    private File rootDirectory;

    public List<ModelLoadingStepTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ModelLoadingStepTree> modelLoadingStepTreeList = new ArrayList<>();

        // One tree per file, in the order ModelDirectories returns them; an IOException on any
        // file stops the whole import.
        for(File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ModelLoadingStepTree modelLoadingStepTree = this.importFromFile(file);
            modelLoadingStepTreeList.add(modelLoadingStepTree);
        }

        return modelLoadingStepTreeList;
    }

    @Override
    public ModelLoadingStepTree importFromDirectory(File rootFile) throws IOException {
        ModelLoadingStepTree modelLoadingStepTree = this.importFromFile(rootFile);

        // The directory holding the root file is stored for the directory import step; only this
        // method sets it.
        this.rootDirectory = rootFile.getParentFile();

        importDirectoryElements(modelLoadingStepTree);

        return modelLoadingStepTree;
    }

    @Override
    public ModelLoadingStepTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return this.importFromFile(inputStream);
        }
    }

    @Override
    public ModelLoadingStepTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        ModelLoadingStepXmlToTree modelLoadingStepXmlToTree = new ModelLoadingStepXmlToTree();

        // The root element's tag is not checked here, unlike in a group file.
        return modelLoadingStepXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ModelLoadingStepTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // The root element is checked against getModelSubDirectory(), which is modelLoadingSteps.
        XmlElementReader.assertElement(this.getModelSubDirectory(), rootElement);

        List<ModelLoadingStepTree> modelLoadingStepTreeList = new ArrayList<>();

        ModelLoadingStepXmlToTree modelLoadingStepXmlToTree = new ModelLoadingStepXmlToTree();
        // Child elements are not filtered by tag name; each one is read as a step.
        for(Element element : XmlElementReader.getChildElements(rootElement)) {

            ModelLoadingStepTree modelLoadingStepTree = modelLoadingStepXmlToTree.importFull(element);
            modelLoadingStepTreeList.add(modelLoadingStepTree);
        }

        return modelLoadingStepTreeList;
    }

    private void importDirectoryElements(ModelLoadingStepTree modelLoadingStepTree) throws IOException {
        
    }

    @Override
    public String getModelSubDirectory() {
        return "modelLoadingSteps";
    }
}
