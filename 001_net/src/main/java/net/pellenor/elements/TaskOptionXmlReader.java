/*
 * Reads task option definitions from XML into TaskOptionTree objects. It can read one file, every
 * .xml file under a directory, or a group file whose root element is taskOptions. Parsing goes
 * through DocumentReader, and TaskOptionXmlToTree.importFull turns each element into a tree. The
 * group-file layout matches what TaskOptionXmlWriter.exportAsGroupFile writes.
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

public class TaskOptionXmlReader implements XmlReader<TaskOptionTree> {

  /**
   * Set by importFromDirectory to the parent folder of the file it read; it stays null until then.
   */
  private File rootDirectory;


  public List<TaskOptionTree> importAllFromDirectory(File rootDirectory) throws IOException {

    List<TaskOptionTree> taskOptionTreeList = new ArrayList<TaskOptionTree>();

    String fileExtension = ".xml";

    // Each .xml file returned by ModelDirectories yields one tree, kept in the order the files are
    // returned.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, fileExtension)) {

      TaskOptionTree taskOptionTree = importFromFile(file);

      taskOptionTreeList.add(taskOptionTree);
    }

    return taskOptionTreeList;
  }


  public TaskOptionTree importFromDirectory(File rootFile) throws IOException {

    TaskOptionTree taskOptionTree = importFromFile(rootFile);

    // Recorded only after the file has been parsed, so a parse failure leaves the old value
    // unchanged.
    this.rootDirectory = rootFile.getParentFile();

    importDirectoryElements(taskOptionTree);

    return taskOptionTree;
  }


  public TaskOptionTree importFromFile(File file) throws IOException {

    // The file stream is closed on every exit, including a parse exception.
    try (InputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }


  /**
   * The caller owns the stream, and it is not closed here.
   */
  public TaskOptionTree importFromFile(InputStream inputStream) {

    Document document = new DocumentReader().readDocument(inputStream);

    TaskOptionXmlToTree taskOptionXmlToTree = new TaskOptionXmlToTree();

    return taskOptionXmlToTree.importFull(document.getDocumentElement());
  }


  public List<TaskOptionTree> importFromGroupFile(InputStream inputStream) {

    Document document = new DocumentReader().readDocument(inputStream);

    Element rootElement = document.getDocumentElement();

    // Checks that the root element is taskOptions before any child is read.
    XmlElementReader.assertElement("taskOptions", rootElement);

    List<TaskOptionTree> taskOptionTreeList = new ArrayList<TaskOptionTree>();

    // One converter is reused for all children, because importFull creates a new tree on every
    // call.
    TaskOptionXmlToTree taskOptionXmlToTree = new TaskOptionXmlToTree();

    for (Element element : XmlElementReader.getChildElements(rootElement)) {

      TaskOptionTree taskOptionTree = taskOptionXmlToTree.importFull(element);

      taskOptionTreeList.add(taskOptionTree);
    }

    return taskOptionTreeList;
  }


  private void importDirectoryElements(TaskOptionTree taskOptionTree) throws IOException {
  }


  public String getModelSubDirectory() {

    return "taskOptions";
  }
}
