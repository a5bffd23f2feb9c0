/*
 * Reads CustomAnchorTrees from XML in three layouts: one file per tree, a directory of such files,
 * or a group file whose root is "customAnchors". Every element becomes a tree through the
 * no-argument CustomAnchorXmlToTree.importFull. The stream overload of importFromFile does the
 * parsing for each file-based path.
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

public class CustomAnchorXmlReader implements XmlReader<CustomAnchorTree> {
  /**
   * Set only by importFromDirectory; every other import leaves it untouched.
   */
  private File rootDirectory;

  public List<CustomAnchorTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<CustomAnchorTree> customAnchorTreeList = new ArrayList<>();
    // Gives one tree per file; an IOException from any file stops the import and discards the
    // trees already read.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      CustomAnchorTree customAnchorTree = importFromFile(file);
      customAnchorTreeList.add(customAnchorTree);
    }
    return customAnchorTreeList;
  }

  @Override
  public CustomAnchorTree importFromDirectory(File rootFile) throws IOException {
    // rootFile is the anchor's own kernel file, so its parent becomes the directory kept for any
    // nested reads.
    CustomAnchorTree customAnchorTree = importFromFile(rootFile);
    // retain the directory root in case IO is required beneath
    rootDirectory = rootFile.getParentFile();
    importDirectoryElements(customAnchorTree);
    return customAnchorTree;
  }

  @Override
  public CustomAnchorTree importFromFile(File file) throws IOException {
    // try-with-resources closes the stream even when parsing throws.
    try (FileInputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public CustomAnchorTree importFromFile(InputStream inputStream) {
    // The no-argument converter uses EMPTY_DATA_REF as its parent ref.
    Document document = new DocumentReader().readDocument(inputStream);
    CustomAnchorXmlToTree customAnchorXmlToTree = new CustomAnchorXmlToTree();
    return customAnchorXmlToTree.importFull(document.getDocumentElement());
  }

  @Override
  public List<CustomAnchorTree> importFromGroupFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();
    // The root element is checked against "customAnchors" before any child is read.
    XmlElementReader.assertElement("customAnchors", rootElement);
    List<CustomAnchorTree> customAnchorTreeList = new ArrayList<>();
    CustomAnchorXmlToTree customAnchorXmlToTree = new CustomAnchorXmlToTree();

    // Each direct child element of the root becomes one tree.
    for (Element element: XmlElementReader.getChildElements(rootElement)) {
      CustomAnchorTree customAnchorTree = customAnchorXmlToTree.importFull(element);
      customAnchorTreeList.add(customAnchorTree);
    }

    return customAnchorTreeList;
  }

  private void importDirectoryElements(CustomAnchorTree customAnchorTree) throws IOException {
    // nothing under a customAnchor in the kernel file yet..
  }

  @Override
  public String getModelSubDirectory() {
    // Same name as the group file's root tag and the file name CustomAnchorXmlWriter uses for
    // group exports.
    return "customAnchors";
  }
}
