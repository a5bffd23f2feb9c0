/*
 * Writes dependency trees as XML files under a fixed root directory, or to standard output. Each
 * export builds a fresh ElementBuilder and converts the tree to full or kernel form with
 * ExpansionResourceDependencyTreeToXml. It then installs the result as the builder's root and
 * hands the document to DocumentWriter. Per-tree files are named after the tree's name plus
 * ".xml", while the group export puts all trees under one "expansionResourceDependencys" root.
 * With clean=true the whole root directory is deleted first, and writeToFile recreates it before
 * each write.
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

@SuppressWarnings("unused")
public class ExpansionResourceDependencyXmlWriter implements ModelWriter<ExpansionResourceDependencyTree> {

  private final File rootDirectory;

  public ExpansionResourceDependencyXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(Collection<ExpansionResourceDependencyTree> expansionResourceDependencyTrees, boolean clean) {
    // Cleaning happens before any write, so afterwards the directory holds only this call's files.
    // Trees with equal names write the same file, and the later one wins.
    if (clean) {
      cleanDir();
    }
    for (ExpansionResourceDependencyTree expansionResourceDependencyTree : expansionResourceDependencyTrees) {
      exportAsFile(expansionResourceDependencyTree);
    }
  }

  public void exportAsDirectory(ExpansionResourceDependencyTree expansionResourceDependencyTree, boolean clean) {
    if (clean) {
      cleanDir();
    }
    String basename = expansionResourceDependencyTree.getName();
    // The directory form writes the kernel document as the top-level file and hands nested parts
    // to exportDirectoryElements.
    writeToFile(getKernelDocument(expansionResourceDependencyTree), basename, rootDirectory);
    exportDirectoryElements(expansionResourceDependencyTree);
  }

  public void exportAsFile(ExpansionResourceDependencyTree expansionResourceDependencyTree) {
    String basename = expansionResourceDependencyTree.getName();
    // The single-file form writes the full document, so everything ends up in one "<name>.xml".
    writeToFile(getFullDocument(expansionResourceDependencyTree), basename, rootDirectory);
  }

  public void exportToStdout(ExpansionResourceDependencyTree expansionResourceDependencyTree) {
    writeToStdout(getFullDocument(expansionResourceDependencyTree));
  }

  public void exportAsGroupFile(List<ExpansionResourceDependencyTree> expansionResourceDependencyTreeList) {
    // A single builder serves the root and every converted child, so all appended elements come
    // from the same document.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

    Element rootElement = elementBuilder.createElement("expansionResourceDependencys");
    for (ExpansionResourceDependencyTree expansionResourceDependencyTree : expansionResourceDependencyTreeList) {
      Element element = new ExpansionResourceDependencyTreeToXml(elementBuilder).exportFull(expansionResourceDependencyTree);
      rootElement.appendChild(element);
    }
    // The file name matches the root tag, giving "expansionResourceDependencys.xml" in
    // rootDirectory.
    writeToFile(asDocument(elementBuilder, rootElement), "expansionResourceDependencys", rootDirectory);
  }

  private Document getKernelDocument(ExpansionResourceDependencyTree expansionResourceDependencyTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement =
        new ExpansionResourceDependencyTreeToXml(elementBuilder).exportKernel(expansionResourceDependencyTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(ExpansionResourceDependencyTree expansionResourceDependencyTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ExpansionResourceDependencyTreeToXml(elementBuilder).exportFull(expansionResourceDependencyTree);
    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(ExpansionResourceDependencyTree expansionResourceDependencyTree) {
  }

  private void cleanDir() {
    // Removes rootDirectory itself, including any files this writer did not create.
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  private void writeToFile(Document document, String basename, File directory) {
    // Recreates the directory on every write, because cleanDir may have just deleted it.
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // Call only after the root element is fully built. It sets the element as the document root
    // and then returns the builder's document.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }
}
