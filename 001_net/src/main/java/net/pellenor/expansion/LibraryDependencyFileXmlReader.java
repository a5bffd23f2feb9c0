/*
 * Reads LibraryDependencyFile XML into LibraryDependencyFileTree objects. It can read a single
 * file, a stream, every .xml file in a directory, or one group file whose root element wraps
 * several entries. Each path ends either in the stream overload or in the group loop. Both parse a
 * DOM document and hand each libraryDependencyFile element to a LibraryDependencyFileXmlToTree
 * built with its no-argument constructor. The rootDirectory field is the only state, and only
 * importFromDirectory writes it.
 */
package net.pellenor.expansion;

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

/**
 * Handles import of XML formatted LibraryDependencyFiles.
 */
public class LibraryDependencyFileXmlReader implements XmlReader<LibraryDependencyFileTree> {

   /**
    * Holds the parent directory of the file last passed to importFromDirectory, and is null until
    * that method has run.
    */
   private File rootDirectory;

   /**
    * Imports each XML file in {@code rootDirectory}.
    *
    * @return List containing all LibraryDependencyFileTrees found in {@code rootDirectory}
    */
   public List<LibraryDependencyFileTree> importAllFromDirectory(File rootDirectory) throws IOException {
      // The parameter shadows the rootDirectory field, so this method leaves the field untouched.
      // Trees are added in the order getElementFiles returns the files. An IOException from any
      // file ends the whole import, and no partial list is returned.
      List<LibraryDependencyFileTree> libraryDependencyFileTreeList = new ArrayList<>();
      for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
         LibraryDependencyFileTree libraryDependencyFileTree = importFromFile(file);
         libraryDependencyFileTreeList.add(libraryDependencyFileTree);
      }
      return libraryDependencyFileTreeList;
   }

   /**
    * Reads {@code rootFile} and imports its directory elements into the resulting {@code
    * libraryDependencyFileTree}.
    */
   @Override
   public LibraryDependencyFileTree importFromDirectory(File rootFile) throws IOException {
      LibraryDependencyFileTree libraryDependencyFileTree = importFromFile(rootFile);
      // Set only after the file has been read, so a failed read leaves the field with its previous
      // value.
      rootDirectory = rootFile.getParentFile();
      importDirectoryElements(libraryDependencyFileTree);
      return libraryDependencyFileTree;
   }

   @Override
   public LibraryDependencyFileTree importFromFile(File file) throws IOException {
      // try-with-resources closes the stream whether parsing succeeds or throws, because the
      // stream overload never closes what it is given.
      try (InputStream inputStream = new FileInputStream(file)) {
         return importFromFile(inputStream);
      }
   }

   @Override
   public LibraryDependencyFileTree importFromFile(InputStream inputStream) {
      Document document = new DocumentReader().readDocument(inputStream);
      Element libraryDependencyFileXml = document.getDocumentElement();
      LibraryDependencyFileXmlToTree libraryDependencyFileXmlToTree = new LibraryDependencyFileXmlToTree();
      return libraryDependencyFileXmlToTree.importFull(libraryDependencyFileXml);
   }

   /**
    * Reads a libraryDependencyFiles group file containing multiple libraryDependencyFile elements.
    */
   @Override
   public List<LibraryDependencyFileTree> importFromGroupFile(InputStream inputStream) {
      Document document = new DocumentReader().readDocument(inputStream);
      Element libraryDependencyFilesElement = document.getDocumentElement();
      // The root tag is checked before any child is read. The children are then converted without
      // checking their own tag names, and an empty group yields an empty list.
      XmlElementReader.assertElement("libraryDependencyFiles", libraryDependencyFilesElement);
      List<LibraryDependencyFileTree> libraryDependencyFileTreeList = new ArrayList<>();
      LibraryDependencyFileXmlToTree libraryDependencyFileXmlToTree = new LibraryDependencyFileXmlToTree();
      for (Element libraryDependencyFileXml : XmlElementReader.getChildElements(libraryDependencyFilesElement)) {
         LibraryDependencyFileTree libraryDependencyFileTree = libraryDependencyFileXmlToTree.importFull(
               libraryDependencyFileXml);
         libraryDependencyFileTreeList.add(libraryDependencyFileTree);
      }
      return libraryDependencyFileTreeList;
   }

   private void importDirectoryElements(LibraryDependencyFileTree libraryDependencyFileTree) throws IOException {

   }

   @Override
   public String getModelSubDirectory() {
      // Matches both the root element name that importFromGroupFile checks and the basename
      // LibraryDependencyFileXmlWriter uses for group files.
      return "libraryDependencyFiles";
   }

}
