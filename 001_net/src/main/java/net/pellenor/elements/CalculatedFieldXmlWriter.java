/*
 * Writes CalculatedFieldTree objects as XML under one root directory: each tree to its own file
 * named after it, a whole list to calculatedFields.xml, or a single document to standard output.
 * Each document comes from CalculatedFieldTreeToXml on a fresh ElementBuilder. Full exports have
 * undefined and empty fields removed, and kernel exports skip that step. The clean flag deletes
 * the whole root directory before anything is written, and writeToFile recreates it on demand.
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

public class CalculatedFieldXmlWriter implements ModelWriter<CalculatedFieldTree>
{

  private final File rootDirectory;

  public CalculatedFieldXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }
  
  @Override
  public void exportAsFiles(Collection<CalculatedFieldTree> calculatedFieldTrees, boolean clean)
  {
    // Cleaning happens once, before the loop; trees that share a name write to the same file, so
    // the last one is what remains.
    if (clean) {
      cleanDir();
    }
    for (CalculatedFieldTree calculatedFieldTree : calculatedFieldTrees) {
      exportAsFile(calculatedFieldTree);
    }
  }

  public void exportAsDirectory(CalculatedFieldTree calculatedFieldTree, boolean clean)
  {
    if (clean) {
      cleanDir();
    }
    String basename = calculatedFieldTree.getName();
    // The directory form uses the kernel document, which keeps undefined and empty fields.
    Document document = getKernelDocument(calculatedFieldTree);
    writeToFile(document, basename, rootDirectory);

    // Export files in directory structure
    exportDirectoryElements(calculatedFieldTree);
  }

  public void exportAsFile(CalculatedFieldTree calculatedFieldTree)
  {
    String basename = calculatedFieldTree.getName();
    Document document = getFullDocument(calculatedFieldTree);
    writeToFile(document, basename, rootDirectory);
  }

  public void exportToStdout(CalculatedFieldTree calculatedFieldTree)
  {
    Document document = getFullDocument(calculatedFieldTree);
    writeToStdout(document);
  }

  public void exportAsGroupFile(List<CalculatedFieldTree> calculatedFieldTreeList)
  {
    // One builder for the whole group, so every calculated field element is created by, and
    // appended within, the same document.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("calculatedFields");

    for (CalculatedFieldTree calculatedFieldTree : calculatedFieldTreeList) {
      CalculatedFieldTreeToXml treeToXml = new CalculatedFieldTreeToXml(elementBuilder);
      Element xmlElement = treeToXml.exportFull(calculatedFieldTree);
      rootElement.appendChild(xmlElement);
    }

    Document document = asDocument(elementBuilder, rootElement);
    // The basename matches the calculatedFields root that
    // CalculatedFieldXmlReader.importFromGroupFile requires.
    writeToFile(document, "calculatedFields", rootDirectory);
  }

  private Document getKernelDocument(CalculatedFieldTree calculatedFieldTree)
  {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new CalculatedFieldTreeToXml(elementBuilder).exportKernel(calculatedFieldTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(CalculatedFieldTree calculatedFieldTree)
  {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new CalculatedFieldTreeToXml(elementBuilder).exportFull(calculatedFieldTree);
    return asDocument(elementBuilder, rootElement);
  }

  // *** Directory Child File Handling:

  private void exportDirectoryElements(CalculatedFieldTree calculatedFieldTree)
  {
  }

  private void cleanDir()
  {
    // Deletes rootDirectory through DirUtil; later writes recreate it through
    // ensureDirectoryExists.
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document)
  {
    DocumentWriter documentWriter = new DocumentWriter();
    documentWriter.writeDocument(document, System.out);
  }

  private void writeToFile(Document document, String basename, File directory)
  {
    // Ensure the directory exists
    DirUtil.ensureDirectoryExists(directory);

    // Write the file
    File file = new File(directory, basename + ".xml");
    // The tree name becomes the file name, e.g. a tree named total is written to total.xml in the
    // given directory.
    DocumentWriter documentWriter = new DocumentWriter();
    documentWriter.writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element rootElement)
  {
    // The root must be set on the builder before its document is read.
    elementBuilder.setRootElement(rootElement);

    return elementBuilder.getDocument();
  }

}
