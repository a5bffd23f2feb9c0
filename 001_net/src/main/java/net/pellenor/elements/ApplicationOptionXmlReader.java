/*
 * Reads application options from XML in three ways: one file, every element file in a model
 * directory, or a group file whose root must be applicationOptions. All paths parse with
 * DocumentReader and pass elements to ApplicationOptionXmlToTree.importFull, so each tree holds a
 * name, an option type reference and a value. The File-based methods close the streams they open.
 * The InputStream overloads leave the stream to the caller.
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

public class ApplicationOptionXmlReader implements XmlReader<ApplicationOptionTree>  {
    private File rootDirectory;

    public ApplicationOptionXmlReader() {
    }

    public List<ApplicationOptionTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ApplicationOptionTree> applicationOptionTreeList = new ArrayList<>();
        // The import stops at the first file that throws an IOException, and the trees already
        // read are lost with the list.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ApplicationOptionTree applicationOptionTree = importFromFile(file);
            applicationOptionTreeList.add(applicationOptionTree);
        }
        return applicationOptionTreeList;
    }

    public ApplicationOptionTree importFromDirectory(File rootFile) throws IOException {
        ApplicationOptionTree applicationOptionTree = importFromFile(rootFile); // this is the "root" element for the directory
        // The parent directory of the root file is kept in a field for the directory step that
        // follows.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(applicationOptionTree);
        return applicationOptionTree;
    }

    public ApplicationOptionTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ApplicationOptionTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        // The no-argument ApplicationOptionXmlToTree constructor is used, so its parent reference
        // is the shared empty one.
        ApplicationOptionXmlToTree xmlToTree = new ApplicationOptionXmlToTree();
        return xmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ApplicationOptionTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The import fails before any child is read if the root tag is not applicationOptions.
        XmlElementReader.assertElement("applicationOptions", rootElement);
        List<ApplicationOptionTree> applicationOptionTreeList = new ArrayList<>();
        ApplicationOptionXmlToTree xmlToTree = new ApplicationOptionXmlToTree();
        // Each child element becomes one tree whatever its tag name.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ApplicationOptionTree applicationOption = xmlToTree.importFull(element);
            applicationOptionTreeList.add(applicationOption);
        }
        return applicationOptionTreeList;
    }

    private void importDirectoryElements(ApplicationOptionTree applicationOptionTree) throws IOException {
    }

    /**
     * Names the subdirectory for these files, which matches the group file's root tag.
     */
    public String getModelSubDirectory() {
        return "applicationOptions";
    }
}
