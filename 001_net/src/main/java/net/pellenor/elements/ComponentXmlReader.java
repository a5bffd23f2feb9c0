/*
 * Reads component trees from XML in three forms: one component per file, many components from a
 * single group file rooted at "components", or one main file plus element files in sibling
 * sub-directories. Parsing of each component element is handed to ComponentXmlToTree. Extension
 * models come from a provider that is set statically and shared by every reader instance.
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

public class ComponentXmlReader implements XmlReader<ComponentTree>
{
   //****** Fields ******
   private File rootDirectory;
   /**
    * When null, loadExtensions returns at once and trees come back without extensions.
    */
   private static ModelExtensionProvider extensionProvider;


    public static void setExtensionProvider(ModelExtensionProvider extensionProvider) {
        ComponentXmlReader.extensionProvider = extensionProvider;
    }

   //****** Component Methods ******
   public List<ComponentTree> importAllFromDirectory(File rootDirectory) throws IOException
   {
      List<ComponentTree> componentTreeList = new ArrayList<>();
      for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
         ComponentTree componentTree = importFromFile(file);
         componentTreeList.add(componentTree);
         // Extensions are looked up in a folder named after the component inside the root
         // directory, the same path ComponentXmlWriter.exportAsFile writes them to; for example
         // component "billing" reads from rootDirectory/billing.
         loadExtensions(componentTree, rootDirectory.toPath().resolve(componentTree.getName()));
      }
      return componentTreeList;
   }

   @Override
   public ComponentTree importFromDirectory(File rootFile) throws IOException
   {
      ComponentTree componentTree = importFromFile(rootFile);
      rootDirectory = rootFile.getParentFile();
      importDirectoryElements(componentTree);
      return componentTree;
   }

   @Override
   public ComponentTree importFromFile(File file) throws IOException
   {
      // try-with-resources closes the stream even when parsing throws.
      try (FileInputStream inputStream = new FileInputStream(file))
      {
         return importFromFile(inputStream);
      }
   }

   @Override
   public ComponentTree importFromFile(InputStream inputStream)
   {
      Document document = new DocumentReader().readDocument(inputStream);
      ComponentXmlToTree componentXmlToTree = new ComponentXmlToTree();
      return componentXmlToTree.importFull(document.getDocumentElement());
   }

   @Override
   public List<ComponentTree> importFromGroupFile(InputStream inputStream)
   {
      Document document = new DocumentReader().readDocument(inputStream);
      Element rootElement = document.getDocumentElement();
      // Rejects any root other than "components", the root written by
      // ComponentXmlWriter.exportAsGroupFile; every child element is then parsed as a component
      // without a tag check.
      XmlElementReader.assertElement("components", rootElement);
      List<ComponentTree> componentTreeList = new ArrayList<>();
      ComponentXmlToTree componentXmlToTree = new ComponentXmlToTree();
      for (Element element : XmlElementReader.getChildElements(rootElement))
      {
         ComponentTree componentTree = componentXmlToTree.importFull(element);
         componentTreeList.add(componentTree);
      }
      return componentTreeList;
   }

   private void importDirectoryElements(ComponentTree componentTree) throws IOException
   {
      // These lists come from the directory rather than the main file, because in this layout the
      // main file is the kernel form, which carries none of them.
      componentTree.setDataElements(ModelDirectories.importAllModels(rootDirectory, new DataElementXmlReader()));
      componentTree.setTaskElements(ModelDirectories.importAllModels(rootDirectory, new TaskElementXmlReader()));
      componentTree.setFlowElements(ModelDirectories.importAllModels(rootDirectory, new FlowElementXmlReader()));
      componentTree.setServiceElements(ModelDirectories.importAllModels(rootDirectory, new ServiceElementXmlReader()));
      componentTree.setValueFieldTypes(ModelDirectories.importAllModels(rootDirectory, new ValueFieldTypeXmlReader()));
      // Extensions of a directory-layout component sit in the root directory itself, unlike
      // importAllFromDirectory, which uses a per-component folder.
      loadExtensions(componentTree, rootDirectory.toPath());
   }

   @Override
   public String getModelSubDirectory()
   {
      return "components";
   }

   private void loadExtensions(ComponentTree componentTree, Path extensionRootDirectory){
      if(extensionProvider == null) return;
      for (String extensionName : extensionProvider.getExtensions()) {
         ModelReader<TreeProjection> modelReader = extensionProvider.getModelReader(extensionName);
         // Each extension name gets its own reader, and the list it reads is added to the tree
         // under that name.
         List<TreeProjection> extensionTrees = ModelDirectories.importAllModels(extensionRootDirectory, modelReader);
         componentTree.addExtension(extensionName, extensionTrees);
      }
   }

}
