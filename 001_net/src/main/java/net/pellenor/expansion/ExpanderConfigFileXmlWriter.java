/*
 * Serializes ExpanderConfigFileTree objects as XML under one root directory: one <name>.xml file
 * per tree, a single expanderConfigFiles.xml group file, or standard output. Each export builds a
 * fresh ElementBuilder, lets ExpanderConfigFileTreeToXml turn the tree into a root element, wraps
 * that element in a document and hands it to DocumentWriter. Passing clean=true deletes the whole
 * root directory first, so files from earlier exports disappear. writeToFile recreates the
 * directory before every write.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Write ExpanderConfigFile to disk.
 */
public class ExpanderConfigFileXmlWriter implements ModelWriter<ExpanderConfigFileTree> {
  /**
   * Target directory for every file write, fixed at construction.
   */
  private final File rootDirectory;

  public ExpanderConfigFileXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(Collection<ExpanderConfigFileTree> expanderConfigFileTrees, boolean clean) {
    if (clean) {
      cleanDir();
    }
    for (ExpanderConfigFileTree expanderConfigFileTree : expanderConfigFileTrees) {
      exportAsFile(expanderConfigFileTree);
    }
  }

  /**
   * Unlike exportAsFile, this writes the kernel export of the tree rather than the full one, still
   * to <name>.xml in rootDirectory.
   */
  public void exportAsDirectory(ExpanderConfigFileTree expanderConfigFileTree, boolean clean) {
    if (clean) {
      cleanDir();
    }
    String basename = expanderConfigFileTree.getName();
    writeToFile(getKernelDocument(expanderConfigFileTree), basename, rootDirectory);
    exportDirectoryElements(expanderConfigFileTree);
  }

  /**
   * The file name comes from the tree's name, so two trees with the same name map to the same
   * path; for example, name "core" gives core.xml.
   */
  public void exportAsFile(ExpanderConfigFileTree expanderConfigFileTree) {
    String basename = expanderConfigFileTree.getName();
    writeToFile(getFullDocument(expanderConfigFileTree), basename, rootDirectory);
  }

  public void exportToStdout(ExpanderConfigFileTree expanderConfigFileTree) {
    writeToStdout(getFullDocument(expanderConfigFileTree));
  }

  public void exportAsGroupFile(List<ExpanderConfigFileTree> expanderConfigFileTreeList) {
    // One builder is shared by the whole loop so that every child element belongs to the same DOM
    // document as the root it is appended to.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("expanderConfigFiles");

    for (ExpanderConfigFileTree expanderConfigFileTree : expanderConfigFileTreeList) {
      Element element = new ExpanderConfigFileTreeToXml(elementBuilder).exportFull(expanderConfigFileTree);
      rootElement.appendChild(element);
    }

    writeToFile(asDocument(elementBuilder, rootElement), "expanderConfigFiles", rootDirectory);
  }

  private Document getKernelDocument(ExpanderConfigFileTree expanderConfigFileTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ExpanderConfigFileTreeToXml(elementBuilder).exportKernel(expanderConfigFileTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(ExpanderConfigFileTree expanderConfigFileTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ExpanderConfigFileTreeToXml(elementBuilder).exportFull(expanderConfigFileTree);
    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(ExpanderConfigFileTree expanderConfigFileTree) {
  }

  /** Delete rootDirectory and its contents. */
  private void cleanDir() {
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  private void writeToFile(Document document, String basename, File directory) {
    // Needed because cleanDir may just have deleted the directory, or the directory may never have
    // existed.
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
    elementBuilder.setRootElement(rootElement);
    return elementBuilder.getDocument();
  }
}
