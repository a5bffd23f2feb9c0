/*
 * Parses XML into ExpanderConfigFileTree objects from a single file, an input stream, every .xml
 * file under a directory, or one group file. Each path ends with DocumentReader parsing the stream
 * and ExpanderConfigFileXmlToTree.importFull turning an element into a tree. The File overloads
 * only open the stream and delegate to the InputStream overload. Group files hold many trees as
 * children of one expanderConfigFiles root, which is the layout
 * ExpanderConfigFileXmlWriter.exportAsGroupFile produces.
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
 * Importer from a file structure, built as a tree with root of type {@link ExpanderConfigFileTree}.
 */
public class ExpanderConfigFileXmlReader implements XmlReader<ExpanderConfigFileTree> {
  private File rootDirectory;

  /**
   * Collects one tree per file returned by ModelDirectories.getElementFiles for the .xml suffix,
   * in that order. The first file that fails to open aborts the whole call with its IOException,
   * so no partial list is returned.
   */
  public List<ExpanderConfigFileTree> importAllFromDirectory(File rootDirectory) throws IOException {
    List<ExpanderConfigFileTree> expanderConfigFileTreeList = new ArrayList<>();

    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      ExpanderConfigFileTree expanderConfigFileTree = importFromFile(file);
      expanderConfigFileTreeList.add(expanderConfigFileTree);
    }

    return expanderConfigFileTreeList;
  }

  /**
   * @see XmlReader#importFromDirectory(File)
   */
  @Override
  public ExpanderConfigFileTree importFromDirectory(File rootFile) throws IOException {
    ExpanderConfigFileTree expanderConfigFileTree = importFromFile(rootFile);

    this.rootDirectory = rootFile.getParentFile();

    importDirectoryElements(expanderConfigFileTree);

    return expanderConfigFileTree;
  }

  /**
   * @see XmlReader#importFromFile(File)
   */
  @Override
  public ExpanderConfigFileTree importFromFile(File file) throws IOException {
    // try-with-resources closes the stream even when parsing throws.
    try (FileInputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  /** @see net.pellenor.io.XmlReader#importFromFile(InputStream) */
  @Override
  public ExpanderConfigFileTree importFromFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);

    ExpanderConfigFileXmlToTree expanderConfigFileXmlToTree = new ExpanderConfigFileXmlToTree();
    return expanderConfigFileXmlToTree.importFull(document.getDocumentElement());
  }

  /** Read XML model for list of {@link ExpanderConfigFileTree ExpanderConfigFileTrees} from stream. */
  @Override
  public List<ExpanderConfigFileTree> importFromGroupFile(InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();

    // The root must be the same expanderConfigFiles tag that the writer's group export emits; each
    // child element then becomes one tree, in document order.
    XmlElementReader.assertElement("expanderConfigFiles", rootElement);

    List<ExpanderConfigFileTree> expanderConfigFileTreeList = new ArrayList<>();
    ExpanderConfigFileXmlToTree expanderConfigFileXmlToTree = new ExpanderConfigFileXmlToTree();

    for (Element childElement : XmlElementReader.getChildElements(rootElement)) {
      ExpanderConfigFileTree expanderConfigFileTree = expanderConfigFileXmlToTree.importFull(childElement);
      expanderConfigFileTreeList.add(expanderConfigFileTree);
    }

    return expanderConfigFileTreeList;
  }

  private void importDirectoryElements(ExpanderConfigFileTree expanderConfigFileTree) throws IOException {

  }

  /**
   * Matches the root tag and file basename used for group files.
   */
  @Override
  public String getModelSubDirectory() {
    return "expanderConfigFiles";
  }
}
