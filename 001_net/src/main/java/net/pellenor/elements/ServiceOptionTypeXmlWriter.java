/*
 * Writes service option type trees as XML: one name.xml file per tree, a single
 * serviceOptionTypes.xml group file, or a document on standard output. Each write builds a fresh
 * ElementBuilder, turns the tree into an element through ServiceOptionTypeTreeToXml, sets that
 * element as the document root and hands the document to DocumentWriter. The clean flag deletes
 * the whole root directory first, and writeToFile recreates it before each write.
 */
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

public class ServiceOptionTypeXmlWriter implements ModelWriter<ServiceOptionTypeTree> {
   private final File rootDirectory;

   public ServiceOptionTypeXmlWriter(File rootDirectory) {
      this.rootDirectory = rootDirectory;   
   }

   @Override
   public void exportAsFiles(Collection<ServiceOptionTypeTree> serviceOptionTypeTrees, boolean clean) {
      // Cleaning happens once before the loop, so with clean true the directory ends up holding
      // just this collection's files.
      if (clean) { cleanDir(); }
      
      for (ServiceOptionTypeTree serviceOptionTypeTree : serviceOptionTypeTrees) {
         exportAsFile(serviceOptionTypeTree);
      }
   }

   public void exportAsDirectory(ServiceOptionTypeTree serviceOptionTypeTree, boolean clean) {
      if (clean) { cleanDir(); }
   
      // The tree's name is the file basename, so trees with equal names overwrite one file; a tree
      // named standard goes to standard.xml.
      String basename = serviceOptionTypeTree.getName();
      // The kernel document is written here, and ServiceOptionTypeTreeToXml makes it equal to the
      // full one.
      writeToFile(getKernelDocument(serviceOptionTypeTree), basename, rootDirectory);
   
      exportDirectoryElements(serviceOptionTypeTree);
   }

   public void exportAsFile(ServiceOptionTypeTree serviceOptionTypeTree) {
      String basename = serviceOptionTypeTree.getName();
      writeToFile(getFullDocument(serviceOptionTypeTree), basename, rootDirectory);
   }

   public void exportToStdout(ServiceOptionTypeTree serviceOptionTypeTree) {
      writeToStdout(getFullDocument(serviceOptionTypeTree));
   }

   public void exportAsGroupFile(List<ServiceOptionTypeTree> serviceOptionTypeTreeList) {
      // One builder serves all elements so that they belong to the single document written as the
      // group file.
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      Element rootElement = elementBuilder.createElement("serviceOptionTypes");
   
      for (ServiceOptionTypeTree serviceOptionTypeTree : serviceOptionTypeTreeList) {
         Element element = new ServiceOptionTypeTreeToXml(elementBuilder).exportFull(serviceOptionTypeTree);
         rootElement.appendChild(element);
      }
   
      // The file is named serviceOptionTypes.xml, matching the root tag that importFromGroupFile
      // checks.
      writeToFile(asDocument(elementBuilder, rootElement), "serviceOptionTypes", rootDirectory);
   }

   private Document getKernelDocument(ServiceOptionTypeTree serviceOptionTypeTree) {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      Element rootElement = new ServiceOptionTypeTreeToXml(elementBuilder).exportKernel(serviceOptionTypeTree);
      return asDocument(elementBuilder, rootElement);
   }

   private Document getFullDocument(ServiceOptionTypeTree serviceOptionTypeTree) {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      Element rootElement = new ServiceOptionTypeTreeToXml(elementBuilder).exportFull(serviceOptionTypeTree);
      return asDocument(elementBuilder, rootElement);
   }

   private void exportDirectoryElements(ServiceOptionTypeTree serviceOptionTypeTree) {
   }

   /**
    * Deletes the root directory itself, not only its XML files.
    */
   private void cleanDir() { DirUtil.deleteDirectory(rootDirectory); }

   private void writeToStdout(Document document) {
      new DocumentWriter().writeDocument(document, System.out);
   }

   private void writeToFile(Document document, String basename, File directory) {
      // The directory is created if needed, since a clean export has just removed it.
      DirUtil.ensureDirectoryExists(directory);

      File file = new File(directory, basename + ".xml");
      new DocumentWriter().writeDocument(document, file);
   }

   private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
      // The element must be set as root before getDocument, or the returned document would not
      // contain it.
      elementBuilder.setRootElement(rootElement);
      return elementBuilder.getDocument();
   }
}
