/*
 * Loads AdditionalExpansionStepTree objects from XML in three ways: one tree per file, one tree
 * from every ".xml" file under a directory, or many trees from a group file. Every path parses
 * with DocumentReader and passes elements to AdditionalExpansionStepXmlToTree.importFull. That
 * converter is built with its no-argument constructor, so each tree gets
 * NullDataRef.EMPTY_DATA_REF as its expansion resource. importFromDirectory reads the given file
 * first and then records its parent folder before the directory-elements step runs.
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

public class AdditionalExpansionStepXmlReader implements XmlReader<AdditionalExpansionStepTree> {
  private File rootDirectory;

  //---------------------------------------------------------------------------------
  public List<AdditionalExpansionStepTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<AdditionalExpansionStepTree> additionalExpansionStepTreeList = new ArrayList<>();

    // The result follows the order of the file list returned by getElementFiles. An IOException
    // from any file ends the loop, and no partial list is returned.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      AdditionalExpansionStepTree additionalExpansionStepTree = importFromFile(file);
      additionalExpansionStepTreeList.add(additionalExpansionStepTree);
    }

    return additionalExpansionStepTreeList;
  }

  //---------------------------------------------------------------------------------
  @Override
  public AdditionalExpansionStepTree importFromDirectory(File rootFile) throws IOException {
    AdditionalExpansionStepTree additionalExpansionStepTree = importFromFile(rootFile);
    // This is assigned only after the file has parsed; if importFromFile throws, the field keeps
    // its earlier value.
    this.rootDirectory = rootFile.getParentFile();
    // importDirectoryElements has an empty body, so the tree returned is the one read from the
    // file.
    importDirectoryElements(additionalExpansionStepTree);

    return additionalExpansionStepTree;
  }

  //---------------------------------------------------------------------------------
  @Override
  public AdditionalExpansionStepTree importFromFile(File file) throws IOException {
    // try-with-resources closes the stream even when parsing throws.
    try(InputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  //---------------------------------------------------------------------------------
  @Override
  public AdditionalExpansionStepTree importFromFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);

    AdditionalExpansionStepXmlToTree additionalExpansionStepXmlToTree = new AdditionalExpansionStepXmlToTree();
    return additionalExpansionStepXmlToTree.importFull(document.getDocumentElement());
  }

  //---------------------------------------------------------------------------------
  @Override
  public List<AdditionalExpansionStepTree> importFromGroupFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);

    Element rootElement = document.getDocumentElement();
    // The root tag must be "additionalExpansionSteps", the same tag that
    // AdditionalExpansionStepXmlWriter.exportAsGroupFile writes. The check runs before any child
    // is read.
    XmlElementReader.assertElement("additionalExpansionSteps", rootElement);

    List<AdditionalExpansionStepTree> additionalExpansionStepTreeList = new ArrayList<>();

    AdditionalExpansionStepXmlToTree additionalExpansionStepXmlToTree = new AdditionalExpansionStepXmlToTree();
    // Every child element becomes a tree whatever its tag, because importFull does not check the
    // tag name. Document order is kept in the list.
    for (Element element : XmlElementReader.getChildElements(rootElement)) {
      AdditionalExpansionStepTree additionalExpansionStepTree = additionalExpansionStepXmlToTree.importFull(element);
      additionalExpansionStepTreeList.add(additionalExpansionStepTree);
    }

    return additionalExpansionStepTreeList;
  }

  //---------------------------------------------------------------------------------
  private void importDirectoryElements(AdditionalExpansionStepTree additionalExpansionStepTree) throws IOException {
  }

  //---------------------------------------------------------------------------------
  @Override
  public String getModelSubDirectory() {
    // This is the same string as the group file's root tag and its base name.
    return "additionalExpansionSteps";
  }
}
