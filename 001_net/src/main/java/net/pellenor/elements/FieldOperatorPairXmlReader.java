/*
 * Reads FieldOperatorPairTree objects from XML: single-pair documents, every .xml file of a
 * directory, or one group document wrapping many pairs. Every path parses with DocumentReader and
 * hands each pair element to a new FieldOperatorPairXmlToTree built without a parent, so the
 * resulting trees get the empty parent reference. Group files are the counterpart of
 * FieldOperatorPairXmlWriter.exportAsGroupFile, and their root tag is checked here.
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

public class FieldOperatorPairXmlReader implements XmlReader<FieldOperatorPairTree> {
  private File rootDirectory;

  public FieldOperatorPairXmlReader() {
  }

  /**
   * Each .xml file that ModelDirectories yields is parsed as one full pair document, in the order
   * returned. An IOException from any file stops the whole import, and no partial list is
   * returned.
   */
  public List<FieldOperatorPairTree> importAllFromDirectory(File rootDirectory) throws IOException {
    final List<FieldOperatorPairTree> fieldOperatorPairTreeList = new ArrayList<FieldOperatorPairTree>();

    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      final FieldOperatorPairTree fieldOperatorPairTree = importFromFile(file);
      fieldOperatorPairTreeList.add(fieldOperatorPairTree);
    }

    return fieldOperatorPairTreeList;
  }

  @Override
  public FieldOperatorPairTree importFromDirectory(File rootFile) throws IOException {
    final FieldOperatorPairTree fieldOperatorPairTree = importFromFile(rootFile);
    rootDirectory = rootFile.getParentFile();
    importDirectoryElements(fieldOperatorPairTree);
    return fieldOperatorPairTree;
  }

  @Override
  public FieldOperatorPairTree importFromFile(File file) throws IOException {
    // try-with-resources closes the file stream even when parsing throws.
    try (InputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public FieldOperatorPairTree importFromFile(InputStream inputStream) {
    final Document document = new DocumentReader().readDocument(inputStream);
    final FieldOperatorPairXmlToTree fieldOperatorPairXmlToTree = new FieldOperatorPairXmlToTree();
    return fieldOperatorPairXmlToTree.importFull(document.getDocumentElement());
  }

  @Override
  public List<FieldOperatorPairTree> importFromGroupFile(InputStream inputStream) {
    final Document document = new DocumentReader().readDocument(inputStream);
    final Element rootElement = document.getDocumentElement();
    // Fails unless the root is fieldOperatorPairs, the root tag that the writer's group export
    // uses.
    XmlElementReader.assertElement("fieldOperatorPairs", rootElement);

    final List<FieldOperatorPairTree> fieldOperatorPairTreeList = new ArrayList<FieldOperatorPairTree>();
    final FieldOperatorPairXmlToTree fieldOperatorPairXmlToTree = new FieldOperatorPairXmlToTree();
    // Every child element is parsed as a pair whatever its tag, because importFull does not check
    // the element name.
    for (final Element element : XmlElementReader.getChildElements(rootElement)) {
      final FieldOperatorPairTree fieldOperatorPairTree = fieldOperatorPairXmlToTree.importFull(element);
      fieldOperatorPairTreeList.add(fieldOperatorPairTree);
    }

    return fieldOperatorPairTreeList;
  }

  private void importDirectoryElements(FieldOperatorPairTree fieldOperatorPairTree) throws IOException {
  }

  @Override
public String getModelSubDirectory() {
    return "fieldOperatorPairs";
  }
}
