/*
 * Writes TemplateTestTree models as XML, either to files under a root directory or to standard
 * output. Each export builds a fresh ElementBuilder, converts the tree with TemplateTestTreeToXml
 * in full or kernel form, makes the result the document root and passes the document to
 * DocumentWriter. The optional clean flag deletes the whole root directory before writing, and
 * writing recreates the directory if it is missing. File names are the tree name plus ".xml".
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

public class TemplateTestXmlWriter implements ModelWriter<TemplateTestTree> {

  private final File rootDirectory;

  public TemplateTestXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(Collection<TemplateTestTree> templateTestTrees, boolean clean) {
    // Deletes the entire root directory, including files this writer did not produce; writeToFile
    // recreates it afterwards.
    if (clean) {
      cleanDir();
    }

    // Each tree gets its own file named after the tree, so two trees with the same name target the
    // same file.
    for (TemplateTestTree templateTestTree : templateTestTrees) {
      exportAsFile(templateTestTree);
    }
  }

  public void exportAsDirectory(TemplateTestTree templateTestTree, boolean clean) {
    if (clean) {
      cleanDir();
    }
    String basename = templateTestTree.getName();
    // Writes only the kernel form, whereas exportAsFile writes the full form.
    writeToFile(getKernelDocument(templateTestTree), basename, this.rootDirectory);
    exportDirectoryElements(templateTestTree);
  }

  public void exportAsFile(TemplateTestTree templateTestTree) {
    String basename = templateTestTree.getName();
    writeToFile(getFullDocument(templateTestTree), basename, this.rootDirectory);
  }

  public void exportToStdout(TemplateTestTree templateTestTree) {
    writeToStdout(getFullDocument(templateTestTree));
  }

  public void exportAsGroupFile(List<TemplateTestTree> templateTestTreeList) {
    // One builder is shared by all trees, so every element is created by the same builder whose
    // document is written at the end.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("templateTests");
    for (TemplateTestTree templateTestTree : templateTestTreeList) {
      Element element = new TemplateTestTreeToXml(elementBuilder).exportFull(templateTestTree);
      rootElement.appendChild(element);
    }
    // Uses a fixed name, so the group always lands in rootDirectory/templateTests.xml.
    writeToFile(asDocument(elementBuilder, rootElement), "templateTests", this.rootDirectory);
  }

  private Document getKernelDocument(TemplateTestTree templateTestTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new TemplateTestTreeToXml(elementBuilder).exportKernel(templateTestTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(TemplateTestTree templateTestTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new TemplateTestTreeToXml(elementBuilder).exportFull(templateTestTree);
    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(TemplateTestTree templateTestTree) {

  }

  private void cleanDir() {
    DirUtil.deleteDirectory(this.rootDirectory);
  }

  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  /**
   * For example, basename "login" and directory d produce the file d/login.xml; the directory is
   * created first if absent.
   */
  private void writeToFile(Document document, String basename, File directory) {
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // The root must be set before the document is fetched, or the document would not contain the
    // element.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }

}
