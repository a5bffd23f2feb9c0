/*
 * Writes task access right trees as XML files under a root directory, or to standard output. Each
 * public export builds a DOM tree through a fresh ElementBuilder with TaskAccessRightTreeToXml,
 * makes that element the builder's document root, and hands the document to DocumentWriter.
 * Exports that take a clean flag delete the whole root directory first. Every file write recreates
 * the directory, so writing still works after a clean.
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

public class TaskAccessRightXmlWriter implements ModelWriter<TaskAccessRightTree> {
  /**
   * Target directory for every file write; cleanDir deletes this whole directory.
   */
  private final File rootDirectory;

  public TaskAccessRightXmlWriter(File rootDirectory) {
    super();
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(Collection<TaskAccessRightTree> taskAccessRightTrees, boolean clean) {
    // Cleaning runs once, before any tree is written, so files written in the same call are not
    // removed.
    if (clean) {
      cleanDir();
    }
    for (TaskAccessRightTree taskAccessRightTree : taskAccessRightTrees) {
      exportAsFile(taskAccessRightTree);
    }
  }

  /**
   * Writes only the kernel export of the tree to "<name>.xml"; exportDirectoryElements adds
   * nothing more.
   */
  public void exportAsDirectory(TaskAccessRightTree taskAccessRightTree, boolean clean) {
    if (clean) {
      cleanDir();
    }
    String basename = taskAccessRightTree.getName();
    writeToFile(getKernelDocument(taskAccessRightTree), basename, rootDirectory);
    exportDirectoryElements(taskAccessRightTree);
  }

  /**
   * Writes the full export of one tree to "<name>.xml" in the root directory, e.g. a tree named
   * "admin" gives "admin.xml"; a second tree with the same name overwrites it.
   */
  public void exportAsFile(TaskAccessRightTree taskAccessRightTree) {
    String basename = taskAccessRightTree.getName();
    writeToFile(getFullDocument(taskAccessRightTree), basename, rootDirectory);
  }

  public void exportToStdout(TaskAccessRightTree taskAccessRightTree) {
    writeToStdout(getFullDocument(taskAccessRightTree));
  }

  /**
   * One shared ElementBuilder is used for all trees, so every child element belongs to the same
   * document as the "taskAccessRights" root. The result goes to "taskAccessRights.xml"; an empty
   * list gives a root with no children.
   */
  public void exportAsGroupFile(List<TaskAccessRightTree> taskAccessRightTreeList) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("taskAccessRights");
    for (TaskAccessRightTree taskAccessRightTree : taskAccessRightTreeList) {
      Element element = new TaskAccessRightTreeToXml(elementBuilder).exportFull(taskAccessRightTree);
      rootElement.appendChild(element);
    }
    writeToFile(asDocument(elementBuilder, rootElement), "taskAccessRights", rootDirectory);
  }

  private Document getKernelDocument(TaskAccessRightTree taskAccessRightTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new TaskAccessRightTreeToXml(elementBuilder).exportKernel(taskAccessRightTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(TaskAccessRightTree taskAccessRightTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new TaskAccessRightTreeToXml(elementBuilder).exportFull(taskAccessRightTree);
    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(TaskAccessRightTree taskAccessRightTree) {
    //nothing to do here
  }

  private void cleanDir() {
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document) { new DocumentWriter().writeDocument(document, System.out); }

  private void writeToFile(Document document, String basename, File directory) {
    // Needed because cleanDir may just have deleted the directory.
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // The element must be set as the builder's root before getDocument returns a document
    // containing it.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }

}
