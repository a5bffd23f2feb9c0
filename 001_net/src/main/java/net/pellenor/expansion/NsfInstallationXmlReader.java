/*
 * Reads NsfInstallationTree objects from XML. A single file or stream holds one installation, and
 * a group stream holds several under an 'nsfInstallations' root. A directory import reads the root
 * file, then loads expander config files from the models in the root file's parent directory. Each
 * path parses a DOM document and hands elements to NsfInstallationXmlToTree.importFull.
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

public class NsfInstallationXmlReader implements XmlReader<NsfInstallationTree> {
  /**
   * importFromDirectory sets this to the parent of the root file and importDirectoryElements reads
   * it; because the field is shared, one reader should not run two directory imports at once.
   */
  private File rootDirectory;

  public NsfInstallationXmlReader() {
    super();
  }

  /**
   * Imports each .xml element file under the directory as a standalone installation; unlike
   * importFromDirectory, it does not call importDirectoryElements.
   */
  public List<NsfInstallationTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<NsfInstallationTree> nsfInstallationTreeList = new ArrayList<>();
    List<File> nsfInstallationFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");
    for (File file: nsfInstallationFiles) {
      NsfInstallationTree nsfInstallationTree = this.importFromFile(file);
      nsfInstallationTreeList.add(nsfInstallationTree);
    }
    return nsfInstallationTreeList;
  }

  @Override
  public NsfInstallationTree importFromDirectory(File rootFile) throws IOException {
    NsfInstallationTree nsfInstallationTree = this.importFromFile(rootFile);
    // This must be set before importDirectoryElements runs, because that method reads it.
    this.rootDirectory = rootFile.getParentFile();
    this.importDirectoryElements(nsfInstallationTree);
    return nsfInstallationTree;
  }

  @Override
  public NsfInstallationTree importFromFile(File file) throws IOException {
    // try-with-resources closes the stream whether parsing succeeds or throws.
    try(FileInputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  @Override
  public NsfInstallationTree importFromFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    NsfInstallationXmlToTree nsfInstallationXmlToTree = new NsfInstallationXmlToTree();
    return nsfInstallationXmlToTree.importFull(document.getDocumentElement());
  }

  @Override
  public List<NsfInstallationTree> importFromGroupFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();
    // Checks that the root is 'nsfInstallations', then reads each child element as one
    // installation, in document order.
    XmlElementReader.assertElement("nsfInstallations", rootElement);

    List<NsfInstallationTree> nsfInstallationTreeList = new ArrayList<>();
    NsfInstallationXmlToTree nsfInstallationXmlToTree = new NsfInstallationXmlToTree();
    for (Element nsfInstallation: XmlElementReader.getChildElements(rootElement)) {
      NsfInstallationTree nsfInstallationTree = nsfInstallationXmlToTree.importFull(nsfInstallation);
      nsfInstallationTreeList.add(nsfInstallationTree);
    }
    return nsfInstallationTreeList;
  }

  private void importDirectoryElements(NsfInstallationTree nsfInstallationTree) throws IOException {
    ExpanderConfigFileXmlReader expanderConfigFileXmlReader = new ExpanderConfigFileXmlReader();
    // Replaces the tree's expander config file list with the models loaded from rootDirectory.
    nsfInstallationTree.setExpanderConfigFiles(ModelDirectories.importAllModels(this.rootDirectory, expanderConfigFileXmlReader));
  }

  @Override
  public String getModelSubDirectory() {
    return "nsfInstallations";
  }
}
