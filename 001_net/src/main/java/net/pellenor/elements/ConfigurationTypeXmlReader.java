/*
 * Reads ConfigurationTypeTree objects from XML. Input can be every .xml file under a directory,
 * one file or stream, or a group file. Each single element is parsed by a fresh
 * ConfigurationTypeXmlToTree with an empty parent reference. Group files must have a
 * "configurationTypes" root whose child elements are each parsed as one tree. This matches the
 * layout ConfigurationTypeXmlWriter.exportAsGroupFile writes.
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

public class ConfigurationTypeXmlReader
  implements XmlReader<ConfigurationTypeTree> {
  /**
   * Set only by importFromDirectory, to the parent of the file it read.
   */
  private File rootDirectory;

  public ConfigurationTypeXmlReader() {
  }

  public java.util.List<ConfigurationTypeTree> importAllFromDirectory(File rootDirectory)
    throws IOException {
    List<ConfigurationTypeTree> configurationTypeTreeList = new ArrayList<>();
    // Each matching file yields exactly one tree, in the order ModelDirectories returns them. An
    // IOException on any file aborts the whole import.
    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      ConfigurationTypeTree configurationTypeTree = importFromFile(file);
      configurationTypeTreeList.add(configurationTypeTree);
    }

    return configurationTypeTreeList;
  }

  public ConfigurationTypeTree importFromDirectory(File rootFile)
    throws IOException {
    ConfigurationTypeTree configurationTypeTree = importFromFile(rootFile);
    // The root directory is recorded after the file parses, so a failed read leaves it unchanged.
    this.rootDirectory = rootFile.getParentFile();
    importDirectoryElements(configurationTypeTree);
    return configurationTypeTree;
  }

  public ConfigurationTypeTree importFromFile(File file)
    throws IOException {
    // try-with-resources closes the stream even when parsing throws.
    try (InputStream in = new FileInputStream(file)) {
      return importFromFile(in);
    }
  }

  public ConfigurationTypeTree importFromFile(InputStream in) {
    Document document = new DocumentReader().readDocument(in);
    ConfigurationTypeXmlToTree configurationTypeXmlToTree = new ConfigurationTypeXmlToTree();

    return configurationTypeXmlToTree.importFull(document.getDocumentElement());
  }

  public List<ConfigurationTypeTree> importFromGroupFile(InputStream in) {
    Document document = new DocumentReader().readDocument(in);
    Element rootElement = document.getDocumentElement();
    // Fails unless the root tag is "configurationTypes".
    XmlElementReader.assertElement("configurationTypes", rootElement);
    List<ConfigurationTypeTree> configurationTypeTreeList = new ArrayList<>();
    ConfigurationTypeXmlToTree configurationTypeXmlToTree = new ConfigurationTypeXmlToTree();
    // Child elements are not checked by tag; each one is parsed as a configuration type.
    for (Element element : XmlElementReader.getChildElements(rootElement)) {
      ConfigurationTypeTree configurationTypeTree = configurationTypeXmlToTree.importFull(element);
      configurationTypeTreeList.add(configurationTypeTree);
    }
    return configurationTypeTreeList;
  }

  private void importDirectoryElements(ConfigurationTypeTree configurationTypeTree)
    throws IOException {
  }

  @Override
  public String getModelSubDirectory() {
    return "configurationTypes";
  }

}
