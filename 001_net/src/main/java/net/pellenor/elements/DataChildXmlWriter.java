/*
 * Writes DataChildTree objects as XML files under a fixed root directory, either one file per tree
 * named after the tree or a single dataChilds.xml group file. Each document is built with a fresh
 * ElementBuilder, converted by DataChildTreeToXml, set as the builder's root, and written by
 * DocumentWriter. The clean flag deletes the whole root directory first, and writeToFile recreates
 * the directory on each write.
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

public class DataChildXmlWriter implements ModelWriter<DataChildTree> {

  private final File rootDirectory;

  public DataChildXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(Collection<DataChildTree> dataChildTrees, boolean clean) {
    // Deletes everything under rootDirectory before writing, including files that this call did
    // not produce.
    if (clean) {
      cleanDir();
    }

    for (DataChildTree dataChildTree : dataChildTrees) {
      exportAsFile(dataChildTree);
    }
  }

  public void exportAsDirectory(DataChildTree dataChildTree, boolean clean) {
    if (clean) {
      cleanDir();
    }

    // The tree's name is the file basename, so trees with the same name write to the same path,
    // and the default empty name gives ".xml".
    String basename = dataChildTree.getName();

    Document document = getKernelDocument(dataChildTree);
    writeToFile(document, basename, rootDirectory);
    exportDirectoryElements(dataChildTree);
  }

  public void exportAsFile(DataChildTree dataChildTree) {
    String basename = dataChildTree.getName();

    Document document = getFullDocument(dataChildTree);
    writeToFile(document, basename, rootDirectory);
  }

  public void exportToStdout(DataChildTree dataChildTree) {

    Document document = getFullDocument(dataChildTree);
    writeToStdout(document);
  }

  public void exportAsGroupFile(List<DataChildTree> dataChildTreeList) {
    // One builder serves the whole group, so every child element is created in the same DOM
    // document it is appended to.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    Element rootElement = elementBuilder.createElement("dataChilds");
    for (DataChildTree dataChildTree : dataChildTreeList) {
      Element element = new DataChildTreeToXml(elementBuilder).exportFull(dataChildTree);
      rootElement.appendChild(element);
    }

    // The root tag and file name dataChilds match what DataChildXmlReader.importFromGroupFile
    // checks for.
    writeToFile(asDocument(elementBuilder, rootElement), "dataChilds", rootDirectory);

  }

  private Document getKernelDocument(DataChildTree dataChildTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    Element rootElement = new DataChildTreeToXml(elementBuilder).exportKernel(dataChildTree);

    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(DataChildTree dataChildTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    Element rootElement = new DataChildTreeToXml(elementBuilder).exportFull(dataChildTree);

    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(DataChildTree dataChildTree) {

  }

  private void cleanDir() {
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  private void writeToFile(Document document, String basename, File directory) {
    // Needed after cleanDir, which removes the directory.
    DirUtil.ensureDirectoryExists(directory);

    File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // Sets the element as the document root; getDocument is called only after this, so the
    // returned document contains it.
    elementBuilder.setRootElement(element);

    return elementBuilder.getDocument();
  }

}
