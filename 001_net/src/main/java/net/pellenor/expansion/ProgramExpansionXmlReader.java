/*
 * Reads ProgramExpansionTree objects from XML in three forms: a single file or stream whose root
 * element is one expansion, a directory of such files, or a group file whose root is
 * programExpansions with one child per expansion. Each form parses a DOM with DocumentReader and
 * hands elements to ProgramExpansionXmlToTree.importFull, which does the field mapping.
 * getModelSubDirectory names the model folder these files live in.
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

public class ProgramExpansionXmlReader implements XmlReader<ProgramExpansionTree> {
  private File rootDirectory;

  public ProgramExpansionXmlReader() {
  }

  /**
   * Produces one tree per ".xml" file that ModelDirectories.getElementFiles returns, in that
   * order; the first IOException propagates and the partial list is discarded.
   */
  public List<ProgramExpansionTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<ProgramExpansionTree> programExpansionTreeList = new ArrayList<>();

    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      ProgramExpansionTree programExpansionTree = importFromFile(file);
      programExpansionTreeList.add(programExpansionTree);
    }

    return programExpansionTreeList;
  }

  /**
   * rootFile is the expansion file itself; its parent folder is stored as rootDirectory before
   * importDirectoryElements runs.
   */
  @Override
  public ProgramExpansionTree importFromDirectory(File rootFile) throws IOException {
    ProgramExpansionTree programExpansionTree = importFromFile(rootFile);

    this.rootDirectory = rootFile.getParentFile();
    importDirectoryElements(programExpansionTree);

    return programExpansionTree;
  }

  @Override
  public ProgramExpansionTree importFromFile(File file) throws IOException {
    // try-with-resources closes the stream even when parsing throws.
    try (FileInputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public ProgramExpansionTree importFromFile(InputStream inputStream) {
    // importFull reads the children of the root element whatever that element's tag name is.
    Document document = new DocumentReader().readDocument(inputStream);

    ProgramExpansionXmlToTree programExpansionXmlToTree = new ProgramExpansionXmlToTree();
    return programExpansionXmlToTree.importFull(document.getDocumentElement());
  }

  @Override
  public List<ProgramExpansionTree> importFromGroupFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();

    // The group format must have a root named programExpansions; every child element, whatever its
    // tag, is then imported as one expansion.
    XmlElementReader.assertElement("programExpansions", rootElement);
    List<ProgramExpansionTree> programExpansionTreeList = new ArrayList<>();
    // One converter serves all children, since its only field is the final parent reference.
    ProgramExpansionXmlToTree programExpansionXmlToTree = new ProgramExpansionXmlToTree();

    for (Element element : XmlElementReader.getChildElements(rootElement)) {
      ProgramExpansionTree programExpansionTree = programExpansionXmlToTree.importFull(element);
      programExpansionTreeList.add(programExpansionTree);
    }

    return programExpansionTreeList;
  }

  private void importDirectoryElements(ProgramExpansionTree programExpansionTree) throws IOException {

  }

  @Override
  public String getModelSubDirectory() {
    return "programExpansions";
  }
}
