/*
 * Reads DataOptionType trees from XML in three ways: one tree per file in a directory, a single
 * root file, or several trees from a group file whose root is dataOptionTypes. Each way parses the
 * document with DocumentReader and turns each type element into a tree through
 * DataOptionTypeXmlToTree.importFull.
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

public class DataOptionTypeXmlReader implements XmlReader<DataOptionTypeTree> {

  private File rootDirectory;

  /**
   * Returns one tree for each XML file that ModelDirectories.getElementFiles finds, in the order
   * the files are listed. An IOException from any file stops the whole import.
   */
  public List<DataOptionTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<DataOptionTypeTree> dataOptionTypeTreeList = new ArrayList<>();

    List<File> files = ModelDirectories.getElementFiles(rootDirectory,  ".xml");
    for (File file : files) {
      DataOptionTypeTree dataOptionTypeTree = importFromFile(file);
      dataOptionTypeTreeList.add(dataOptionTypeTree);
    }

    return dataOptionTypeTreeList;
  }

  /**
   * The parent directory is recorded as rootDirectory after the file is parsed and before
   * importDirectoryElements runs.
   */
  public DataOptionTypeTree importFromDirectory(File rootFile) throws IOException {
    DataOptionTypeTree dataOptionType = importFromFile(rootFile);

    this.rootDirectory = rootFile.getParentFile();

    importDirectoryElements(dataOptionType);
    return dataOptionType;
  }

  public DataOptionTypeTree importFromFile(File file) throws IOException {
    // try-with-resources closes the stream even when parsing throws.
    try (FileInputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public DataOptionTypeTree importFromFile(InputStream inputStream) {
    DocumentReader documentReader = new DocumentReader();
    Document document = documentReader.readDocument(inputStream);
    DataOptionTypeXmlToTree dataOptionTypeXmlToTree = new DataOptionTypeXmlToTree();
    return dataOptionTypeXmlToTree.importFull(document.getDocumentElement());
  }

  @Override
  public List<DataOptionTypeTree> importFromGroupFile(InputStream inputStream) {
    DocumentReader documentReader = new DocumentReader();
    Document document = documentReader.readDocument(inputStream);
    Element rootElement = document.getDocumentElement();
    // The root element must be dataOptionTypes, as checked by assertElement. Each child element
    // then becomes one tree, in document order.
    XmlElementReader.assertElement("dataOptionTypes", rootElement);

    List<DataOptionTypeTree> dataOptionTypeTreeList = new ArrayList<>();
    DataOptionTypeXmlToTree dataOptionTypeXmlToTree = new DataOptionTypeXmlToTree();
    for (Element element : XmlElementReader.getChildElements(rootElement)) {
      DataOptionTypeTree dataOptionTypeTree = dataOptionTypeXmlToTree.importFull(element);
      dataOptionTypeTreeList.add(dataOptionTypeTree);
    }
    return dataOptionTypeTreeList;
  }

  private void importDirectoryElements(DataOptionTypeTree dataOptionType)
      throws IOException {
  }

  public String getModelSubDirectory() {
    String subDir = "dataOptionTypes";
    return subDir;
  }
}
