/*
 * Reads service option type trees from XML: one file, a stream, a group file whose
 * serviceOptionTypes root holds one element per type, or every .xml file in a model directory.
 * DocumentReader parses each document, and ServiceOptionTypeXmlToTree turns each type element into
 * a tree. Directory import reads the root file, then records its parent as the root directory
 * before importing directory elements, which adds nothing for this type.
 */
package net.pellenor.elements;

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

public class ServiceOptionTypeXmlReader implements XmlReader<ServiceOptionTypeTree> {
   /**
    * Set only by importFromDirectory, to the parent of the last root file read there.
    */
   private File rootDirectory;

   public List<ServiceOptionTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
      List<ServiceOptionTypeTree> serviceOptionTypeTreeList = new ArrayList<>();
   
      // A file that fails to read throws IOException and ends the whole import, so no partial list
      // is returned.
      for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
         ServiceOptionTypeTree serviceOptionTypeTree = importFromFile(file);
         serviceOptionTypeTreeList.add(serviceOptionTypeTree);
      }
      return serviceOptionTypeTreeList;
   }
   
   @Override
   public ServiceOptionTypeTree importFromDirectory(File rootFile) throws IOException {
      ServiceOptionTypeTree serviceOptionTypeTree = importFromFile(rootFile);
      // The root directory is set only after the file has been read, so a failed read leaves it
      // unchanged.
      rootDirectory = rootFile.getParentFile();
      importDirectoryElements(serviceOptionTypeTree);
      return serviceOptionTypeTree;
   }

   @Override
   public ServiceOptionTypeTree importFromFile(File file) throws IOException {
      // try-with-resources closes the stream even when parsing throws.
      try (FileInputStream inputStream = new FileInputStream(file)) {
         return importFromFile(inputStream);
      }
   }

   @Override
   public ServiceOptionTypeTree importFromFile(InputStream inputStream) {
      Document document = new DocumentReader().readDocument(inputStream);
      
      ServiceOptionTypeXmlToTree xmlToTree = new ServiceOptionTypeXmlToTree();
      return xmlToTree.importFull(document.getDocumentElement());
   }

   @Override
   public List<ServiceOptionTypeTree> importFromGroupFile(InputStream inputStream) {
      Document document = new DocumentReader().readDocument(inputStream);
      Element rootElement = document.getDocumentElement();

      // The root must be serviceOptionTypes, the tag the writer's group export uses; every child
      // element is then read as a type, whatever its tag.
      XmlElementReader.assertElement("serviceOptionTypes", rootElement);

      List<ServiceOptionTypeTree> serviceOptionTypeTreeList = new ArrayList<>();
      ServiceOptionTypeXmlToTree xmlToTree = new ServiceOptionTypeXmlToTree();

      for (Element element : XmlElementReader.getChildElements(rootElement)) {
         ServiceOptionTypeTree serviceOptionTypeTree = xmlToTree.importFull(element);
         serviceOptionTypeTreeList.add(serviceOptionTypeTree);
      }
      return serviceOptionTypeTreeList;
   }

   private void importDirectoryElements(ServiceOptionTypeTree serviceOptionTypeTree) throws IOException {
   }

   @Override
   public String getModelSubDirectory() {
      // Names the subdirectory of the model tree that holds these files.
      return "serviceOptionTypes";
   }
}
