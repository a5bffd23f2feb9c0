/*
 * Writes FieldOperatorPairTree objects to XML under a fixed root directory, either as one
 * <name>.xml file per pair or as a single fieldOperatorPairs.xml group file, or writes them to
 * standard output. Each export builds a new ElementBuilder, converts the tree with
 * FieldOperatorPairTreeToXml, installs the result as the document root and saves it with
 * DocumentWriter. The clean flag deletes the whole root directory first, and writeToFile recreates
 * it before every write.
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

public class FieldOperatorPairXmlWriter implements ModelWriter<FieldOperatorPairTree> {
  private final File rootDirectory;

  public FieldOperatorPairXmlWriter(File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  @Override
  public void exportAsFiles(Collection<FieldOperatorPairTree> fieldOperatorPairTrees, boolean clean) {

    // Cleaning happens once, before any file is written, so the batch replaces everything
    // previously in the directory, not only files with matching names.
    if (clean) {
      cleanDir();
    }

    // Pairs that share a name map to the same file, so the later one in iteration order overwrites
    // the earlier.
    for (final FieldOperatorPairTree fieldOperatorPairTree : fieldOperatorPairTrees) {
      exportAsFile(fieldOperatorPairTree);
    }
  }

  public void exportAsDirectory(FieldOperatorPairTree fieldOperatorPairTree, boolean clean) {

    if (clean) {
      cleanDir();
    }

    final String basename = fieldOperatorPairTree.getName();
    writeToFile(getKernelDocument(fieldOperatorPairTree), basename, rootDirectory);
    exportDirectoryElements(fieldOperatorPairTree);
  }

  public void exportAsFile(FieldOperatorPairTree fieldOperatorPairTree) {
    final String basename = fieldOperatorPairTree.getName();
    writeToFile(getFullDocument(fieldOperatorPairTree), basename, rootDirectory);
  }

  public void exportToStdout(FieldOperatorPairTree fieldOperatorPairTree) {
    writeToStdout(getFullDocument(fieldOperatorPairTree));
  }

  public void exportAsGroupFile(List<FieldOperatorPairTree> fieldOperatorPairTreeList) {
    // One builder is shared by all pairs, so every child element belongs to the same document as
    // the root it is appended to.
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement = elementBuilder.createElement("fieldOperatorPairs");
    for (final FieldOperatorPairTree fieldOperatorPairTree : fieldOperatorPairTreeList) {
      final Element element = new FieldOperatorPairTreeToXml(elementBuilder).exportFull(fieldOperatorPairTree);
      rootElement.appendChild(element);
    }
    writeToFile(asDocument(elementBuilder, rootElement), "fieldOperatorPairs", rootDirectory);
  }

  private Document getKernelDocument(FieldOperatorPairTree fieldOperatorPairTree) {
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement = new FieldOperatorPairTreeToXml(elementBuilder).exportKernel(fieldOperatorPairTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument(FieldOperatorPairTree fieldOperatorPairTree) {
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement = new FieldOperatorPairTreeToXml(elementBuilder).exportFull(fieldOperatorPairTree);
    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements(FieldOperatorPairTree fieldOperatorPairTree) {
  }

  private void cleanDir() {
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout(Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  private void writeToFile(Document document, String basename, File directory) {
    // This call is needed because cleanDir may have removed the directory; a basename of "a", for
    // example, writes a.xml inside it.
    DirUtil.ensureDirectoryExists(directory);
    final File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element element) {
    // The element is installed as the root before the document is fetched, so the returned
    // document contains it.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }
}
