/*
 * Writes TaskOptionTree objects as XML under a fixed root directory, or to standard output.
 * Documents are built with ElementBuilder and TaskOptionTreeToXml, using exportFull for single
 * files, group files and stdout, and exportKernel for exportAsDirectory. Each file is
 * <basename>.xml in the root directory, named after the tree or taskOptions for a group file. With
 * clean=true the whole root directory is deleted first, and writeToFile recreates it before
 * writing.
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

public class TaskOptionXmlWriter implements ModelWriter<TaskOptionTree> {

  private final File rootDirectory;


  public TaskOptionXmlWriter(File rootDirectory) {

    super();

    this.rootDirectory = rootDirectory;
  }


  public void exportAsFiles(Collection<TaskOptionTree> taskOptionTrees, boolean clean) {

    // The root directory is deleted once, before the loop, so files written by this same call
    // survive.
    if (clean) {

      cleanDir();
    }

    // Each tree gets its own file named after it, so trees sharing a name write to the same path.
    for (TaskOptionTree taskOptionTree : taskOptionTrees) {

      exportAsFile(taskOptionTree);
    }
  }


  public void exportAsDirectory(TaskOptionTree taskOptionTree, boolean clean) {

    if (clean) {

      cleanDir();
    }

    // A tree named timeout produces timeout.xml in the root directory, holding only the kernel
    // form.
    String basename = taskOptionTree.getName();

    writeToFile(getKernelDocument(taskOptionTree), basename, this.rootDirectory);

    exportDirectoryElements(taskOptionTree);
  }


  public void exportAsFile(TaskOptionTree taskOptionTree) {

    String basename = taskOptionTree.getName();

    File directory = this.rootDirectory;

    Document document = getFullDocument(taskOptionTree);

    writeToFile(document, basename, directory);
  }


  public void exportToStdout(TaskOptionTree taskOptionTree) {

    Document document = getFullDocument(taskOptionTree);

    writeToStdout(document);
  }


  /**
   * Leaves other files in place and writes only taskOptions.xml.
   */
  public void exportAsGroupFile(List<TaskOptionTree> taskOptionTreeList) {

    // The same builder creates the root and each child element, so every element comes from the
    // builder whose document is returned.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    Element rootElement = elementBuilder.createElement("taskOptions");

    for (TaskOptionTree taskOptionTree : taskOptionTreeList) {

      TaskOptionTreeToXml treeToXml = new TaskOptionTreeToXml(elementBuilder);

      Element element = treeToXml.exportFull(taskOptionTree);

      rootElement.appendChild(element);
    }

    Document document = asDocument(elementBuilder, rootElement);

    String basename = "taskOptions";

    File parentDir = this.rootDirectory;

    writeToFile(document, basename, parentDir);
  }


  /**
   * Only exportAsDirectory uses this kernel form, and the other export paths use getFullDocument.
   */
  private Document getKernelDocument(TaskOptionTree taskOptionTree) {

    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    TaskOptionTreeToXml treeToXml = new TaskOptionTreeToXml(elementBuilder);

    Element rootElement = treeToXml.exportKernel(taskOptionTree);

    return asDocument(elementBuilder, rootElement);
  }


  private Document getFullDocument(TaskOptionTree taskOptionTree) {

    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    TaskOptionTreeToXml treeToXml = new TaskOptionTreeToXml(elementBuilder);

    Element rootElement = treeToXml.exportFull(taskOptionTree);

    return asDocument(elementBuilder, rootElement);
  }


  private void exportDirectoryElements(TaskOptionTree taskOptionTree) {
  }


  private void cleanDir() {
    DirUtil.deleteDirectory(this.rootDirectory);
  }


  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }


  private void writeToFile(Document document, String basename, File directory) {

    // Required because cleanDir may have removed the directory just before.
    DirUtil.ensureDirectoryExists(directory);

    File file = new File(directory, basename + ".xml");

    new DocumentWriter().writeDocument(document, file);
  }


  /**
   * Sets the root element on the builder and returns the builder's document, so the element must
   * come from the same builder.
   */
  private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {

    elementBuilder.setRootElement(rootElement);

    return elementBuilder.getDocument();
  }
}
