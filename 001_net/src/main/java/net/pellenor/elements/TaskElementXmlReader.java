/*
 * Loads task element trees from XML. A single file or stream gives one tree, a group file whose
 * root is taskElements gives a list, and a directory scan gives one tree per .xml file found.
 * Every path ends the same way: DocumentReader parses the stream into a DOM, and
 * TaskElementXmlToTree turns an element into a TaskElementTree. The stream-based importFromFile is
 * the core that the file and directory methods all lead into.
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

public class TaskElementXmlReader implements XmlReader<TaskElementTree> {

    private File rootDirectory;

    /**
     * Each file that ModelDirectories lists for the .xml suffix is parsed on its own through
     * importFromFile, and the trees come back in that listing's order. An IOException from any one
     * file ends the whole import.
     */
    public List<TaskElementTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<TaskElementTree> taskElementTreeList = new ArrayList<>();
        List<File> taskElementFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");
        for (File taskElementFile : taskElementFiles) {
            TaskElementTree taskElementTree = importFromFile(taskElementFile);
            taskElementTreeList.add(taskElementTree);
        }
        return taskElementTreeList;
    }

    @Override
    public TaskElementTree importFromDirectory(File rootFile) throws IOException {
        TaskElementTree taskElementTree = importFromFile(rootFile);
        // The directory is taken as the parent of the root file and is only assigned after the
        // root tree has parsed, so a parse failure leaves the field as it was.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(taskElementTree);
        return taskElementTree;
    }

    @Override
    public TaskElementTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream whether the conversion returns or throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public TaskElementTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();

        TaskElementXmlToTree taskElementXmlToTree = new TaskElementXmlToTree();
        return taskElementXmlToTree.importFull(rootElement);
    }

    @Override
    public List<TaskElementTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // The root is checked against the tag taskElements, the name TaskElementXmlWriter gives
        // its group file root. Every child element is then converted as one task element, whatever
        // its tag.
        XmlElementReader.assertElement("taskElements", rootElement);

        List<TaskElementTree> taskElementTreeList = new ArrayList<>();

        TaskElementXmlToTree taskElementXmlToTree = new TaskElementXmlToTree();
        List<Element> taskElementXmlList = XmlElementReader.getChildElements(rootElement);
        for (Element taskElementXml : taskElementXmlList) {
            TaskElementTree taskElementTree = taskElementXmlToTree.importFull(taskElementXml);
            taskElementTreeList.add(taskElementTree);
        }

        return taskElementTreeList;
    }

    private void importDirectoryElements(TaskElementTree taskElementTree) throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        return "taskElements";
    }
}
