/*
 * Writes TaskOptionTypeTree objects as XML files under a fixed root directory, or to standard
 * output. Every path builds a DOM document through ElementBuilder and TaskOptionTypeTreeToXml.
 * Standalone files, group files and stdout use exportFull, while exportAsDirectory uses
 * exportKernel. Documents land in the root directory as <basename>.xml, where the basename is the
 * tree's name or, for a group file, taskOptionTypes. Passing clean=true deletes the whole root
 * directory first, and writeToFile recreates it before each write.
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

public class TaskOptionTypeXmlWriter implements ModelWriter<TaskOptionTypeTree> {

  private final File rootDirectory;


  public TaskOptionTypeXmlWriter(File rootDirectory) {

    super();

    this.rootDirectory = rootDirectory;
  }


  public void exportAsFiles(Collection<TaskOptionTypeTree> taskOptionTypeTrees, boolean clean) {

    // The directory is deleted once, before any file is written, so every file written later in
    // the same call is kept.
    if (clean) {

      cleanDir();
    }

    // Each tree goes to its own file named after the tree, so two trees with the same name target
    // the same path.
    for (TaskOptionTypeTree taskOptionTypeTree : taskOptionTypeTrees) {

      exportAsFile(taskOptionTypeTree);
    }
  }


  public void exportAsDirectory(TaskOptionTypeTree taskOptionTypeTree, boolean clean) {

    if (clean) {

      cleanDir();
    }

    // For a tree named retry, the kernel document goes to retry.xml in the root directory.
    String basename = taskOptionTypeTree.getName();

    writeToFile(getKernelDocument(taskOptionTypeTree), basename, this.rootDirectory);

    exportDirectoryElements(taskOptionTypeTree);
  }


  public void exportAsFile(TaskOptionTypeTree taskOptionTypeTree) {

    String basename = taskOptionTypeTree.getName();

    File directory = this.rootDirectory;

    Document document = getFullDocument(taskOptionTypeTree);

    writeToFile(document, basename, directory);
  }


  public void exportToStdout(TaskOptionTypeTree taskOptionTypeTree) {

    Document document = getFullDocument(taskOptionTypeTree);

    writeToStdout(document);
  }


  /**
   * Does not clean the root directory, and the only file it writes is taskOptionTypes.xml.
   */
  public void exportAsGroupFile(List<TaskOptionTypeTree> taskOptionTypeTreeList) {

    // A single builder creates the root and every child element, so all of them come from the
    // builder that produces the final document.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    Element rootElement = elementBuilder.createElement("taskOptionTypes");

    for (TaskOptionTypeTree taskOptionTypeTree : taskOptionTypeTreeList) {

      TaskOptionTypeTreeToXml treeToXml = new TaskOptionTypeTreeToXml(elementBuilder);

      Element element = treeToXml.exportFull(taskOptionTypeTree);

      rootElement.appendChild(element);
    }

    Document document = asDocument(elementBuilder, rootElement);

    String basename = "taskOptionTypes";

    File parentDir = this.rootDirectory;

    writeToFile(document, basename, parentDir);
  }


  /**
   * The kernel form comes from exportKernel and is used only by exportAsDirectory, while
   * getFullDocument below uses exportFull.
   */
  private Document getKernelDocument(TaskOptionTypeTree taskOptionTypeTree) {

    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    TaskOptionTypeTreeToXml treeToXml = new TaskOptionTypeTreeToXml(elementBuilder);

    Element rootElement = treeToXml.exportKernel(taskOptionTypeTree);

    return asDocument(elementBuilder, rootElement);
  }


  private Document getFullDocument(TaskOptionTypeTree taskOptionTypeTree) {

    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    TaskOptionTypeTreeToXml treeToXml = new TaskOptionTypeTreeToXml(elementBuilder);

    Element rootElement = treeToXml.exportFull(taskOptionTypeTree);

    return asDocument(elementBuilder, rootElement);
  }


  private void exportDirectoryElements(TaskOptionTypeTree taskOptionTypeTree) {
  }


  private void cleanDir() {
    DirUtil.deleteDirectory(this.rootDirectory);
  }


  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }


  private void writeToFile(Document document, String basename, File directory) {

    // Needed because cleanDir may have just removed the root directory.
    DirUtil.ensureDirectoryExists(directory);

    File file = new File(directory, basename + ".xml");

    new DocumentWriter().writeDocument(document, file);
  }


  /**
   * Installs the root element on the builder and returns that builder's document, so callers pass
   * an element made by the same builder.
   */
  private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {

    elementBuilder.setRootElement(rootElement);

    return elementBuilder.getDocument();
  }
}
