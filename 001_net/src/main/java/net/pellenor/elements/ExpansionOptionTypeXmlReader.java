/*
 * Loads expansion option type trees from XML, either one tree per file or a list from a single
 * group file. The File entry points open the file and hand the stream to the stream overload,
 * which parses it with DocumentReader and converts the document element with a fresh
 * ExpansionOptionTypeXmlToTree. The group reader checks that the root is expansionOptionTypes and
 * converts each child element in document order with one shared converter.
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

public class ExpansionOptionTypeXmlReader implements XmlReader<ExpansionOptionTypeTree> {

   private File rootDirectory;

   /**
    * Reads every .xml element file that ModelDirectories lists under the directory, one tree per
    * file, in the listed order; the first file that fails to open aborts the import with
    * IOException.
    */
   public List<ExpansionOptionTypeTree> importAllFromDirectory(final File rootDirectory) throws IOException {
      final List<ExpansionOptionTypeTree> expansionOptionTypeTreeList = new ArrayList<>();

      for (final File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
         final ExpansionOptionTypeTree expansionOptionTypeTree = importFromFile(file);
         expansionOptionTypeTreeList.add(expansionOptionTypeTree);
      }

      return expansionOptionTypeTreeList;
   }

   @Override
   public ExpansionOptionTypeTree importFromDirectory(final File rootFile) throws IOException {
      final ExpansionOptionTypeTree expansionOptionTypeTree = importFromFile(rootFile);

      // Recorded only after the root file was parsed, so a failed parse leaves the previous value
      // in place.
      this.rootDirectory = rootFile.getParentFile();
      importDirectoryElements(expansionOptionTypeTree);
      return expansionOptionTypeTree;
   }

   @Override
   public ExpansionOptionTypeTree importFromFile(final File file) throws IOException {
      // try-with-resources closes the stream whether parsing returns or throws.
      try (final FileInputStream inputStream = new FileInputStream(file)) {
         return importFromFile(inputStream);
      }
   }

   @Override
   public ExpansionOptionTypeTree importFromFile(final InputStream inputStream) {
      final Document document = new DocumentReader().readDocument(inputStream);
      final ExpansionOptionTypeXmlToTree expansionOptionTypeXmlToTree = new ExpansionOptionTypeXmlToTree();

      return expansionOptionTypeXmlToTree.importFull(document.getDocumentElement());
   }

   @Override
   public List<ExpansionOptionTypeTree> importFromGroupFile(final InputStream inputStream) {
      final Document document = new DocumentReader().readDocument(inputStream);
      final Element rootElement = document.getDocumentElement();

      // Checks the root element name before any child is converted.
      XmlElementReader.assertElement("expansionOptionTypes", rootElement);
      final List<ExpansionOptionTypeTree> expansionOptionTypeTreeList = new ArrayList<>();
      final ExpansionOptionTypeXmlToTree expansionOptionTypeXmlToTree = new ExpansionOptionTypeXmlToTree();
      for (final Element element : XmlElementReader.getChildElements(rootElement)) {
         final ExpansionOptionTypeTree expansionOptionTypeTree = expansionOptionTypeXmlToTree.importFull(element);
         expansionOptionTypeTreeList.add(expansionOptionTypeTree);
      }
      return expansionOptionTypeTreeList;
   }

   private void importDirectoryElements(final ExpansionOptionTypeTree expansionOptionTypeTree) throws IOException {
   }

   @Override
   public String getModelSubDirectory() {
      // Same string as the group file's root element name.
      return "expansionOptionTypes";
   }
}
