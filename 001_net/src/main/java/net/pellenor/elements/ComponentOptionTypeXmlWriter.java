/*
 * Writes component option type trees as XML: one file per tree named after the tree, one group
 * file, or standard output. Each document gets a new ElementBuilder. ComponentOptionTypeTreeToXml
 * builds the element, asDocument installs it as the document root, and DocumentWriter serialises
 * it. With the clean flag set, the whole root directory is deleted first, and writeToFile creates
 * it again before writing.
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

public class ComponentOptionTypeXmlWriter implements ModelWriter<ComponentOptionTypeTree>
{

	private final File rootDirectory;

	public ComponentOptionTypeXmlWriter( File rootDirectory )
	{
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles( Collection<ComponentOptionTypeTree> componentOptionTypeTrees, boolean clean )
	{
		// Cleaning runs once, before the loop, so after a clean export the root directory holds
		// only the files this call writes.
		if ( clean )
		{
			cleanDir();
		}
		for ( ComponentOptionTypeTree componentOptionTypeTree : componentOptionTypeTrees )
		{
			exportAsFile( componentOptionTypeTree );
		}
	}

	public void exportAsDirectory( ComponentOptionTypeTree componentOptionTypeTree, boolean clean )
	{
		if ( clean )
		{
			cleanDir();
		}
		String basename = componentOptionTypeTree.getName();
		// Writes the kernel form. For this type it matches the full form that exportAsFile writes.
		writeToFile( getKernelDocument( componentOptionTypeTree ), basename, rootDirectory );
		exportDirectoryElements( componentOptionTypeTree );
	}

	public void exportAsFile( ComponentOptionTypeTree componentOptionTypeTree )
	{
		// The tree name becomes the file basename. Two trees with the same name write the same
		// file, and the later one wins.
		String basename = componentOptionTypeTree.getName();
		writeToFile( getFullDocument( componentOptionTypeTree ), basename, rootDirectory );
	}

	public void exportToStdout( ComponentOptionTypeTree componentOptionTypeTree )
	{
		writeToStdout( getFullDocument( componentOptionTypeTree ));
	}

	public void exportAsGroupFile( List<ComponentOptionTypeTree> componentOptionTypeTreeList )
	{
		// One builder is shared by the whole group, so every child element belongs to the document
		// that is finally written.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement( "componentOptionTypes" );
		for ( ComponentOptionTypeTree componentOptionTypeTree : componentOptionTypeTreeList )
		{
			Element element = new ComponentOptionTypeTreeToXml( elementBuilder ).exportFull( componentOptionTypeTree );
			rootElement.appendChild( element );
		}
		// The group always goes to componentOptionTypes.xml in the root directory, replacing any
		// earlier group file.
		writeToFile( asDocument( elementBuilder, rootElement ), "componentOptionTypes", rootDirectory );
	}

	private Document getKernelDocument( ComponentOptionTypeTree componentOptionTypeTree )
	{
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ComponentOptionTypeTreeToXml( elementBuilder ).exportKernel( componentOptionTypeTree );
		return asDocument( elementBuilder, rootElement );
	}

	private Document getFullDocument( ComponentOptionTypeTree componentOptionTypeTree )
	{
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ComponentOptionTypeTreeToXml( elementBuilder ).exportFull( componentOptionTypeTree );
		return asDocument( elementBuilder, rootElement );
	}

	private void exportDirectoryElements( ComponentOptionTypeTree componentOptionTypeTree )
	{
	}

	private void cleanDir()
	{
		DirUtil.deleteDirectory( rootDirectory );
	}

	private void writeToStdout( Document document )
	{
		new DocumentWriter().writeDocument( document, System.out );
	}

	private void writeToFile( Document document, String basename, File directory )
	{
		// Creates the directory when it is absent, which is needed after cleanDir has removed it.
		DirUtil.ensureDirectoryExists( directory );
		// For example, a tree named colour is written to colour.xml inside the directory.
		File file = new File( directory, basename + ".xml" );
		new DocumentWriter().writeDocument( document, file );
	}

	private Document asDocument( ElementBuilder elementBuilder, Element element )
	{
		// The element becomes the root of the builder's document, and that document is what gets
		// serialised.
		elementBuilder.setRootElement( element );
		return elementBuilder.getDocument();
	}

}
