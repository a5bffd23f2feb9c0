/*
 * Reads application option types from XML in three ways: one file, every element file in a model
 * directory, or a group file whose root is applicationOptionTypes. Each path parses with
 * DocumentReader and hands elements to ApplicationOptionTypeXmlToTree.importFull, so the resulting
 * trees hold only a name and a description. The File-based methods open and close their own
 * streams. The InputStream overloads leave closing the stream to the caller.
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

public class ApplicationOptionTypeXmlReader implements XmlReader<ApplicationOptionTypeTree>  {
    private File rootDirectory;

    public ApplicationOptionTypeXmlReader() {
    }

    public List<ApplicationOptionTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ApplicationOptionTypeTree> applicationOptionTypeTreeList = new ArrayList<>();
        // ModelDirectories decides which files count. An IOException from any file ends the whole
        // import, and the trees already read are lost with the list.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ApplicationOptionTypeTree applicationOptionTypeTree = importFromFile(file);
            applicationOptionTypeTreeList.add(applicationOptionTypeTree);
        }
        return applicationOptionTypeTreeList;
    }

    public ApplicationOptionTypeTree importFromDirectory(File rootFile) throws IOException {
        ApplicationOptionTypeTree applicationOptionTypeTree = importFromFile(rootFile); // this is the "root" element for the directory
        // The parent directory of the root file is kept in a field for the directory step that
        // follows.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(applicationOptionTypeTree);
        return applicationOptionTypeTree;
    }

    public ApplicationOptionTypeTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ApplicationOptionTypeTree importFromFile(InputStream inputStream) {
        // The document's root element is read as a single type, and its tag name is not checked,
        // unlike on the group-file path.
        Document document = new DocumentReader().readDocument(inputStream);
        ApplicationOptionTypeXmlToTree xmlToTree = new ApplicationOptionTypeXmlToTree();
        return xmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ApplicationOptionTypeTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The import fails before any child is read if the root tag is not applicationOptionTypes.
        XmlElementReader.assertElement("applicationOptionTypes", rootElement);
        List<ApplicationOptionTypeTree> applicationOptionTypeTreeList = new ArrayList<>();
        ApplicationOptionTypeXmlToTree xmlToTree = new ApplicationOptionTypeXmlToTree();
        // Each child element becomes one tree whatever its tag, because importFull does not check
        // tag names.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ApplicationOptionTypeTree applicationOptionType = xmlToTree.importFull(element);
            applicationOptionTypeTreeList.add(applicationOptionType);
        }
        return applicationOptionTypeTreeList;
    }

    private void importDirectoryElements(ApplicationOptionTypeTree applicationOptionTypeTree) throws IOException {
    }

    /**
     * Names the subdirectory for these files, which matches the group file's root tag.
     */
    public String getModelSubDirectory() {
        return "applicationOptionTypes";
    }
}
