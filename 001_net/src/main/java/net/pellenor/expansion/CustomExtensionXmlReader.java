/*
 * Reads CustomExtension XML into CustomExtensionTree objects: one tree per file, every .xml file
 * under a directory, or many trees from one group file. Each path parses the input into a DOM
 * document and hands elements to CustomExtensionXmlToTree built without a parent ref, so each
 * tree's expansion link is NullDataRef.EMPTY_DATA_REF.
 */
package net.pellenor.expansion;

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
 * This class is part of a set of classes that combine to implement the CustomExtension feature, and to provide a solution
 * to the problem of loading objects out of XML files where objects contains links to other objects.<br/>
 *<br/>
 */
public class CustomExtensionXmlReader implements XmlReader<CustomExtensionTree> {
  /**
   * Parent directory of the root file last passed to importFromDirectory; null until that method
   * runs.
   */
  private File rootDirectory;

  public List<CustomExtensionTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<CustomExtensionTree> customExtensionTreeList = new ArrayList<>();
    // Files are read one at a time in the order getElementFiles returns them; an IOException from
    // any file aborts the whole import and discards the trees read so far.
    for (File file: ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      CustomExtensionTree customExtensionTree = importFromFile(file);
      customExtensionTreeList.add(customExtensionTree);
    }
    return customExtensionTreeList;
  }

  @Override
  public CustomExtensionTree importFromDirectory(File rootFile) throws IOException {
    CustomExtensionTree customExtensionTree = importFromFile(rootFile);
    // Set only after the root file has parsed, and before importDirectoryElements runs, so that
    // step can use it.
    this.rootDirectory = rootFile.getParentFile();
    importDirectoryElements(customExtensionTree);
    return customExtensionTree;
  }

  @Override
  public CustomExtensionTree importFromFile(File file) throws IOException {
    // try-with-resources closes the file even when parsing throws.
    try (FileInputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public CustomExtensionTree importFromFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    CustomExtensionXmlToTree customExtensionXmlToTree = new CustomExtensionXmlToTree();
    return customExtensionXmlToTree.importFull(document.getDocumentElement());
  }

  @Override
  public List<CustomExtensionTree> importFromGroupFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();
    // The root must be a customExtensions element, the tag that exportAsGroupFile writes; every
    // child element is then parsed as a tree whatever its own tag name.
    XmlElementReader.assertElement("customExtensions", rootElement);
    List<CustomExtensionTree> customExtensionTreeList = new ArrayList<>();
    CustomExtensionXmlToTree customExtensionXmlToTree = new CustomExtensionXmlToTree();
    for (Element element : XmlElementReader.getChildElements(rootElement)) {
      CustomExtensionTree customExtensionTree = customExtensionXmlToTree.importFull(element);
      customExtensionTreeList.add(customExtensionTree);
    }
    return customExtensionTreeList;
  }

  private void importDirectoryElements(CustomExtensionTree customExtensionTree) throws IOException {
  }

  @Override
  public String getModelSubDirectory() {
    return "customExtensions";
  }
}
