/*
 * Reads task option type definitions from XML into TaskOptionTypeTree objects. It can read one
 * file, every .xml file found under a directory, or a single group file whose root element is
 * taskOptionTypes. Each entry point parses a DOM document with DocumentReader and hands the
 * elements to TaskOptionTypeXmlToTree.importFull, which copies the fields. The group-file layout
 * matches what TaskOptionTypeXmlWriter.exportAsGroupFile writes.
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

public class TaskOptionTypeXmlReader implements XmlReader<TaskOptionTypeTree> {

  /**
   * Set by importFromDirectory to the parent folder of the file it read; it stays null until that
   * method has run.
   */
  private File rootDirectory;


  public List<TaskOptionTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {

    List<TaskOptionTypeTree> taskOptionTypeTreeList = new ArrayList<TaskOptionTypeTree>();

    String fileExtension = ".xml";

    // Each .xml file returned by ModelDirectories yields exactly one tree, and the trees are added
    // in the order the files come back.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, fileExtension)) {

      TaskOptionTypeTree taskOptionTypeTree = importFromFile(file);

      taskOptionTypeTreeList.add(taskOptionTypeTree);
    }

    return taskOptionTypeTreeList;
  }


  public TaskOptionTypeTree importFromDirectory(File rootFile) throws IOException {

    TaskOptionTypeTree taskOptionTypeTree = importFromFile(rootFile);

    // Recorded only after the root file has been parsed, so a parse failure leaves the previous
    // value in place.
    this.rootDirectory = rootFile.getParentFile();

    importDirectoryElements(taskOptionTypeTree);

    return taskOptionTypeTree;
  }


  public TaskOptionTypeTree importFromFile(File file) throws IOException {

    // The try-with-resources block closes the file stream even when parsing throws.
    try (InputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }


  /**
   * The caller owns the stream, and it is not closed here.
   */
  public TaskOptionTypeTree importFromFile(InputStream inputStream) {

    Document document = new DocumentReader().readDocument(inputStream);

    TaskOptionTypeXmlToTree taskOptionTypeXmlToTree = new TaskOptionTypeXmlToTree();

    return taskOptionTypeXmlToTree.importFull(document.getDocumentElement());
  }


  public List<TaskOptionTypeTree> importFromGroupFile(InputStream inputStream) {

    Document document = new DocumentReader().readDocument(inputStream);

    Element rootElement = document.getDocumentElement();

    // Checks that the root element is taskOptionTypes before any child is converted.
    XmlElementReader.assertElement("taskOptionTypes", rootElement);

    List<TaskOptionTypeTree> taskOptionTypeTreeList = new ArrayList<TaskOptionTypeTree>();

    // One converter serves every child element, because importFull builds a fresh tree on each
    // call.
    TaskOptionTypeXmlToTree taskOptionTypeXmlToTree = new TaskOptionTypeXmlToTree();

    for (Element element : XmlElementReader.getChildElements(rootElement)) {

      TaskOptionTypeTree taskOptionTypeTree = taskOptionTypeXmlToTree.importFull(element);

      taskOptionTypeTreeList.add(taskOptionTypeTree);
    }

    return taskOptionTypeTreeList;
  }


  private void importDirectoryElements(TaskOptionTypeTree taskOptionTypeTree) throws IOException {
  }


  public String getModelSubDirectory() {

    return "taskOptionTypes";
  }
}
