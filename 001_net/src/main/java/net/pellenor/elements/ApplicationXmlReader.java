/*
 * Reads application models from XML in four ways: a single file or stream, a root file plus the
 * instance and extension models beside it, every application file in a directory, or one group
 * document that holds many applications. Each way parses the XML with DocumentReader and passes
 * each application element to ApplicationXmlToTree.importFull. The static extensionProvider is
 * shared by every reader and set through setExtensionProvider. When it is null, loadExtensions
 * does nothing and the trees carry no extensions. The rootDirectory field is only assigned by
 * importFromDirectory, just before importDirectoryElements reads it.
 */
package net.pellenor.elements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.ModelDirectories;
import net.pellenor.io.ModelReader;
import net.pellenor.io.XmlReader;
import net.pellenor.projection.TreeProjection;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ApplicationXmlReader implements XmlReader<ApplicationTree> {

  private File rootDirectory;

  private static ModelExtensionProvider extensionProvider;

  public static void setExtensionProvider(ModelExtensionProvider extensionProvider) {
    ApplicationXmlReader.extensionProvider = extensionProvider;
  }

  public List<ApplicationTree> importAllFromDirectory (File rootDirectory) throws IOException {
    List<ApplicationTree> applicationTreeList = new ArrayList<>();

    for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
      ApplicationTree applicationTree = importFromFile(file);
      applicationTreeList.add(applicationTree);
      // Extensions are read from a subfolder named after the application's name attribute, not
      // from the folder that holds the file; an application named billing under root loads its
      // extensions from root/billing.
      loadExtensions(applicationTree, rootDirectory.toPath().resolve(applicationTree.getName()));
    }

    return applicationTreeList;
  }

  public ApplicationTree importFromDirectory (File rootFile) throws IOException {
    ApplicationTree applicationTree = importFromFile(rootFile);
    // This assignment must come before importDirectoryElements, because that method resolves both
    // the instance models and the extension folder against this field.
    rootDirectory = rootFile.getParentFile();
    importDirectoryElements(applicationTree);

    return applicationTree;
  }

  public ApplicationTree importFromFile (File file) throws IOException {
    try (FileInputStream inputStream = new FileInputStream(file)) {
      // try-with-resources closes the file stream even when parsing or tree building throws.
      return importFromFile(inputStream);
    }
  }

  public ApplicationTree importFromFile (InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    ApplicationXmlToTree applicationXmlToTree = new ApplicationXmlToTree();
    return applicationXmlToTree.importFull(document.getDocumentElement());
  }

  public List<ApplicationTree> importFromGroupFile (InputStream inputStream) {
    Document document = new DocumentReader().readDocument(inputStream);
    Element rootElement = document.getDocumentElement();

    // The root tag is checked against "applications" before any child is mapped.
    XmlElementReader.assertElement("applications", rootElement);

    List<ApplicationTree> applicationTreeList = new ArrayList<>();
    ApplicationXmlToTree applicationXmlToTree = new ApplicationXmlToTree();

    // Every child element is mapped as one application, whatever its tag name.
    for (Element element : XmlElementReader.getChildElements(rootElement)) {
      ApplicationTree applicationTree = applicationXmlToTree.importFull(element);
      applicationTreeList.add(applicationTree);
    }

    return applicationTreeList;
  }

  private void importDirectoryElements (ApplicationTree applicationTree) throws IOException {
    // Instances found in the directory replace any instances the root file itself declared through
    // an applicationInstances or instances element.
    applicationTree.setApplicationInstances(ModelDirectories.importAllModels(rootDirectory, new ApplicationInstanceXmlReader()));

    loadExtensions(applicationTree, rootDirectory.toPath());
  }

  @Override
  public String getModelSubDirectory () {
    return "applications";
  }

  private void loadExtensions (ApplicationTree applicationTree, Path extensionRootDirectory) {
    if (extensionProvider == null) {
      return;
    }

    // Each extension's trees are stored under that extension's name, using the reader the provider
    // gives for that name.
    for (String extensionName : extensionProvider.getExtensions()) {
      ModelReader<TreeProjection> modelReader = extensionProvider.getModelReader(extensionName);
      List<TreeProjection> extensionTrees = ModelDirectories.importAllModels(extensionRootDirectory, modelReader);
      applicationTree.addExtension(extensionName, extensionTrees);
    }
  }
}
