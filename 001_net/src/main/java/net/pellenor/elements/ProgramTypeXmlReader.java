/*
 * Reads ProgramTypeTree objects from XML: one per file, every .xml file found under a directory,
 * or all children of a programTypes group file. ProgramTypeXmlToTree parses each element, so this
 * class only locates the input and opens streams.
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

public class ProgramTypeXmlReader
  implements XmlReader<ProgramTypeTree>
{
  private File rootDirectory;

  /**
   * Each file that ModelDirectories finds with the .xml suffix is read as a full program type; an
   * IOException from any file ends the whole import.
   */
  public List<ProgramTypeTree> importAllFromDirectory( File rootDirectory )
    throws IOException
  {
    final List<ProgramTypeTree> programTypeTreeList = new ArrayList<ProgramTypeTree>();
    for( final File file : ModelDirectories.getElementFiles( rootDirectory , ".xml" ) )
    {
      ProgramTypeTree programTypeTree = importFromFile( file );
      programTypeTreeList.add ( programTypeTree );
    }
    return programTypeTreeList;
  }

  public ProgramTypeTree importFromDirectory( File rootFile )
    throws IOException
  {
    // The file is read first, so a read failure leaves rootDirectory unchanged.
    ProgramTypeTree programTypeTree = importFromFile( rootFile );
    this.rootDirectory = rootFile.getParentFile();
    importDirectoryElements( programTypeTree );
    return programTypeTree;
  }

  public ProgramTypeTree importFromFile( File file )
    throws IOException
  {
    // try-with-resources closes the stream whether parsing succeeds or throws.
    try( final FileInputStream inputStream = new FileInputStream( file ) )
    {
      return importFromFile( inputStream );
    }
  }

  public ProgramTypeTree importFromFile( InputStream inputStream )
  {
    final Document document = new DocumentReader().readDocument( inputStream );
    final ProgramTypeXmlToTree programTypeXmlToTree = new ProgramTypeXmlToTree();
    return programTypeXmlToTree.importFull( document.getDocumentElement() );
  }

  /**
   * The root must be named programTypes, matching what ProgramTypeXmlWriter.exportAsGroupFile
   * writes. Every child element is parsed as a program type, whatever its own tag name.
   */
  public List<ProgramTypeTree> importFromGroupFile( InputStream inputStream )
  {
    final Document document = new DocumentReader().readDocument( inputStream );
    final Element rootElement = document.getDocumentElement();
    XmlElementReader.assertElement( "programTypes" , rootElement );

    final List<ProgramTypeTree> programTypeTreeList = new ArrayList<ProgramTypeTree>();
    final ProgramTypeXmlToTree programTypeXmlToTree = new ProgramTypeXmlToTree();
    for( final Element element : XmlElementReader.getChildElements( rootElement ) )
    {
      final ProgramTypeTree programTypeTree = programTypeXmlToTree.importFull( element );
      programTypeTreeList.add( programTypeTree );
    }
    return programTypeTreeList;
  }

  private void importDirectoryElements( ProgramTypeTree programTypeTree )
    throws IOException
  {
  }

  /**
   * Name of the model subfolder that holds program type files.
   */
  public String getModelSubDirectory()
  {
    return "programTypes";
  }

}
