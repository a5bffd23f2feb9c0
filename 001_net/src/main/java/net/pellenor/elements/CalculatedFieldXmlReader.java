/*
 * Reads CalculatedFieldTree objects from XML, either one per file or several under a
 * calculatedFields root in a group file. Every path parses with DocumentReader and hands the
 * elements to a CalculatedFieldXmlToTree built with the empty parent reference.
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

public class CalculatedFieldXmlReader implements XmlReader<CalculatedFieldTree>
{

  /**
   * Set by importFromDirectory to the parent of the root file; the other import methods leave it
   * unchanged.
   */
  private File rootDirectory;

  public List<CalculatedFieldTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<CalculatedFieldTree> calculatedFieldTrees = new ArrayList<>();

    // One tree per XML file, in the order the model directory helper returns the files; an
    // IOException from any file aborts the whole import and returns no partial list.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      CalculatedFieldTree calculatedFieldTree = importFromFile(file);
      calculatedFieldTrees.add(calculatedFieldTree);
    }

    return calculatedFieldTrees;
  }

  @Override
  public CalculatedFieldTree importFromDirectory(File rootFile) throws IOException
  {
    CalculatedFieldTree calculatedFieldTree = importFromFile(rootFile);
    // Recorded only after the file has been read, so a failed read leaves the previous value in
    // place.
    rootDirectory = rootFile.getParentFile();

    importDirectoryElements(calculatedFieldTree);

    return calculatedFieldTree;
  }

  @Override
  public CalculatedFieldTree importFromFile(File file) throws IOException
  {
    // try-with-resources closes the stream whether or not parsing throws.
    try (FileInputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public CalculatedFieldTree importFromFile(InputStream inputStream)
  {
    // Parse document
    DocumentReader documentReader = new DocumentReader();
    Document document = documentReader.readDocument(inputStream);

    CalculatedFieldXmlToTree calculatedFieldXmlToTree = new CalculatedFieldXmlToTree();
    return calculatedFieldXmlToTree.importFull(document.getDocumentElement());
  }

  @Override
  public List<CalculatedFieldTree> importFromGroupFile(InputStream inputStream)
  {
    // Parse document
    DocumentReader documentReader = new DocumentReader();
    Document document = documentReader.readDocument(inputStream);

    Element rootElement = document.getDocumentElement();
    // The group root must be calculatedFields, the same name getModelSubDirectory returns; every
    // child element is then imported as a calculated field, whatever its tag.
    XmlElementReader.assertElement("calculatedFields", rootElement);

    List<CalculatedFieldTree> trees = new ArrayList<>();

    CalculatedFieldXmlToTree calculatedFieldXmlToTree = new CalculatedFieldXmlToTree();

    for (Element xmlElement : XmlElementReader.getChildElements(rootElement)) {
      CalculatedFieldTree tree = calculatedFieldXmlToTree.importFull(xmlElement);
      trees.add(tree);
    }

    return trees;
  }

  @Override
  public String getModelSubDirectory() {
    return "calculatedFields";
  }

  private void importDirectoryElements(CalculatedFieldTree calculatedFieldTree) throws IOException
  {
  }
  
}
