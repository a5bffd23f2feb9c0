/*
 * Writes expansion option trees as XML under one root directory: one file per tree named after the
 * tree, a single expansionOptions.xml group file, or a document on standard output.
 * ExpansionOptionTreeToXml fills a fresh ElementBuilder per document, and asDocument installs the
 * result as the builder's root. writeToFile ensures the directory exists before DocumentWriter
 * writes basename.xml.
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

public class ExpansionOptionXmlWriter implements ModelWriter<ExpansionOptionTree> {

   private final File rootDirectory;

   public ExpansionOptionXmlWriter(final File rootDirectory) {
      this.rootDirectory = rootDirectory;
   }

   @Override
   public void exportAsFiles(final Collection<ExpansionOptionTree> expansionOptionTrees, final boolean clean) {
      // With clean set, the root directory is deleted before any tree is written, so files from
      // earlier exports disappear; writeToFile recreates the directory.
      if (clean) {
         cleanDir();
      }

      for (final ExpansionOptionTree expansionOptionTree : expansionOptionTrees) {
         exportAsFile(expansionOptionTree);
      }
   }

   public void exportAsDirectory(final ExpansionOptionTree expansionOptionTree, final boolean clean) {
      if (clean) {
         cleanDir();
      }
      final String basename = expansionOptionTree.getName();

      // Writes the kernel form rather than the full form to basename.xml.
      writeToFile(getKernelDocument(expansionOptionTree), basename, rootDirectory);
      exportDirectoryElements(expansionOptionTree);
   }

   public void exportAsFile(final ExpansionOptionTree expansionOptionTree) {
      // The basename comes straight from the tree's name, e.g. a tree named alpha is written to
      // alpha.xml inside the root directory; equal names target the same file.
      final String basename = expansionOptionTree.getName();

      writeToFile(getFullDocument(expansionOptionTree), basename, rootDirectory);
   }

   public void exportToStdout(final ExpansionOptionTree expansionOptionTree) {
      writeToStdout(getFullDocument(expansionOptionTree));
   }

   public void exportAsGroupFile(final List<ExpansionOptionTree> expansionOptionTreeList) {
      // Root and children come from one builder because DOM appendChild only accepts nodes owned
      // by the same document.
      final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      final Element rootElement = elementBuilder.createElement("expansionOptions");
      for (final ExpansionOptionTree expansionOptionTree : expansionOptionTreeList) {
         final Element element = new ExpansionOptionTreeToXml(elementBuilder).exportFull(expansionOptionTree);
         rootElement.appendChild(element);
      }
      // The group file name is fixed and matches the root element, and this method never cleans
      // the directory.
      writeToFile(asDocument(elementBuilder, rootElement), "expansionOptions", rootDirectory);
   }

   private Document getKernelDocument(final ExpansionOptionTree expansionOptionTree) {
      final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      final Element rootElement = new ExpansionOptionTreeToXml(elementBuilder).exportKernel(expansionOptionTree);

      return asDocument(elementBuilder, rootElement);
   }

   private Document getFullDocument(final ExpansionOptionTree expansionOptionTree) {
      final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      final Element rootElement = new ExpansionOptionTreeToXml(elementBuilder).exportFull(expansionOptionTree);

      return asDocument(elementBuilder, rootElement);
   }

   private void exportDirectoryElements(final ExpansionOptionTree expansionOptionTree) {
   }

   private void cleanDir() {
      DirUtil.deleteDirectory(rootDirectory);
   }

   private void writeToStdout(final Document document) {
      new DocumentWriter().writeDocument(document, System.out);
   }

   private void writeToFile(final Document document, final String basename, final File directory) {
      DirUtil.ensureDirectoryExists(directory);
      final File file = new File(directory, basename + ".xml");

      new DocumentWriter().writeDocument(document, file);
   }

   private Document asDocument(final ElementBuilder elementBuilder, final Element rootElement) {
      // The root element has to be set on the builder before getDocument, so that the returned
      // document contains it.
      elementBuilder.setRootElement(rootElement);

      return elementBuilder.getDocument();
   }
}
