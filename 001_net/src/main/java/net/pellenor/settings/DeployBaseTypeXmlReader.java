/*
 * Loads DeployBaseTypeTree models from XML in three ways: from one file, from every .xml file
 * ModelDirectories finds under a directory, or from a group file rooted at "deployBaseTypes". Each
 * path parses a DOM with DocumentReader and converts elements with a DeployBaseTypeXmlToTree that
 * has no parent ref. Files are opened and closed here, while streams passed in are left for the
 * caller to close.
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

public class DeployBaseTypeXmlReader implements XmlReader<DeployBaseTypeTree>
{
   /**
    * Set by importFromDirectory to the parent of the file it read, and holds the value from the
    * latest such call.
    */
   private File rootDirectory;

   public DeployBaseTypeXmlReader()
   {
   }

   /**
    * Look for all models of this type you can find within the passed directory.
    */
   public List<DeployBaseTypeTree> importAllFromDirectory(File rootDirectory) throws IOException
   {
      List<DeployBaseTypeTree> deployBaseTypeTreeList = new ArrayList<>();
      // Yields one tree per file, in the order getElementFiles returns them; an IOException from
      // any file aborts the whole import and discards the trees already read.
      for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
         DeployBaseTypeTree deployBaseTypeTree = importFromFile(file);
         deployBaseTypeTreeList.add(deployBaseTypeTree);
      }
      return deployBaseTypeTreeList;
   }

   /**
    * If there are directory elements, load them too.
    */
   public DeployBaseTypeTree importFromDirectory(File rootFile) throws IOException
   {
      // The file is parsed before rootDirectory is set, so if the parse fails the field keeps its
      // previous value.
      DeployBaseTypeTree deployBaseTypeTree = importFromFile(rootFile);
      this.rootDirectory = rootFile.getParentFile();
      importDirectoryElements(deployBaseTypeTree);
      return deployBaseTypeTree;
   }

   public DeployBaseTypeTree importFromFile(File file) throws IOException
   {
      // try-with-resources closes the stream even when parsing throws.
      try (FileInputStream inputStream = new FileInputStream(file)) {
         return importFromFile(inputStream);
      }
   }

   public DeployBaseTypeTree importFromFile(InputStream inputStream)
   {
      DocumentReader documentReader = new DocumentReader();
      Document document = documentReader.readDocument(inputStream);
      DeployBaseTypeXmlToTree deployBaseTypeXmlToTree = new DeployBaseTypeXmlToTree();
      // The document's root element is taken as the tree element itself; unlike the group file,
      // its tag is not checked here.
      return deployBaseTypeXmlToTree.importFull(document.getDocumentElement());
   }

   public List<DeployBaseTypeTree> importFromGroupFile(InputStream inputStream)
   {
      DocumentReader documentReader = new DocumentReader();
      Document document = documentReader.readDocument(inputStream);
      Element rootElement = document.getDocumentElement();
      // The group root must be "deployBaseTypes", the same root
      // DeployBaseTypeXmlWriter.exportAsGroupFile writes.
      XmlElementReader.assertElement("deployBaseTypes", rootElement);

      List<DeployBaseTypeTree> deployBaseTypeTreeList = new ArrayList<>();
      DeployBaseTypeXmlToTree deployBaseTypeXmlToTree = new DeployBaseTypeXmlToTree();
      // Every child is read as a deploy base type without checking its tag. One converter serves
      // all of them because importFull builds a new tree per call and keeps no state between
      // calls.
      for (Element element : XmlElementReader.getChildElements(rootElement)) {
         DeployBaseTypeTree deployBaseTypeTree = deployBaseTypeXmlToTree.importFull(element);
         deployBaseTypeTreeList.add(deployBaseTypeTree);
      }
      return deployBaseTypeTreeList;
   }


   private void importDirectoryElements(DeployBaseTypeTree deployBaseTypeTree) throws IOException
   {
      return;
   }

   public String getModelSubDirectory()
   {
      // The same string the writer uses as the group root tag and as the group file's basename.
      return "deployBaseTypes";
   }

}
