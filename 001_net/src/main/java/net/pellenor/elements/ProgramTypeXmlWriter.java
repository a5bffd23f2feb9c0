/*
 * Writes ProgramTypeTree objects as XML under a fixed root directory: one file per tree named
 * after the tree, a single programTypes.xml group file holding them all, or a document printed to
 * standard output. Each document is built with its own ElementBuilder and ProgramTypeTreeToXml and
 * then passed to DocumentWriter.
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

public class ProgramTypeXmlWriter
  implements ModelWriter<ProgramTypeTree>
{
  private final File rootDirectory;

  public ProgramTypeXmlWriter( File rootDirectory )
  {
    this.rootDirectory = rootDirectory;
  }

  /**
   * With clean set, the whole root directory is deleted first, so files from earlier exports
   * disappear. Trees sharing a name write to the same file, and the last one written remains.
   */
  public void exportAsFiles( Collection<ProgramTypeTree> programTypeTrees , boolean clean )
  {
    if( clean )
      cleanDir();
    for( ProgramTypeTree programTypeTree : programTypeTrees )
    {
      exportAsFile( programTypeTree );
    }
  }

  public void exportAsDirectory( ProgramTypeTree programTypeTree , boolean clean )
  {
    if( clean )
      cleanDir();
    final String basename = programTypeTree.getName();
    writeToFile( getKernelDocument( programTypeTree ) , basename , rootDirectory );
    exportDirectoryElements( programTypeTree );
  }

  public void exportAsFile( ProgramTypeTree programTypeTree )
  {
    final String basename = programTypeTree.getName();
    writeToFile( getFullDocument( programTypeTree ) , basename , rootDirectory );
  }

  public void exportToStdout( ProgramTypeTree programTypeTree )
  {
    writeToStdout( getFullDocument( programTypeTree ) );
  }

  /**
   * One builder is shared so that all program type elements belong to the same document as the
   * programTypes root. The result goes to programTypes.xml in the root directory, the same path a
   * tree named programTypes would get from exportAsFile.
   */
  public void exportAsGroupFile( List<ProgramTypeTree> programTypeTreeList )
  {
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement = elementBuilder.createElement( "programTypes" );
    for( final ProgramTypeTree programTypeTree : programTypeTreeList )
    {
      final Element element = 
        new ProgramTypeTreeToXml( elementBuilder ).exportFull( programTypeTree );
      rootElement.appendChild( element );
    }
    writeToFile( asDocument( elementBuilder , rootElement ) , "programTypes" , rootDirectory );
  }

  private Document getKernelDocument( ProgramTypeTree programTypeTree )
  {
    // A new builder is used on each call, since asDocument fixes the builder's root element.
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement = 
      new ProgramTypeTreeToXml( elementBuilder ).exportKernel( programTypeTree );
    return asDocument( elementBuilder , rootElement );
  }

  private Document getFullDocument( ProgramTypeTree programTypeTree )
  {
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement = 
      new ProgramTypeTreeToXml( elementBuilder ).exportFull( programTypeTree );
    return asDocument( elementBuilder , rootElement );
  }

  private void exportDirectoryElements( ProgramTypeTree programTypeTree )
  {
  }

  private void cleanDir()
  {
    DirUtil.deleteDirectory( rootDirectory );
  }

  private void writeToStdout( Document document )
  {
    new DocumentWriter().writeDocument( document , System.out );
  }

  private void writeToFile( Document document , String basename , File directory )
  {
    // Recreates the directory if cleanDir has just removed it, so the write does not fail on a
    // missing folder.
    DirUtil.ensureDirectoryExists( directory );
    // The file name is the base name plus .xml, so a tree named core goes to core.xml in the given
    // directory.
    final File file = new File( directory , basename + ".xml" );
    new DocumentWriter().writeDocument( document , file );
  }

  private Document asDocument( ElementBuilder elementBuilder , Element element )
  {
    elementBuilder.setRootElement( element );
    return elementBuilder.getDocument();
  }

}
