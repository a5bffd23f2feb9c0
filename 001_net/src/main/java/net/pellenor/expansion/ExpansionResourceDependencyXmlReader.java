/*
 * Reads expansion-resource dependency trees from XML. File and stream inputs are parsed into a DOM
 * document by DocumentReader, and each element is converted to a tree by
 * ExpansionResourceDependencyXmlToTree.importFull. The single-file path converts the document's
 * root element, and the group path converts every child of the root. The directory scan repeats
 * the single-file path for each ".xml" file that ModelDirectories returns. Converters built here
 * use the no-argument constructor, so every tree's expansion-resource reference is
 * NullDataRef.EMPTY_DATA_REF.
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

@SuppressWarnings("unused")
public class ExpansionResourceDependencyXmlReader implements XmlReader<ExpansionResourceDependencyTree> {

  private File rootDirectory;


  /**
   * Produces one tree per returned file, in the order of the file list, so an empty listing gives
   * an empty list. An IOException from any file stops the scan and propagates, and the trees read
   * so far are discarded.
   */
  public List<ExpansionResourceDependencyTree> importAllFromDirectory(File rootDirectory)
      throws IOException {
    List<ExpansionResourceDependencyTree> expansionResourceDependencyTreeList = new ArrayList<>();
    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      ExpansionResourceDependencyTree expansionResourceDependencyTree = importFromFile(file);
      expansionResourceDependencyTreeList.add(expansionResourceDependencyTree);
    }
    return expansionResourceDependencyTreeList;
  }

  @Override
  public ExpansionResourceDependencyTree importFromDirectory(File rootFile) throws IOException {
    ExpansionResourceDependencyTree expansionResourceDependencyTree = importFromFile(rootFile);
    rootDirectory = rootFile.getParentFile();
    importDirectoryElements(expansionResourceDependencyTree);
    return expansionResourceDependencyTree;
  }

  @Override
  public ExpansionResourceDependencyTree importFromFile(File file) throws IOException {
    // try-with-resources closes the stream whether parsing returns or throws.
    try (InputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public ExpansionResourceDependencyTree importFromFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    ExpansionResourceDependencyXmlToTree expansionResourceDependencyXmlToTree =
        new ExpansionResourceDependencyXmlToTree();
    // The root element is converted directly, with no check of its tag name, unlike the group path
    // below.
    return expansionResourceDependencyXmlToTree.importFull(document.getDocumentElement());
  }

  @Override
  public List<ExpansionResourceDependencyTree> importFromGroupFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();
    // The root tag must be "expansionResourceDependencys" before any child is converted.
    XmlElementReader.assertElement("expansionResourceDependencys", rootElement);

    List<ExpansionResourceDependencyTree> expansionResourceDependencyTreeList = new ArrayList<>();
    // One converter serves every child because its only state is the final parent reference.
    ExpansionResourceDependencyXmlToTree expansionResourceDependencyXmlToTree =
        new ExpansionResourceDependencyXmlToTree();
    for (Element element : XmlElementReader.getChildElements(rootElement)) {
      ExpansionResourceDependencyTree expansionResourceDependencyTree =
          expansionResourceDependencyXmlToTree.importFull(element);
      expansionResourceDependencyTreeList.add(expansionResourceDependencyTree);
    }
    return expansionResourceDependencyTreeList;
  }

  private void importDirectoryElements(ExpansionResourceDependencyTree expansionResourceDependencyTree) throws IOException {
  }

  @Override
  public String getModelSubDirectory() {
    // Same name as the group root tag and as the group file the writer produces.
    return "expansionResourceDependencys";
  }

}
