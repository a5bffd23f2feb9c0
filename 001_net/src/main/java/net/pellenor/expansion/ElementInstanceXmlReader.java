/*
 * Reads element-instance trees from XML, either one tree per file or many trees under an
 * elementInstances root element in a group file. Every path ends in
 * ElementInstanceXmlToTree.importFull built with no parent reference, so imported trees have an
 * empty expansion reference and a zero id.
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
 * ElementInstanceXmlReader implements the XmlReader interface to provide functionality for
 * reading ElementInstanceTree instances from XML files or streams.
 */
public class ElementInstanceXmlReader implements XmlReader<ElementInstanceTree> {
  
  private File rootDirectory;

  public List<ElementInstanceTree> importAllFromDirectory(final File rootDirectory) throws IOException {
    final List<ElementInstanceTree> elementInstanceTreeList = new ArrayList<>();
    // A file that fails to open or parse ends the whole import with that exception, and no partial
    // list is returned.
    for (final File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
        ElementInstanceTree elementInstanceTree = importFromFile(file);
        elementInstanceTreeList.add(elementInstanceTree);
    }
    return elementInstanceTreeList;
  }

  @Override
  public ElementInstanceTree importFromDirectory(File rootFile) throws IOException {
      // The given file is read as a single tree, and its parent directory is then kept in
      // rootDirectory.
      final ElementInstanceTree elementInstanceTree = importFromFile(rootFile);
      this.rootDirectory = rootFile.getParentFile();
      importDirectoryElements(elementInstanceTree);
      return elementInstanceTree;
  }

  @Override
  public ElementInstanceTree importFromFile(final File file) throws IOException {
      // try-with-resources closes the file stream after parsing, even when parsing throws.
      try (FileInputStream inputStream = new FileInputStream(file)) {
        return importFromFile(inputStream);
      }
  }

  @Override
  public ElementInstanceTree importFromFile(final InputStream inputStream) {
    final DocumentReader documentReader = new DocumentReader();
    final Document doc = documentReader.readDocument(inputStream);
    final ElementInstanceXmlToTree elementInstanceXmlToTree = new ElementInstanceXmlToTree();

    return elementInstanceXmlToTree.importFull(doc.getDocumentElement());
  }

  @Override
  public List<ElementInstanceTree> importFromGroupFile(final InputStream inputStream) {
      final DocumentReader documentReader = new DocumentReader();
      final Document doc = documentReader.readDocument(inputStream);
      final Element rootElement = doc.getDocumentElement();
      XmlElementReader.assertElement("elementInstances", rootElement);

      final List<ElementInstanceTree> elementInstanceTreeList = new ArrayList<>();
      final ElementInstanceXmlToTree elementInstanceXmlToTree = new ElementInstanceXmlToTree();
      // Every child element is imported whatever its tag, because importFull does not check the
      // tag name.
      for (final Element element : XmlElementReader.getChildElements(rootElement)) {
          final ElementInstanceTree elementInstanceTree = elementInstanceXmlToTree.importFull(element);
          elementInstanceTreeList.add(elementInstanceTree);
      }
      return elementInstanceTreeList;
  }

  private void importDirectoryElements(final ElementInstanceTree elementInstanceTree) throws IOException {
  }

  @Override
  public String getModelSubDirectory() {
      // This name matches the root tag checked in importFromGroupFile and the group file name used
      // by the writer.
      return "elementInstances";
  }
}
