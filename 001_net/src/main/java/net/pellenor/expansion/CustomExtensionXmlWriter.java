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
 * This class is part of a set of classes that combine to implement the CustomExtension feature, and to provide a solution
 * to the problem of loading objects out of XML files where objects contains links to other objects.<br/>
 *<br/>
 */
public class CustomExtensionXmlWriter implements ModelWriter<CustomExtensionTree> {
  private final File rootDirectory;

  public CustomExtensionXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  /* Public interface API. */
  @Override
  public void exportAsFiles(Collection<CustomExtensionTree> customExtensionTrees, boolean clean) {
    // Cleaning deletes the whole root directory first, including files for trees not in this
    // collection.
    if (clean) {
      cleanDir();
    }
    for (CustomExtensionTree customExtensionTree: customExtensionTrees) {
      exportAsFile(customExtensionTree);
    }
  }

  /**
   * Exports the object as a directory, writing its kernel document and its directory elements.
   */
  public void exportAsDirectory(CustomExtensionTree customExtensionTree, boolean clean) {
    if (clean) {
      cleanDir();
    }
    // The file is named after the tree. For example, name "foo" gives "foo.xml" in the root
    // directory. Trees with equal names overwrite each other.
    String basename = customExtensionTree.getName();
    writeToFile(getKernelDocument(customExtensionTree), basename, rootDirectory);
    exportDirectoryElements(customExtensionTree);
  }

  /**
   * Exports this object as a file, without any child elements.
   */
  public void exportAsFile(CustomExtensionTree customExtensionTree) {
    String basename = customExtensionTree.getName();
    writeToFile(getFullDocument(customExtensionTree), basename, rootDirectory);
  }

  /**
   * Exports this object to stdout, without any child elements.
   */
  public void exportToStdout(CustomExtensionTree customExtensionTree) {
    writeToStdout(getFullDocument(customExtensionTree));
  }

  /**
   * Exports a collection of objects to a group file. Unlike {@link #exportAsFiles(Collection, boolean)}, this
   * method of export places all elements in the same file.
   */
  public void exportAsGroupFile(List<CustomExtensionTree> customExtensionTreeList) {
    // One builder is shared so that every child element belongs to the same document as the root.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("customExtensions");
    for (CustomExtensionTree customExtensionTree : customExtensionTreeList) {
      Element element = new CustomExtensionTreeToXml(elementBuilder).exportFull(customExtensionTree);
      rootElement.appendChild(element);
    }
    // Always written as "customExtensions.xml" in the root directory. importFromGroupFile reads it
    // back and expects this root tag.
    writeToFile(asDocument(elementBuilder, rootElement), "customExtensions", rootDirectory);
  }

  /* Internal implementation. */
  private Document getKernelDocument(CustomExtensionTree customExtensionTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new CustomExtensionTreeToXml(elementBuilder).exportKernel(customExtensionTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(CustomExtensionTree customExtensionTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new CustomExtensionTreeToXml(elementBuilder).exportFull(customExtensionTree);
    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(CustomExtensionTree customExtensionTree) {
  }

  private void cleanDir() {
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  private void writeToFile(Document document, String basename, File directory) {
    // Creates the directory if it is missing, so writing still works after cleanDir has removed
    // it.
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename+ "." +"xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // The root must be set on the builder before its document is fetched.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }
}
