/*
 * Loads ApplicationInstanceTree objects from XML in four ways: a single file, a stream, every
 * element file under a directory, or a group file whose root is applicationInstances. Each way
 * parses the XML with DocumentReader and passes the instance element or elements to
 * ApplicationInstanceXmlToTree.importFull. importFromDirectory also records the parent folder of
 * the given file in rootDirectory before calling importDirectoryElements.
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

public class ApplicationInstanceXmlReader implements XmlReader<ApplicationInstanceTree> {
    private File rootDirectory;

    /**
     * The parameter shadows the field, so this method leaves rootDirectory unchanged; it returns
     * one tree for each .xml file that ModelDirectories reports.
     */
    public List<ApplicationInstanceTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ApplicationInstanceTree> applicationInstanceTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ApplicationInstanceTree applicationInstanceTree = importFromFile(file);
            applicationInstanceTreeList.add(applicationInstanceTree);
        }
        return applicationInstanceTreeList;
    }

    @Override
    public ApplicationInstanceTree importFromDirectory(File rootFile) throws IOException {
        ApplicationInstanceTree applicationInstanceTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(applicationInstanceTree);
        return applicationInstanceTree;
    }

    @Override
    public ApplicationInstanceTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ApplicationInstanceTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        ApplicationInstanceXmlToTree applicationInstanceXmlToTree = new ApplicationInstanceXmlToTree();
        return applicationInstanceXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ApplicationInstanceTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root must be applicationInstances; every child element below it is then imported as
        // an instance, whatever its tag.
        XmlElementReader.assertElement("applicationInstances", rootElement);
        List<ApplicationInstanceTree> applicationInstanceTreeList = new ArrayList<>();
        ApplicationInstanceXmlToTree applicationInstanceXmlToTree = new ApplicationInstanceXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ApplicationInstanceTree applicationInstanceTree = applicationInstanceXmlToTree.importFull(element);
            applicationInstanceTreeList.add(applicationInstanceTree);
        }
        return applicationInstanceTreeList;
    }

    // -- s u p p o r t -------------------------------------------------------

    private void importDirectoryElements(ApplicationInstanceTree applicationInstanceTree) throws IOException {

    }

    /**
     * Names the folder under the model root where instance files are kept.
     */
    @Override
    public String getModelSubDirectory() {
        return "instances";
    }
}
