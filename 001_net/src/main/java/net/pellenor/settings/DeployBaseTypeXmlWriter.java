package net.pellenor.settings;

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
 * Writes deploy base type trees as XML under rootDirectory, either one file per tree named after
 * it or one group file.
 */
public class DeployBaseTypeXmlWriter implements ModelWriter<DeployBaseTypeTree>
{
   private final File rootDirectory;

   public DeployBaseTypeXmlWriter(File rootDirectory)
   {
      this.rootDirectory = rootDirectory;
   }

   public void exportAsFiles(Collection<DeployBaseTypeTree> deployBaseTypeTrees, boolean clean)
   {
      // With clean set, all of rootDirectory is deleted first, including files of trees not in
      // this collection.
      if (clean)
      {
         cleanDir();
      }
      for (DeployBaseTypeTree deployBaseTypeTree : deployBaseTypeTrees)
      {
         exportAsFile(deployBaseTypeTree);
      }
   }

   /**
    * Export to the chosen directory a file for this entity, followed by its directory elements.
    */
   public void exportAsDirectory(DeployBaseTypeTree deployBaseTypeTree, boolean clean)
   {
      if (clean)
      {
         cleanDir();
      }
      // The file name is the tree name, so a tree named "java" goes to "java.xml". Two trees with
      // the same name write the same file, and the later one wins.
      String basename = deployBaseTypeTree.getName();
      writeToFile(getKernelDocument(deployBaseTypeTree), basename, rootDirectory);
      exportDirectoryElements(deployBaseTypeTree);
   }

   /**
    * Export to the chosen directory a single file for this entity containing all of its data.
    */
   public void exportAsFile(DeployBaseTypeTree deployBaseTypeTree)
   {
      String basename = deployBaseTypeTree.getName();
      writeToFile(getFullDocument(deployBaseTypeTree), basename, rootDirectory);
   }

   /**
    * Export to standard out a single file for this entity containing all of its data.
    */
   public void exportToStdout(DeployBaseTypeTree deployBaseTypeTree)
   {
      writeToStdout(getFullDocument(deployBaseTypeTree));
   }

   /**
    * Write an XML file containing all these DeployBaseTypeTree trees.
    */
   public void exportAsGroupFile(List<DeployBaseTypeTree> deployBaseTypeTreeList)
   {
      // One builder is shared, so every child element belongs to the same document as the root.
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      Element rootElement = elementBuilder.createElement("deployBaseTypes");
      for (DeployBaseTypeTree deployBaseTypeTree : deployBaseTypeTreeList)
      {
         DeployBaseTypeTreeToXml deployBaseTypeTreeToXml = new DeployBaseTypeTreeToXml(elementBuilder);
         Element element = deployBaseTypeTreeToXml.exportFull(deployBaseTypeTree);
         rootElement.appendChild(element);
      }
      // Group output always goes to "deployBaseTypes.xml", whose root tag importFromGroupFile
      // requires.
      writeToFile(asDocument(elementBuilder, rootElement), "deployBaseTypes", rootDirectory);
   }

   /**
    * Make a document for the kernel export of the deployBaseTypeTree.
    */
   private Document getKernelDocument(DeployBaseTypeTree deployBaseTypeTree)
   {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      DeployBaseTypeTreeToXml deployBaseTypeTreeToXml = new DeployBaseTypeTreeToXml(elementBuilder);
      Element rootElement = deployBaseTypeTreeToXml.exportKernel(deployBaseTypeTree);
      return asDocument(elementBuilder, rootElement);
   }

   /**
    * Make a new document containing the full hierarchy of a DeployBaseTypeTree.
    */
   private Document getFullDocument(DeployBaseTypeTree deployBaseTypeTree)
   {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      DeployBaseTypeTreeToXml deployBaseTypeTreeToXml = new DeployBaseTypeTreeToXml(elementBuilder);
      Element rootElement = deployBaseTypeTreeToXml.exportFull(deployBaseTypeTree);
      return asDocument(elementBuilder, rootElement);
   }

   private void exportDirectoryElements(DeployBaseTypeTree deployBaseTypeTree)
   {
      return;
   }

   /**
    * Removes rootDirectory itself. writeToFile creates it again on the next write.
    */
   private void cleanDir()
   {
      DirUtil.deleteDirectory(rootDirectory);
   }

   private void writeToStdout(Document document)
   {
      DocumentWriter documentWriter = new DocumentWriter();
      documentWriter.writeDocument(document, System.out);
   }

   private void writeToFile(Document document, String basename, File directory)
   {
      // Creates the directory if it is missing, so writing still works after cleanDir.
      DirUtil.ensureDirectoryExists(directory);
      File file = new File(directory, basename + ".xml");
      DocumentWriter documentWriter = new DocumentWriter();
      documentWriter.writeDocument(document, file);
   }

   /**
    * Use the passed element as the document root element.
    */
   private Document asDocument(ElementBuilder elementBuilder, Element rootElement)
   {
      // The element becomes the root of this builder's document, so each builder yields exactly
      // one document.
      elementBuilder.setRootElement(rootElement);
      return elementBuilder.getDocument();
   }

}
