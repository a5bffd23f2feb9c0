/*
 * Writes expansion option type trees as XML under one root directory: a file per tree, one group
 * file, or a document on standard output. Each document comes from a fresh ElementBuilder that
 * ExpansionOptionTypeTreeToXml fills. asDocument installs the resulting element as the builder's
 * root, and writeToFile creates the directory and writes basename.xml through DocumentWriter.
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

public class ExpansionOptionTypeXmlWriter implements ModelWriter<ExpansionOptionTypeTree> {

   private final File rootDirectory;

   public ExpansionOptionTypeXmlWriter(final File rootDirectory) {
      this.rootDirectory = rootDirectory;
   }

   @Override
   public void exportAsFiles(final Collection<ExpansionOptionTypeTree> expansionOptionTypeTrees, final boolean clean) {
      // Cleaning deletes the whole root directory first, so files for trees missing from this
      // collection are gone; writeToFile recreates the directory afterwards.
      if (clean) {
         cleanDir();
      }

      for (final ExpansionOptionTypeTree expansionOptionTypeTree : expansionOptionTypeTrees) {
         exportAsFile(expansionOptionTypeTree);
      }
   }

   public void exportAsDirectory(final ExpansionOptionTypeTree expansionOptionTypeTree, final boolean clean) {
      if (clean) {
         cleanDir();
      }
      // The tree name becomes the file name, e.g. a tree named foo is written to foo.xml in the
      // root directory, so two trees with equal names target the same file.
      final String basename = expansionOptionTypeTree.getName();

      writeToFile(getKernelDocument(expansionOptionTypeTree), basename, rootDirectory);
      exportDirectoryElements(expansionOptionTypeTree);
   }

   public void exportAsFile(final ExpansionOptionTypeTree expansionOptionTypeTree) {
      final String basename = expansionOptionTypeTree.getName();

      writeToFile(getFullDocument(expansionOptionTypeTree), basename, rootDirectory);
   }

   public void exportToStdout(final ExpansionOptionTypeTree expansionOptionTypeTree) {
      writeToStdout(getFullDocument(expansionOptionTypeTree));
   }

   public void exportAsGroupFile(final List<ExpansionOptionTypeTree> expansionOptionTypeTreeList) {
      // Root and children all come from this one builder, since DOM appendChild requires nodes
      // owned by the same document.
      final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      final Element rootElement = elementBuilder.createElement("expansionOptionTypes");
      for (final ExpansionOptionTypeTree expansionOptionTypeTree : expansionOptionTypeTreeList) {
         final Element element = new ExpansionOptionTypeTreeToXml(elementBuilder).exportFull(expansionOptionTypeTree);
         rootElement.appendChild(element);
      }
      // The group file is always expansionOptionTypes.xml in the root directory, and nothing is
      // cleaned before it is written.
      writeToFile(asDocument(elementBuilder, rootElement), "expansionOptionTypes", rootDirectory);
   }

   private Document getKernelDocument(final ExpansionOptionTypeTree expansionOptionTypeTree) {
      // A new builder for each document keeps every written tree in its own DOM document.
      final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      final Element rootElement = new ExpansionOptionTypeTreeToXml(elementBuilder).exportKernel(expansionOptionTypeTree);

      return asDocument(elementBuilder, rootElement);
   }

   private Document getFullDocument(final ExpansionOptionTypeTree expansionOptionTypeTree) {
      final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      final Element rootElement = new ExpansionOptionTypeTreeToXml(elementBuilder).exportFull(expansionOptionTypeTree);

      return asDocument(elementBuilder, rootElement);
   }

   private void exportDirectoryElements(final ExpansionOptionTypeTree expansionOptionTypeTree) {
   }

   private void cleanDir() {
      DirUtil.deleteDirectory(rootDirectory);
   }

   private void writeToStdout(final Document document) {
      new DocumentWriter().writeDocument(document, System.out);
   }

   private void writeToFile(final Document document, final String basename, final File directory) {
      // Creates the directory when it is absent, which also restores it after cleanDir removed it.
      DirUtil.ensureDirectoryExists(directory);
      final File file = new File(directory, basename + ".xml");

      new DocumentWriter().writeDocument(document, file);
   }

   private Document asDocument(final ElementBuilder elementBuilder, final Element rootElement) {
      elementBuilder.setRootElement(rootElement);

      return elementBuilder.getDocument();
   }
}
