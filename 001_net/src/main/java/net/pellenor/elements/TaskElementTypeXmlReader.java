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

/**
 * Reads TaskElementTypeTree models from a directory of XML files, a single file or stream, or a
 * group file whose root is "taskElementTypes".
 */
public class TaskElementTypeXmlReader implements XmlReader<TaskElementTypeTree> {

    private File rootDirectory;

    /**
     * Builds one tree per XML file that ModelDirectories finds under the root, in the order
     * returned. A file that cannot be read stops the whole import with an IOException.
     */
    public List<TaskElementTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<TaskElementTypeTree> taskElementTypeTreeList = new ArrayList<>();
        List<File> elementFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");
        for (File file : elementFiles) {
            TaskElementTypeTree taskElementTypeTree = importFromFile(file);
            taskElementTypeTreeList.add(taskElementTypeTree);
        }
        return taskElementTypeTreeList;
    }

    /**
     * Reads the file first, records its parent as the root directory, then imports nested
     * elements. Task element types have none.
     */
    public TaskElementTypeTree importFromDirectory(File rootFile) throws IOException {
        TaskElementTypeTree taskElementTypeTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(taskElementTypeTree);
        return taskElementTypeTree;
    }

    public TaskElementTypeTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * The stream is not closed here; the caller owns it. The document root is read as one
     * task element type.
     */
    public TaskElementTypeTree importFromFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        
        TaskElementTypeXmlToTree taskElementTypeXmlToTree = new TaskElementTypeXmlToTree();
        return taskElementTypeXmlToTree.importFull(document.getDocumentElement());
    }

    public List<TaskElementTypeTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root must be "taskElementTypes", and assertElement decides what happens otherwise.
        // Every child element is then read as a task element type, whatever its tag.
        XmlElementReader.assertElement("taskElementTypes", rootElement);
        List<TaskElementTypeTree> taskElementTypeTreeList = new ArrayList<>();

        TaskElementTypeXmlToTree taskElementTypeXmlToTree = new TaskElementTypeXmlToTree();

        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            TaskElementTypeTree taskElementTypeTree = taskElementTypeXmlToTree.importFull(element);
            taskElementTypeTreeList.add(taskElementTypeTree);
        }

        return taskElementTypeTreeList;
    }

    // --------------------------------------------------------------------------------
    // private
    // --------------------------------------------------------------------------------
    private void importDirectoryElements(TaskElementTypeTree taskElementTypeTree) throws IOException {
        // task element types have no sub-directory elements
    }

    @Override
    public String getModelSubDirectory() {
        // Subdirectory of the model root that holds task element type files.
        return "taskElementTypes";
    }

}
