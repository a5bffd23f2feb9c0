/*
 * Loads expansion option trees from XML, one tree per file or a list from one group file rooted at
 * expansionOptions. The File overloads open a stream and delegate to the stream overload. That
 * overload parses with DocumentReader and converts the document element with
 * ExpansionOptionXmlToTree. The group reader applies one converter to each child element of the
 * root.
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

public class ExpansionOptionXmlReader implements XmlReader<ExpansionOptionTree> {

   private File rootDirectory;

   /**
    * Converts each .xml element file listed by ModelDirectories under the directory into one tree,
    * keeping the listing order; the first IOException stops the remaining files from being read.
    */
   public List<ExpansionOptionTree> importAllFromDirectory(final File rootDirectory) throws IOException {
      final List<ExpansionOptionTree> expansionOptionTreeList = new ArrayList<>();

      for (final File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
         final ExpansionOptionTree expansionOptionTree = importFromFile(file);
         expansionOptionTreeList.add(expansionOptionTree);
      }

      return expansionOptionTreeList;
   }

   @Override
   public ExpansionOptionTree importFromDirectory(final File rootFile) throws IOException {
      final ExpansionOptionTree expansionOptionTree = importFromFile(rootFile);

      // Set only after the root file was read successfully.
      this.rootDirectory = rootFile.getParentFile();
      importDirectoryElements(expansionOptionTree);
      return expansionOptionTree;
   }

   @Override
   public ExpansionOptionTree importFromFile(final File file) throws IOException {
      // The stream is closed by try-with-resources even when parsing throws.
      try (final FileInputStream inputStream = new FileInputStream(file)) {
         return importFromFile(inputStream);
      }
   }

   @Override
   public ExpansionOptionTree importFromFile(final InputStream inputStream) {
      final Document document = new DocumentReader().readDocument(inputStream);
      final ExpansionOptionXmlToTree expansionOptionXmlToTree = new ExpansionOptionXmlToTree();

      return expansionOptionXmlToTree.importFull(document.getDocumentElement());
   }

   @Override
   public List<ExpansionOptionTree> importFromGroupFile(final InputStream inputStream) {
      final Document document = new DocumentReader().readDocument(inputStream);
      final Element rootElement = document.getDocumentElement();

      // Checks the root element name before any child is converted.
      XmlElementReader.assertElement("expansionOptions", rootElement);
      final List<ExpansionOptionTree> expansionOptionTreeList = new ArrayList<>();
      // One converter serves every child element; its only field is a final data reference, so
      // nothing carries over between elements.
      final ExpansionOptionXmlToTree expansionOptionXmlToTree = new ExpansionOptionXmlToTree();
      for (final Element element : XmlElementReader.getChildElements(rootElement)) {
         final ExpansionOptionTree expansionOptionTree = expansionOptionXmlToTree.importFull(element);
         expansionOptionTreeList.add(expansionOptionTree);
      }
      return expansionOptionTreeList;
   }

   private void importDirectoryElements(final ExpansionOptionTree expansionOptionTree) throws IOException {
   }

   @Override
   public String getModelSubDirectory() {
      return "expansionOptions";
   }
}
