/*
 * Writes ProgramExpansionTree objects as XML under rootDirectory, each in a file named after the
 * tree's name plus ".xml", or to standard output. Each document is built with a fresh
 * ElementBuilder and filled by ProgramExpansionTreeToXml. asDocument then makes the element the
 * builder's root, and DocumentWriter serializes the result. The group form places all trees under
 * one programExpansions root in programExpansions.xml, the same layout the group reader expects.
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

public class ProgramExpansionXmlWriter implements ModelWriter<ProgramExpansionTree> {
  private final File rootDirectory;

  public ProgramExpansionXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(Collection<ProgramExpansionTree> programExpansionTrees, boolean clean) {
    if (clean) {
      cleanDir();
    }

    for (ProgramExpansionTree programExpansionTree : programExpansionTrees) {
      exportAsFile(programExpansionTree);
    }
  }

  /**
   * Writes the kernel document as name.xml, then calls exportDirectoryElements for the tree.
   */
  public void exportAsDirectory(ProgramExpansionTree programExpansionTree, boolean clean) {
    if (clean) {
      cleanDir();
    }

    String basename = programExpansionTree.getName();

    writeToFile(getKernelDocument(programExpansionTree), basename, rootDirectory);
    exportDirectoryElements(programExpansionTree);
  }

  public void exportAsFile(ProgramExpansionTree programExpansionTree) {
    String basename = programExpansionTree.getName();
    writeToFile(getFullDocument(programExpansionTree), basename, this.rootDirectory);
  }

  public void exportToStdout(ProgramExpansionTree programExpansionTree) {
    writeToStdout(getFullDocument(programExpansionTree));
  }

  /**
   * A single builder is shared so every element belongs to the same document as the root; this
   * method never cleans the directory.
   */
  public void exportAsGroupFile(List<ProgramExpansionTree> programExpansionTreeList) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("programExpansions");

    for (ProgramExpansionTree programExpansionTree : programExpansionTreeList) {
      Element element = new ProgramExpansionTreeToXml(elementBuilder).exportFull(programExpansionTree);
      rootElement.appendChild(element);
    }

    writeToFile(asDocument(elementBuilder, rootElement), "programExpansions", this.rootDirectory);
  }

  private Document getKernelDocument(ProgramExpansionTree programExpansionTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ProgramExpansionTreeToXml(elementBuilder).exportKernel(programExpansionTree);

    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(ProgramExpansionTree programExpansionTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ProgramExpansionTreeToXml(elementBuilder).exportFull(programExpansionTree);

    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(ProgramExpansionTree programExpansionTree) {

  }

  private void cleanDir() {
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document) {
    new DocumentWriter()
        .writeDocument(document, System.out);
  }

  /**
   * The directory is created if needed before the file is opened; basename "alpha" becomes
   * rootDirectory/alpha.xml.
   */
  private void writeToFile(Document document, String basename, File directory) {
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename + ".xml");

    new DocumentWriter().writeDocument(document, file);
  }

  /**
   * The element must come from this builder, because the builder's own document is returned with
   * that element set as its root.
   */
  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    elementBuilder.setRootElement(element);

    return elementBuilder.getDocument();
  }
}
