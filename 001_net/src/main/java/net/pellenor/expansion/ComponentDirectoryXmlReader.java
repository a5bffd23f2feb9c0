/*
 * Reads component directory trees from XML in several ways: from a single file or stream, from
 * every element file with an .xml suffix under a root directory, or from a group document with one
 * child element per item. Each path parses with DocumentReader and converts elements with
 * ComponentDirectoryXmlToTree.importFull. importFromDirectory also records the file's parent
 * directory before calling the directory-elements step. getModelSubDirectory returns the
 * subdirectory name, which matches the group root tag.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ComponentDirectoryXmlReader implements XmlReader<ComponentDirectoryTree> {
   
   
   /**
    * Set only by importFromDirectory, and null before that method is first called.
    */
   private File rootDirectory;
   
   public List<ComponentDirectoryTree> importAllFromDirectory(File rootDirectory) throws IOException {
      List<ComponentDirectoryTree> componentDirectoryTreeList = new ArrayList<>();
      // The list is returned only after every file is read, so an IOException from any one file
      // discards the trees already imported.
      Iterable<File> componentDirectoryFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");
      for (File componentDirectoryFile : componentDirectoryFiles) {
         ComponentDirectoryTree componentDirectoryTree = importFromFile(componentDirectoryFile);
         componentDirectoryTreeList.add(componentDirectoryTree);
      }
      return componentDirectoryTreeList;
   }
   
   public ComponentDirectoryTree importFromDirectory(File rootFile) throws IOException {
      ComponentDirectoryTree componentDirectoryTree = importFromFile(rootFile);
      // Set only after parsing succeeds, so a parse failure leaves the previous value. A file path
      // with no parent directory stores null.
      rootDirectory = rootFile.getParentFile();
      importDirectoryElements(componentDirectoryTree);
      return componentDirectoryTree;
   }
   
   public ComponentDirectoryTree importFromFile(File xmlFile) throws IOException {
      // The try-with-resources block closes the file even when parsing throws. A missing file
      // raises FileNotFoundException, which is an IOException.
      try (InputStream inputStream = new FileInputStream(xmlFile)) {
         return importFromFile(inputStream);
      }
   }
   
   /**
    * Does not close the stream; the caller owns it.
    */
   public ComponentDirectoryTree importFromFile(InputStream xmlStream) {
      DocumentReader documentReader = new DocumentReader();
      Document document = documentReader.readDocument(xmlStream);
      ComponentDirectoryXmlToTree componentDirectoryXmlToTree = new ComponentDirectoryXmlToTree();
      return componentDirectoryXmlToTree.importFull(document.getDocumentElement());
   }
   
   public List<ComponentDirectoryTree> importFromGroupFile(InputStream xmlStream) {
      DocumentReader documentReader = new DocumentReader();
      Document document = documentReader.readDocument(xmlStream);
      Element rootElement = document.getDocumentElement();
      // Checks that the root element is named componentDirectorys before any child is read.
      XmlElementReader.assertElement("componentDirectorys", rootElement);
      List<ComponentDirectoryTree> componentDirectoryTreeList = new ArrayList<>();
      // One converter is reused for every child element, and every child element is imported
      // whatever its tag.
      ComponentDirectoryXmlToTree componentDirectoryXmlToTree = new ComponentDirectoryXmlToTree();
      for (Element componentDirectoryXml : XmlElementReader.getChildElements(rootElement)) {
         ComponentDirectoryTree componentDirectoryTree = componentDirectoryXmlToTree.importFull(componentDirectoryXml);
         componentDirectoryTreeList.add(componentDirectoryTree);
      }
      return componentDirectoryTreeList;
   }
   
   private void importDirectoryElements(ComponentDirectoryTree componentDirectoryTree) throws IOException {
   }
   
   public String getModelSubDirectory() {
      return "componentDirectorys";
   }
   
}
