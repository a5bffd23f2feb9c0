/*
 * Reads DataChildTree objects from XML, either one tree per file or many trees under a dataChilds
 * root in a group file. Every path parses the stream with DocumentReader and then hands an element
 * to DataChildXmlToTree.importFull. importFromDirectory also records the parent of the given file
 * as rootDirectory before importDirectoryElements runs.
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

public class DataChildXmlReader implements XmlReader<DataChildTree> {

  private File rootDirectory;

  public List<DataChildTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<DataChildTree> dataChildTreeList = new ArrayList<>();

    // Produces one tree for each .xml file that ModelDirectories.getElementFiles returns, in the
    // order it returns them.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      DataChildTree dataChildTree = importFromFile(file);
      dataChildTreeList.add(dataChildTree);
    }

    return dataChildTreeList;
  }

  @Override
  public DataChildTree importFromDirectory(File rootFile) throws IOException {
    DataChildTree dataChildTree = importFromFile(rootFile);
    rootDirectory = rootFile.getParentFile();

    importDirectoryElements(dataChildTree);

    return dataChildTree;
  }

  @Override
  public DataChildTree importFromFile(File file) throws IOException {
    // try-with-resources closes the file stream even when parsing throws.
    try (FileInputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public DataChildTree importFromFile(InputStream inputStream) {

    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();

    DataChildXmlToTree dataChildXmlToTree = new DataChildXmlToTree();
    return dataChildXmlToTree.importFull(rootElement);
  }

  @Override
  public List<DataChildTree> importFromGroupFile(InputStream inputStream) {

    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();
    // The root tag must be dataChilds, the name that DataChildXmlWriter.exportAsGroupFile writes,
    // before any child is read.
    XmlElementReader.assertElement("dataChilds", rootElement);

    List<DataChildTree> dataChildTreeList = new ArrayList<>();

    DataChildXmlToTree dataChildXmlToTree = new DataChildXmlToTree();
    // Each child element becomes one tree. importFull ignores tags it does not recognise, so a
    // child without any of them yields a tree holding only defaults.
    List<Element> childElements = XmlElementReader.getChildElements(rootElement);
    for (Element element : childElements) {
      DataChildTree dataChildTree = dataChildXmlToTree.importFull(element);
      dataChildTreeList.add(dataChildTree);
    }

    return dataChildTreeList;
  }

  private void importDirectoryElements(DataChildTree dataChildTree) throws IOException {

  }

  @Override
  public String getModelSubDirectory() {
    // Matches the group root tag and group file basename that the writer uses.
    return "dataChilds";
  }
}
