/*
 * Writes application trees as XML under a fixed root directory. There are five targets: one full
 * file per application, a kernel file with instances and extensions in separate folders, a single
 * group file, standard output, and extension folders. Documents come from ApplicationTreeToXml
 * through an ElementBuilder, whose root is set by asDocument before writeToFile or writeToStdout
 * serialises it. The static extensionProvider is shared by every writer. When it is null, no
 * extension files are written.
 */
package net.pellenor.elements;

import java.io.File;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.ModelWriter;
import net.pellenor.projection.TreeProjection;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ApplicationXmlWriter implements ModelWriter<ApplicationTree> {

  private final File rootDirectory;

  private static ModelExtensionProvider extensionProvider;

  public static void setExtensionProvider(ModelExtensionProvider extensionProvider) {
    ApplicationXmlWriter.extensionProvider = extensionProvider;
  }

  public ApplicationXmlWriter (File rootDirectory) {
    this.rootDirectory = rootDirectory;
  }

  public void exportAsFiles (Collection<ApplicationTree> applicationTrees, boolean clean) {
    if (clean) {
      // Cleaning deletes the whole root directory before anything is written, including files from
      // other applications.
      cleanDir();
    }

    for (ApplicationTree applicationTree : applicationTrees) {
      exportAsFile(applicationTree);
    }
  }

  public void exportAsDirectory (ApplicationTree applicationTree, boolean clean) {
    if (clean) {
      cleanDir();
    }

    String basename = applicationTree.getName();
    // Files are named shortName-version; for example, short name crm and version 2.1 give
    // crm-2.1.xml.
    basename = applicationTree.getShortName() + "-" + applicationTree.getVersion();
    // Only the kernel form is written here, because instances and extensions are written as
    // separate files by exportDirectoryElements.
    writeToFile(getKernelDocument(applicationTree), basename, rootDirectory);

    exportDirectoryElements(applicationTree);
  }

  public void exportAsFile (ApplicationTree applicationTree) {
    String basename = applicationTree.getName();
    basename = applicationTree.getShortName() + "-" + applicationTree.getVersion();
    writeToFile(getFullDocument(applicationTree), basename, rootDirectory);

    // Extensions go to a subfolder named after the application's name, the same folder that
    // ApplicationXmlReader.importAllFromDirectory reads them from.
    exportExtensions(applicationTree, rootDirectory.toPath().resolve(applicationTree.getName()));
  }

  public void exportToStdout (ApplicationTree applicationTree) {
    writeToStdout(getFullDocument(applicationTree));
  }

  public void exportAsGroupFile (List<ApplicationTree> applicationTreeList) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = elementBuilder.createElement("applications");

    for (ApplicationTree applicationTree : applicationTreeList) {
      // The builder is shared across the loop, so every application element is created in the one
      // document that is written out.
      Element element = new ApplicationTreeToXml(elementBuilder).exportFull(applicationTree);
      rootElement.appendChild(element);
    }

    writeToFile(asDocument(elementBuilder, rootElement), "applications", rootDirectory);
  }

  private Document getKernelDocument (ApplicationTree applicationTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ApplicationTreeToXml(elementBuilder).exportKernel(applicationTree);
    return asDocument(elementBuilder, rootElement);
  }

  private Document getFullDocument (ApplicationTree applicationTree) {
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    Element rootElement = new ApplicationTreeToXml(elementBuilder).exportFull(applicationTree);
    return asDocument(elementBuilder, rootElement);
  }

  private void exportDirectoryElements (ApplicationTree applicationTree) {
    // false is passed, so the instance writer is not asked to clean its own folder.
    new ApplicationInstanceXmlWriter(new File(rootDirectory, "instances"))
        .exportAsFiles(applicationTree.getApplicationInstances(), false);

    exportExtensions(applicationTree, rootDirectory.toPath());
  }

  private void cleanDir () {
    DirUtil.deleteDirectory(rootDirectory);
  }

  private void writeToStdout (Document document) {
    new DocumentWriter().writeDocument(document, System.out);
  }

  private void writeToFile (Document document, String basename, File directory) {
    // The target directory is created if needed, because cleanDir may have just removed it.
    DirUtil.ensureDirectoryExists(directory);

    File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument(document, file);
  }

  private Document asDocument (ElementBuilder elementBuilder, Element element) {
    // The builder's root must be set before getDocument, or the returned document would not
    // contain the element.
    elementBuilder.setRootElement(element);
    return elementBuilder.getDocument();
  }

  private void exportExtensions (ApplicationTree applicationTree, Path extensionRootDirectory) {
    if (extensionProvider == null) {
      return;
    }

    for (String extensionName : extensionProvider.getExtensions()) {
      ModelWriter<TreeProjection> modelWriter = extensionProvider.getModelWriter(extensionName, extensionRootDirectory);
      // A writer is fetched for every extension name, but it writes only when the tree holds trees
      // under that name.
      if (applicationTree.getExtension(extensionName) != null) {
        modelWriter.exportAsFiles(applicationTree.getExtension(extensionName), false);
      }
    }
  }
}
