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

/**
 * Reads connector technology trees from single .xml files, directories of files, or one group
 * file.
 */
public class ConnectorTechnologyXmlReader implements XmlReader<ConnectorTechnologyTree> {

  /** parent directory of the last imported root file */
  private File rootDirectory;


  // region [connectorTechnologyData] import plurals

  /** Entry point.  from .xml files into in-memory data model. */
  public List<ConnectorTechnologyTree> importAllFromDirectory(File rootDirectory)
  throws IOException {
    List<ConnectorTechnologyTree> connectorTechnologyTreeList = new ArrayList<>();

    // Each .xml file returned by ModelDirectories.getElementFiles becomes one tree, added in the
    // order the files are listed.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      ConnectorTechnologyTree connectorTechnologyTree = importFromFile(file);
      connectorTechnologyTreeList.add(connectorTechnologyTree);
    }

    return connectorTechnologyTreeList;
  }

  // endregion [connectorTechnologyData] import plurals


  // region [connectorTechnologyData] import from XML Document entry-points

  /** Entry point.  from .xml root file to in-memory connectorTechnologyData tree. */
  @Override
  public ConnectorTechnologyTree importFromDirectory(File rootFile)
  throws IOException {

    ConnectorTechnologyTree connectorTechnologyTree = importFromFile(rootFile);

    // This is set only after the root file parses, so a parse failure leaves the previous value.
    // It must be set before importDirectoryElements runs.
    rootDirectory = rootFile.getParentFile();
    importDirectoryElements(connectorTechnologyTree);

    return connectorTechnologyTree;
  }

  @Override
  public ConnectorTechnologyTree importFromFile(File file)
  throws IOException {
    // try-with-resources closes the file even when parsing throws.
    try (InputStream inputStream = new FileInputStream(file)) {
      return importFromFile(inputStream);
    }
  }

  /** Entry point.  from .xml stream to in-memory data model. */
  @Override
  public ConnectorTechnologyTree importFromFile(InputStream inputStream) {

    Document document = new DocumentReader().readDocument(inputStream);

    // convert xml to tree
    ConnectorTechnologyXmlToTree connectorTechnologyXmlToTree = new ConnectorTechnologyXmlToTree();
    // The no-argument converter gives the tree no parent data ref.
    return connectorTechnologyXmlToTree
            .importFull(document.getDocumentElement());
  }


  @Override
  public List<ConnectorTechnologyTree> importFromGroupFile(InputStream inputStream) {

    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();

    // The root tag must be connectorTechnologys, the same name the writer uses for group files.
    XmlElementReader.assertElement("connectorTechnologys", rootElement);

    List<ConnectorTechnologyTree> connectorTechnologyTreeList = new ArrayList<>();

    // convert xml to connectorTechnologyData tree

    ConnectorTechnologyXmlToTree connectorTechnologyXmlToTree = new ConnectorTechnologyXmlToTree();

    // import each ConnectorTechnology from grouping file
    for (Element element : XmlElementReader.getChildElements(rootElement)) {
      ConnectorTechnologyTree connectorTechnologyTree = connectorTechnologyXmlToTree
              .importFull(element);
      connectorTechnologyTreeList.add(connectorTechnologyTree);
    }

    return connectorTechnologyTreeList;
  }

  // endregion [connectorTechnologyData] import from XML Document entry-points


  // region [directory traversal] by content type folder import

  private void importDirectoryElements(ConnectorTechnologyTree connectorTechnologyTree)
  throws IOException {
  }

  // endregion [directory traversal]


  // region [directory traversal] get sub-element directory

  @Override
  public String getModelSubDirectory() {
    // The sub-directory name matches the group root tag and the group file basename.
    return "connectorTechnologys";
  }

  // endregion [directory traversal]
}
