/*
 * Saves ApplicationDeploymentTree objects as XML under a fixed root directory, one file per tree
 * named after its name, or all trees in a single group file. Each document is built with a fresh
 * ElementBuilder, filled by ApplicationDeploymentTreeToXml, made the builder's document root and
 * written by DocumentWriter. When clean is true the whole root directory is deleted before
 * anything is written, and writeToFile recreates it as needed.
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

public class ApplicationDeploymentXmlWriter implements ModelWriter< ApplicationDeploymentTree >
{ private final File rootDirectory;

  public ApplicationDeploymentXmlWriter ( final File rootDirectory )
  {
    this.rootDirectory = rootDirectory;
  }

  public void exportAsFiles( final Collection< ApplicationDeploymentTree > applicationDeploymentTrees, final boolean clean )
  {
    // Cleaning happens once, before the loop, so it removes earlier output but not files written
    // in this call.
    if ( clean )
    {
      cleanDir();
    }
    for (final ApplicationDeploymentTree applicationDeploymentTree : applicationDeploymentTrees)
    {
      exportAsFile( applicationDeploymentTree);
    }
  }

  public void exportAsDirectory( final ApplicationDeploymentTree applicationDeploymentTree, 
                                   final boolean clean )
  {
    if ( clean )
    {
      cleanDir();
    }
    final String basename = applicationDeploymentTree.getName();
    writeToFile( getKernelDocument(applicationDeploymentTree), basename, this.rootDirectory );
    exportDirectoryElements(applicationDeploymentTree);
  }

  public void exportAsFile( final ApplicationDeploymentTree applicationDeploymentTree )
  {
    final String basename = applicationDeploymentTree.getName();
    writeToFile( getFullDocument(applicationDeploymentTree), basename, this.rootDirectory);
  }

  public void exportToStdout(final ApplicationDeploymentTree applicationDeploymentTree)
  {
    writeToStdout( getFullDocument(applicationDeploymentTree) );
  }

  public void exportAsGroupFile( final List< ApplicationDeploymentTree > applicationDeploymentTreeList )
  {
    // A single builder is shared by all trees so every element comes from the builder whose
    // document receives the root; the result is written as applicationDeployments.xml and nothing
    // is cleaned first.
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement = elementBuilder.createElement("applicationDeployments");
    for (final ApplicationDeploymentTree applicationDeploymentTree : applicationDeploymentTreeList )
    {
      final Element element =  new ApplicationDeploymentTreeToXml( elementBuilder ).exportFull( applicationDeploymentTree );
      rootElement.appendChild( element );
    }
    writeToFile( asDocument( elementBuilder, rootElement ), "applicationDeployments", this.rootDirectory );
  }

  private Document getKernelDocument( final ApplicationDeploymentTree applicationDeploymentTree )
  {
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement = new ApplicationDeploymentTreeToXml( elementBuilder ).exportKernel( applicationDeploymentTree );
    return asDocument( elementBuilder, rootElement );
  }

  private Document getFullDocument( final ApplicationDeploymentTree applicationDeploymentTree )
  {
    final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    final Element rootElement =  new ApplicationDeploymentTreeToXml( elementBuilder ).exportFull( applicationDeploymentTree );
    return asDocument( elementBuilder, rootElement );
  }

  private void exportDirectoryElements ( final ApplicationDeploymentTree applicationDeploymentTree )
  {
    ;
  }

  private void cleanDir()
  {
    DirUtil.deleteDirectory( this.rootDirectory );
  }

  private void writeToStdout( final Document document )
  {
    new DocumentWriter().writeDocument( document, System.out );
  }

  private void writeToFile( final Document document, final String basename, final File directory )
  {
    // Needed because cleanDir may have deleted the directory, and a first export may find it
    // absent.
    DirUtil.ensureDirectoryExists( directory );
    final File file = new File(directory, basename + ".xml");
    new DocumentWriter().writeDocument( document, file );
  }

  private Document asDocument( final ElementBuilder elementBuilder, final Element element )
  {
    // The root must be set before the document is fetched so the returned document contains the
    // exported element.
    elementBuilder.setRootElement( element );
    return elementBuilder.getDocument();
  }
}
