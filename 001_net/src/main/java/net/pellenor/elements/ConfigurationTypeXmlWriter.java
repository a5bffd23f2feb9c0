/*
 * Writes ConfigurationTypeTree objects as XML files under a fixed root directory. Output can be
 * one file per tree named after the tree, a single "configurationTypes" group file, or standard
 * output. Each document gets its own ElementBuilder: ConfigurationTypeTreeToXml builds the
 * element, it is set as that builder's root, and a DocumentWriter writes the result. A clean
 * option deletes the root directory first.
 */
package net.pellenor.elements;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConfigurationTypeXmlWriter
  implements ModelWriter<ConfigurationTypeTree> {
  private final File rootDirectory;

  public ConfigurationTypeXmlWriter(final File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(final Collection<ConfigurationTypeTree> configurationTypeTrees, boolean clean) {
    // Cleaning deletes the whole root directory, not just configuration type files, before any
    // tree is written.
    if (clean) cleanDir();
    for (ConfigurationTypeTree configurationTypeTree : configurationTypeTrees) {
      exportAsFile(configurationTypeTree);
    }
  }

  public void exportAsDirectory(final ConfigurationTypeTree configurationTypeTree, boolean clean) {
    if (clean) cleanDir();
    // The file name is the tree name. For example, a tree named "db" goes to db.xml, so two trees
    // with the same name overwrite each other.
    String basename = configurationTypeTree.getName();
    writeToFile(this.getKernelDocument(configurationTypeTree), basename, this.rootDirectory);
    this.exportDirectoryElements(configurationTypeTree);
  }

  public void exportAsFile(final ConfigurationTypeTree configurationTypeTree) {
    String basename = configurationTypeTree.getName();
    writeToFile(this.getFullDocument(configurationTypeTree), basename, this.rootDirectory);
  }

  public void exportToStdout(final ConfigurationTypeTree configurationTypeTree) {
    writeToStdout(this.getFullDocument(configurationTypeTree));
  }

  public void exportAsGroupFile(List<ConfigurationTypeTree> configurationTypeTreeList) {
    // One builder is shared by all elements so they belong to the same document as the root.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("configurationTypes");
    for (ConfigurationTypeTree configurationTypeTree : configurationTypeTreeList) {
      Element element = new ConfigurationTypeTreeToXml(elementBuilder).exportFull(configurationTypeTree);
      rootElement.appendChild(element);
    }
    // The group file always goes to configurationTypes.xml in the root directory.
    writeToFile(asDocument(elementBuilder, rootElement), "configurationTypes", this.rootDirectory);
  }

  private Document getKernelDocument(final ConfigurationTypeTree configurationTypeTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    ConfigurationTypeTreeToXml writer = new ConfigurationTypeTreeToXml(elementBuilder);
    Element rootElement = writer.exportKernel(configurationTypeTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(final ConfigurationTypeTree configurationTypeTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    ConfigurationTypeTreeToXml writer = new ConfigurationTypeTreeToXml(elementBuilder);
    Element rootElement = writer.exportFull(configurationTypeTree);
    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(final ConfigurationTypeTree configurationTypeTree) {
  }

  private void cleanDir() {
    DirUtil.deleteDirectory(this.rootDirectory);
  }

  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  private void writeToFile(Document document, String basename, File directory) {
    // Recreates the directory, which is needed after cleanDir has deleted it.
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // The element becomes the builder document's root before the document is returned.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }
}
