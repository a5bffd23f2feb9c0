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
 * Writes deploy base trees as XML under rootDirectory, either one file per tree named after it or
 * one group file.
 */
public class DeployBaseXmlWriter implements ModelWriter<DeployBaseTree>
{
   private final File rootDirectory;

   public DeployBaseXmlWriter(File rootDirectory)
   {
      this.rootDirectory = rootDirectory;
   }

   public void exportAsFiles(Collection<DeployBaseTree> deployBaseTrees, boolean clean)
   {
      // With clean set, all of rootDirectory is deleted first, including files of trees not in
      // this collection.
      if (clean)
      {
         cleanDir();
      }
      for (DeployBaseTree deployBaseTree : deployBaseTrees)
      {
         exportAsFile(deployBaseTree);
      }
   }

   /**
    * Export to the chosen directory a file for this entity, followed by its directory elements.
    */
   public void exportAsDirectory(DeployBaseTree deployBaseTree, boolean clean)
   {
      if (clean)
      {
         cleanDir();
      }
      // The file name is the tree name, so a base named "main" goes to "main.xml". Two bases with
      // the same name write the same file, and the later one wins.
      String basename = deployBaseTree.getName();
      writeToFile(getKernelDocument(deployBaseTree), basename, rootDirectory);
      exportDirectoryElements(deployBaseTree);
   }

   /**
    * Export to the chosen directory a single file for this entity containing all of its data.
    */
   public void exportAsFile(DeployBaseTree deployBaseTree)
   {
      String basename = deployBaseTree.getName();
      writeToFile(getFullDocument(deployBaseTree), basename, rootDirectory);
   }

   /**
    * Export to standard out a single file for this entity containing all of its data.
    */
   public void exportToStdout(DeployBaseTree deployBaseTree)
   {
      writeToStdout(getFullDocument(deployBaseTree));
   }

   /**
    * Write an XML file containing all these DeployBaseTree trees.
    */
   public void exportAsGroupFile(List<DeployBaseTree> deployBaseTreeList)
   {
      // One builder is shared, so every child element belongs to the same document as the root.
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      Element rootElement = elementBuilder.createElement("deployBases");
      for (DeployBaseTree deployBaseTree : deployBaseTreeList)
      {
         DeployBaseTreeToXml deployBaseTreeToXml = new DeployBaseTreeToXml(elementBuilder);
         Element element = deployBaseTreeToXml.exportFull(deployBaseTree);
         rootElement.appendChild(element);
      }
      // Group output always goes to "deployBases.xml", whose root tag importFromGroupFile
      // requires.
      writeToFile(asDocument(elementBuilder, rootElement), "deployBases", rootDirectory);
   }

   /**
    * Make a document for the kernel export of the deployBaseTree.
    */
   private Document getKernelDocument(DeployBaseTree deployBaseTree)
   {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      DeployBaseTreeToXml deployBaseTreeToXml = new DeployBaseTreeToXml(elementBuilder);
      Element rootElement = deployBaseTreeToXml.exportKernel(deployBaseTree);
      return asDocument(elementBuilder, rootElement);
   }

   /**
    * Make a new document containing the full hierarchy of a DeployBaseTree.
    */
   private Document getFullDocument(DeployBaseTree deployBaseTree)
   {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      DeployBaseTreeToXml deployBaseTreeToXml = new DeployBaseTreeToXml(elementBuilder);
      Element rootElement = deployBaseTreeToXml.exportFull(deployBaseTree);
      return asDocument(elementBuilder, rootElement);
   }

   private void exportDirectoryElements(DeployBaseTree deployBaseTree)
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
