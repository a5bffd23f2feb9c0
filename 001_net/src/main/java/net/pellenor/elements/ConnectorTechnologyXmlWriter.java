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
 * Writes connectorTechnology trees as XML files.
 */
public class ConnectorTechnologyXmlWriter implements ModelWriter<ConnectorTechnologyTree> {

  private final File rootDirectory;


  /**
   * constructor.
   * 
   * @param rootDirectory model root
   */
  public ConnectorTechnologyXmlWriter(File rootDirectory) {
    // Every file this writer produces goes into this directory.
    this.rootDirectory = rootDirectory;
  }


  /**
   * export model components to file system directory tree.
   * 
   * @param connectorTechnologyTrees to convert into files 
   * @param clean - remove all existing files at destination when true 
   */
  @Override
  public void exportAsFiles(Collection<ConnectorTechnologyTree> connectorTechnologyTrees, boolean clean) {
    // Cleaning deletes the whole root directory, not just .xml files. writeToFile recreates it
    // before writing.
    if (clean) {
      cleanDir();
    }

    for (ConnectorTechnologyTree connectorTechnologyTree : connectorTechnologyTrees) {
      exportAsFile(connectorTechnologyTree);
    }
  }


  /**
   * write the kernel document to the root directory, then the directory elements.
   * 
   * @param connectorTechnologyTree for export
   * @param clean - remove all existing files at destination when true
   */
  public void exportAsDirectory(ConnectorTechnologyTree connectorTechnologyTree, boolean clean) {
    if (clean) {
      cleanDir();
    }
    
    // The tree name becomes the file basename: a tree named "http" is written as http.xml. Trees
    // with the same name overwrite each other's file.
    String basename = connectorTechnologyTree.getName();
    Document document = getKernelDocument(connectorTechnologyTree);

    // write to root directory <name>.xml
    writeToFile(document, basename, rootDirectory);

    // The kernel file is written before the directory elements.
    exportDirectoryElements(connectorTechnologyTree);
  }


  public void exportAsFile(ConnectorTechnologyTree connectorTechnologyTree) {
    String basename = connectorTechnologyTree.getName();
    Document document = getFullDocument(connectorTechnologyTree);

    // write to root directory <name>.xml
    writeToFile(document, basename, rootDirectory);
  }


  public void exportToStdout(ConnectorTechnologyTree connectorTechnologyTree) {
    Document document = getFullDocument(connectorTechnologyTree);
    writeToStdout(document);
  }


  public void exportAsGroupFile(List<ConnectorTechnologyTree> connectorTechnologyTreeList) {

    // One shared builder means every child element belongs to the same DOM document as the root,
    // so appendChild accepts it.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("connectorTechnologys");

    for (ConnectorTechnologyTree connectorTechnologyTree : connectorTechnologyTreeList) {
      ConnectorTechnologyTreeToXml converter = new ConnectorTechnologyTreeToXml(elementBuilder);
      Element element = converter.exportFull(connectorTechnologyTree);
      rootElement.appendChild(element);
    }

    // write document to file
    writeToFile(asDocument(elementBuilder, rootElement), "connectorTechnologys", rootDirectory);
  }


  // region [private helpers]

  // for export to directory: single file
  private Document getKernelDocument(ConnectorTechnologyTree connectorTechnologyTree) {
    // Each document gets a fresh builder, so no elements are shared between files.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ConnectorTechnologyTreeToXml(elementBuilder)
            .exportKernel(connectorTechnologyTree);

    return asDocument(elementBuilder, rootElement);
  }


  // for export to file
  private Document getFullDocument(ConnectorTechnologyTree connectorTechnologyTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ConnectorTechnologyTreeToXml(elementBuilder)
            .exportFull(connectorTechnologyTree);

    return asDocument(elementBuilder, rootElement);
  }


  private void exportDirectoryElements(ConnectorTechnologyTree connectorTechnologyTree) {
  }


  private void cleanDir() {
    DirUtil.deleteDirectory(rootDirectory);
  }


  private void writeToStdout(Document document) {

    DocumentWriter writer = new DocumentWriter();
    writer.writeDocument(document, System.out);
  }


  private void writeToFile(Document document, String basename, File directory) {

    // The directory is created when missing, which cleanDir may have caused.
    DirUtil.ensureDirectoryExists(directory);

    File file = new File(directory, basename + ".xml");
  
    DocumentWriter writer = new DocumentWriter();
    writer.writeDocument(document, file);
  }

  private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
    // The root must be set before getDocument so the returned document contains it.
    elementBuilder.setRootElement(rootElement);
    return elementBuilder.getDocument();
  }

  // endregion [private helpers]
}
