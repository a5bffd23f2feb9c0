/*
 * Loads DeployBaseTree models from XML in three ways: from one file, from every .xml file
 * ModelDirectories finds under a directory, or from a group file rooted at "deployBases". Every
 * path parses a DOM with DocumentReader and converts elements with a DeployBaseXmlToTree that has
 * no parent ref. Files opened here are closed here, while streams passed in stay the caller's to
 * close.
 */
package net.pellenor.settings;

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

public class DeployBaseXmlReader implements XmlReader<DeployBaseTree>
{
   /**
    * Assigned by importFromDirectory from the parent of the file it read, and keeps the value from
    * the latest such call.
    */
   private File rootDirectory;

   public DeployBaseXmlReader()
   {
   }

   /**
    * Look for all models of this type you can find within the passed directory.
    */
   public List<DeployBaseTree> importAllFromDirectory(File rootDirectory) throws IOException
   {
      List<DeployBaseTree> deployBaseTreeList = new ArrayList<>();
      // Trees come back in the order getElementFiles lists the files; an IOException from any one
      // file ends the import and drops the trees already read.
      for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
         DeployBaseTree deployBaseTree = importFromFile(file);
         deployBaseTreeList.add(deployBaseTree);
      }
      return deployBaseTreeList;
   }

   /**
    * If there are directory elements, load them too.
    */
   public DeployBaseTree importFromDirectory(File rootFile) throws IOException
   {
      DeployBaseTree deployBaseTree = importFromFile(rootFile);
      // The file is parsed first, so a failed parse leaves rootDirectory unchanged.
      this.rootDirectory = rootFile.getParentFile();
      importDirectoryElements(deployBaseTree);
      return deployBaseTree;
   }

   public DeployBaseTree importFromFile(File file) throws IOException
   {
      // try-with-resources closes the file stream whether or not parsing succeeds.
      try (FileInputStream inputStream = new FileInputStream(file)) {
         return importFromFile(inputStream);
      }
   }

   public DeployBaseTree importFromFile(InputStream inputStream)
   {
      DocumentReader documentReader = new DocumentReader();
      Document document = documentReader.readDocument(inputStream);
      DeployBaseXmlToTree deployBaseXmlToTree = new DeployBaseXmlToTree();
      // The root element is converted directly, with no check of its tag name.
      return deployBaseXmlToTree.importFull(document.getDocumentElement());
   }

   public List<DeployBaseTree> importFromGroupFile(InputStream inputStream)
   {
      DocumentReader documentReader = new DocumentReader();
      Document document = documentReader.readDocument(inputStream);
      Element rootElement = document.getDocumentElement();
      // A group file must be rooted at "deployBases", matching what
      // DeployBaseXmlWriter.exportAsGroupFile produces.
      XmlElementReader.assertElement("deployBases", rootElement);

      List<DeployBaseTree> deployBaseTreeList = new ArrayList<>();
      DeployBaseXmlToTree deployBaseXmlToTree = new DeployBaseXmlToTree();
      // Each child element becomes a tree regardless of its tag; a single converter is reused
      // because importFull starts a fresh tree on every call.
      for (Element element : XmlElementReader.getChildElements(rootElement)) {
         DeployBaseTree deployBaseTree = deployBaseXmlToTree.importFull(element);
         deployBaseTreeList.add(deployBaseTree);
      }
      return deployBaseTreeList;
   }


   private void importDirectoryElements(DeployBaseTree deployBaseTree) throws IOException
   {
      return;
   }

   public String getModelSubDirectory()
   {
      // Matches the group root tag and the group file basename used by the writer.
      return "deployBases";
   }

}
