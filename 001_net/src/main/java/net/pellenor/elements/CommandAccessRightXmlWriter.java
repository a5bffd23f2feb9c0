/*
 * Writes CommandAccessRightTree models out as XML, either one file per tree, one combined group
 * file, or to standard output. Each export builds a fresh ElementBuilder, lets
 * CommandAccessRightTreeToXml turn the tree into a top element, installs that element as the
 * builder's root to get a Document, and hands the Document to DocumentWriter. Files land in
 * rootDirectory, named after the tree plus .xml, and the directory is created on demand. With
 * doCleaning set, the whole root directory is deleted before anything is written.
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

/**
 * Every file this writer produces goes directly into rootDirectory; no per-tree subdirectories are
 * created by the shown code.
 */
public class CommandAccessRightXmlWriter implements ModelWriter<CommandAccessRightTree> {
  private final File rootDirectory;
  
  public CommandAccessRightXmlWriter(final File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }
  
  @Override
  public void exportAsFiles(final Collection<CommandAccessRightTree> projectTreeList, final boolean doCleaning) {
    // Cleaning deletes the entire root directory, including files that belong to no tree in this
    // collection.
    if (doCleaning) {
      cleanDir();
    }
    // Trees are written one file each under their names, so two trees with the same name end up in
    // one file, with the later one overwriting the earlier.
    for (CommandAccessRightTree currentTree : projectTreeList) {
      exportAsFile(currentTree);
    }
  }
  
  public void exportAsDirectory(final CommandAccessRightTree commandAccessRightTree, final boolean doCleaning) {
    if (doCleaning) {
      cleanDir();
    }
    // Unlike exportAsFile, this writes only the kernel form produced by exportKernel rather than
    // the full export.
    final String basename = commandAccessRightTree.getName(); 
    writeToFile(getKernelDocument(commandAccessRightTree), basename, rootDirectory);
    exportDirectoryElements(commandAccessRightTree);
  }
  
  /**
   * Writes the full form; for example a tree named admin becomes admin.xml in the root directory,
   * replacing any file already there.
   */
  public void exportAsFile(final CommandAccessRightTree commandAccessRightTree) {
    final String basename = commandAccessRightTree.getName(); 
    writeToFile(getFullDocument(commandAccessRightTree), basename, rootDirectory);
  }
  
  public void exportToStdout(final CommandAccessRightTree commandAccessRightTree) {
    writeToStdout(getFullDocument(commandAccessRightTree));
  }
  
  /**
   * One builder serves all trees, so every body element is created in the same document as the top
   * element, which DOM appendChild requires.
   */
  public void exportAsGroupFile(final List<CommandAccessRightTree> commandAccessRightTreeList ) {
    
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    
    final Element topElement = elementBuilder.createElement("commandAccessRights");
    for (CommandAccessRightTree commandAccessRightTree : commandAccessRightTreeList) {
      final Element body = new CommandAccessRightTreeToXml(elementBuilder).exportFull(commandAccessRightTree);
      topElement.appendChild(body);
    }
    // An empty list still produces a file holding only an empty commandAccessRights element.
    final Document groupDocument = asDocument(elementBuilder, topElement);
    // The group file name is fixed, so each call replaces the previous group file.
    writeToFile(groupDocument, "commandAccessRights", rootDirectory);
  }
  
  private Document getKernelDocument(final CommandAccessRightTree commandAccessRightTree) {
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element topElement = new CommandAccessRightTreeToXml(elementBuilder).exportKernel(commandAccessRightTree);
    return asDocument(elementBuilder, topElement);
  }

  private Document getFullDocument(final CommandAccessRightTree commandAccessRightTree) {
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element topElement = new CommandAccessRightTreeToXml(elementBuilder).exportFull(commandAccessRightTree);
    return asDocument(elementBuilder, topElement);
  }
  
  private void exportDirectoryElements(final CommandAccessRightTree commandAccessRightTree) {
  }
  
  private void cleanDir() {
    DirUtil.deleteDirectory(rootDirectory);
  }
  
  private void writeToStdout(final Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }
  
  private void writeToFile(final Document document, final String basename, final File outputDir) {
    // Creates the directory first because cleanDir may just have deleted it.
    DirUtil.ensureDirectoryExists(outputDir);
    final File outputFile = new File(outputDir, basename+".xml");
    new DocumentWriter().writeDocument(document, outputFile);
  }
  
  /**
   * The root must be set before getDocument so that the returned document contains the exported
   * element.
   */
  private Document asDocument(final ElementBuilder elementBuilder, final Element topElement) {
    elementBuilder.setRootElement(topElement);
    return elementBuilder.getDocument();
  }

}
