/*
 * Writes AdditionalExpansionStepTree objects as XML. It can write one file per tree, a kernel file
 * plus directory elements, a single group file, or standard output. Each document gets its own
 * ElementBuilder: AdditionalExpansionStepTreeToXml fills it, asDocument sets the root, and
 * DocumentWriter writes the result. When clean is true, cleanDir deletes rootDirectory first, and
 * writeToFile creates it again before each write.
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

public class AdditionalExpansionStepXmlWriter implements ModelWriter<AdditionalExpansionStepTree> {
  /**
   * Every file this writer produces goes directly into this folder, and cleanDir deletes it.
   */
  private final File rootDirectory;

  //---------------------------------------------------------------------------------
  public AdditionalExpansionStepXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  //---------------------------------------------------------------------------------
  @Override
  public void exportAsFiles(Collection<AdditionalExpansionStepTree> additionalExpansionStepTrees, boolean clean) {
    // Cleaning happens once, before the loop, so no file written in this call is deleted.
    if (clean) {
      cleanDir();
    }

    for (AdditionalExpansionStepTree additionalExpansionStepTree : additionalExpansionStepTrees) {
      exportAsFile(additionalExpansionStepTree);
    }
  }

  //---------------------------------------------------------------------------------
  public void exportAsDirectory(AdditionalExpansionStepTree additionalExpansionStepTree, boolean clean) {
    if (clean) {
      cleanDir();
    }

    // The file name is the tree's name plus ".xml". Two trees with the same name write to the same
    // file, and the later one wins. An empty name gives a file called ".xml".
    String basename = additionalExpansionStepTree.getName();
    // This writes the kernel document, whose content equals the full one because exportKernel
    // delegates to exportDetails.
    writeToFile(getKernelDocument(additionalExpansionStepTree), basename, rootDirectory);
    // exportDirectoryElements has an empty body, so only the kernel file is written.
    exportDirectoryElements(additionalExpansionStepTree);
  }

  //---------------------------------------------------------------------------------
  public void exportAsFile(AdditionalExpansionStepTree additionalExpansionStepTree) {
    String basename = additionalExpansionStepTree.getName();
    writeToFile(getFullDocument(additionalExpansionStepTree), basename, rootDirectory);
  }

  //---------------------------------------------------------------------------------
  public void exportToStdout(AdditionalExpansionStepTree additionalExpansionStepTree) {
    // The output is the same full document that exportAsFile would write, sent to System.out
    // instead.
    writeToStdout(getFullDocument(additionalExpansionStepTree));
  }

  //---------------------------------------------------------------------------------
  public void exportAsGroupFile(List<AdditionalExpansionStepTree> additionalExpansionStepTreeList) {
    // One builder serves the whole group, so every child element belongs to the same builder that
    // owns the root they are appended to. A new converter is made per tree, but all converters
    // share this builder.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("additionalExpansionSteps");

    for (AdditionalExpansionStepTree additionalExpansionStepTree : additionalExpansionStepTreeList) {
      Element element = new AdditionalExpansionStepTreeToXml(elementBuilder).exportFull(additionalExpansionStepTree);
      rootElement.appendChild(element);
    }

    // The group is written as "additionalExpansionSteps.xml", and its root tag matches the one the
    // reader checks. This method never cleans the folder first.
    writeToFile(asDocument(elementBuilder, rootElement), "additionalExpansionSteps", rootDirectory);
  }

  //---------------------------------------------------------------------------------
  private Document getKernelDocument(AdditionalExpansionStepTree additionalExpansionStepTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new AdditionalExpansionStepTreeToXml(elementBuilder).exportKernel(additionalExpansionStepTree);

    return asDocument(elementBuilder, rootElement);
  }

  //---------------------------------------------------------------------------------
  private Document getFullDocument(AdditionalExpansionStepTree additionalExpansionStepTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new AdditionalExpansionStepTreeToXml(elementBuilder).exportFull(additionalExpansionStepTree);

    return asDocument(elementBuilder, rootElement);
  }

  //---------------------------------------------------------------------------------
  private void exportDirectoryElements(AdditionalExpansionStepTree additionalExpansionStepTree) {
  }

  //---------------------------------------------------------------------------------
  private void cleanDir() {
    // The whole directory is deleted, including files that other writers put there.
    DirUtil.deleteDirectory(rootDirectory);
  }

  //---------------------------------------------------------------------------------
  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  //---------------------------------------------------------------------------------
  private void writeToFile(Document document, String basename, File directory) {
    // This is needed after cleanDir, which removes the folder that the write expects to exist.
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  //---------------------------------------------------------------------------------
  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // The root must be set before getDocument; both helpers that build documents call this as
    // their last step.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }
}
