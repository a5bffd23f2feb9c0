/*
 * Writes CustomAnchorTrees as XML under rootDirectory: one file per tree named after the tree, one
 * "customAnchors.xml" group file, or the full document to standard output. Each document gets its
 * own ElementBuilder and is built through CustomAnchorTreeToXml, then finished by asDocument. With
 * clean set, the whole directory is deleted first, and writeToFile creates it again before each
 * write.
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

public class CustomAnchorXmlWriter implements ModelWriter<CustomAnchorTree> {

  private final File rootDirectory;

  public CustomAnchorXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(Collection<CustomAnchorTree> customAnchorTrees, boolean clean) {
    // Cleaning happens once, before any tree is written, so only this batch's files remain
    // afterwards.
    if (clean) {
      cleanDir();
    }
    for (CustomAnchorTree customAnchorTree : customAnchorTrees) {
      exportAsFile(customAnchorTree);
    }
  }

  public void exportAsDirectory(CustomAnchorTree customAnchorTree, boolean clean) {
    if (clean) {
      cleanDir();
    }

    // The file name comes from the tree's name: "header" is written to rootDirectory/header.xml,
    // so trees with the same name share one path.
    String basename = customAnchorTree.getName();
    writeToFile(getKernelDocument(customAnchorTree), basename, rootDirectory);
    // Nothing is written beneath the kernel file at present.
    exportDirectoryElements(customAnchorTree);
  }

  public void exportAsFile(CustomAnchorTree customAnchorTree) {
    String basename = customAnchorTree.getName();
    // Full and kernel documents currently hold the same element, since CustomAnchorTreeToXml
    // exports both the same way.
    writeToFile(getFullDocument(customAnchorTree), basename, rootDirectory);
  }

  public void exportToStdout(CustomAnchorTree customAnchorTree) {
    writeToStdout(getFullDocument(customAnchorTree));
  }

  public void exportAsGroupFile(List<CustomAnchorTree> customAnchorTreeList) {
    // Every child element is made with the same builder that later owns the document, so the
    // elements can be appended under its root.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("customAnchors");
    for (CustomAnchorTree customAnchorTree : customAnchorTreeList) {
      Element element = new CustomAnchorTreeToXml(elementBuilder)
          .exportFull(customAnchorTree);
      rootElement.appendChild(element);
    }
    // The group file is always named "customAnchors.xml"; this method does no cleaning.
    writeToFile(asDocument(elementBuilder, rootElement), "customAnchors", rootDirectory);
  }

  private Document getKernelDocument(CustomAnchorTree customAnchorTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new CustomAnchorTreeToXml(elementBuilder)
        .exportKernel(customAnchorTree);

    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(CustomAnchorTree customAnchorTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new CustomAnchorTreeToXml(elementBuilder)
        .exportFull(customAnchorTree);

    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(CustomAnchorTree customAnchorTree) {
    // nothing to do for the moment
  }

  private void cleanDir() {
    // Deletes the entire rootDirectory, including any files this writer did not create.
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document) {
    DocumentWriter documentWriter = new DocumentWriter();
    documentWriter.writeDocument(document, System.out);
  }

  private void writeToFile(Document document, String basename, File directory) {
    // Needed because cleanDir may have just removed the directory.
    DirUtil.ensureDirectoryExists(directory);
    File file = new File(directory, basename + ".xml");
    DocumentWriter documentWriter = new DocumentWriter();
    documentWriter.writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // The root must be set on the builder before its document is fetched.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }
}
