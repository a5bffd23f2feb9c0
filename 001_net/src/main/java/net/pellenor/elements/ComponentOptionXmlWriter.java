/*
 * Serialises component option trees to XML under a fixed root directory: a file per tree, a single
 * group file, or standard output. Each document is built with a new ElementBuilder.
 * ComponentOptionTreeToXml produces the element, asDocument sets it as the root, and
 * DocumentWriter writes it out. Setting clean deletes the root directory before writing, and
 * writeToFile creates it again.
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

public class ComponentOptionXmlWriter implements ModelWriter<ComponentOptionTree>
{

	private final File rootDirectory;

	public ComponentOptionXmlWriter( File rootDirectory )
	{
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles( Collection<ComponentOptionTree> componentOptionTrees, boolean clean )
	{
		// The delete happens before any file is written, so only this call's files survive a clean
		// export.
		if ( clean )
		{
			cleanDir();
		}
		for ( ComponentOptionTree componentOptionTree : componentOptionTrees )
		{
			exportAsFile( componentOptionTree );
		}
	}

	public void exportAsDirectory( ComponentOptionTree componentOptionTree, boolean clean )
	{
		if ( clean )
		{
			cleanDir();
		}
		String basename = componentOptionTree.getName();
		// Writes the kernel form of the option, using the tree name as the file basename.
		writeToFile( getKernelDocument( componentOptionTree ), basename, rootDirectory );
		exportDirectoryElements( componentOptionTree );
	}

	public void exportAsFile( ComponentOptionTree componentOptionTree )
	{
		// A tree named retry becomes retry.xml. Trees sharing a name overwrite one another.
		String basename = componentOptionTree.getName();
		writeToFile( getFullDocument( componentOptionTree ), basename, rootDirectory );
	}

	public void exportToStdout( ComponentOptionTree componentOptionTree )
	{
		writeToStdout( getFullDocument( componentOptionTree ));
	}

	public void exportAsGroupFile( List<ComponentOptionTree> componentOptionTreeList )
	{
		// Every entry is built with this one builder, so all elements share the document that gets
		// written.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement( "componentOptions" );
		for ( ComponentOptionTree componentOptionTree : componentOptionTreeList )
		{
			Element element = new ComponentOptionTreeToXml( elementBuilder ).exportFull( componentOptionTree );
			rootElement.appendChild( element );
		}
		// The group file is always componentOptions.xml, the root tag the reader checks.
		writeToFile( asDocument( elementBuilder, rootElement ), "componentOptions", rootDirectory );
	}

	private Document getKernelDocument( ComponentOptionTree componentOptionTree )
	{
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ComponentOptionTreeToXml( elementBuilder ).exportKernel( componentOptionTree );
		return asDocument( elementBuilder, rootElement );
	}

	private Document getFullDocument( ComponentOptionTree componentOptionTree )
	{
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ComponentOptionTreeToXml( elementBuilder ).exportFull( componentOptionTree );
		return asDocument( elementBuilder, rootElement );
	}

	private void exportDirectoryElements( ComponentOptionTree componentOptionTree )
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
		// Creates the directory when needed, including after cleanDir has removed it.
		DirUtil.ensureDirectoryExists( directory );
		File file = new File( directory, basename + ".xml" );
		new DocumentWriter().writeDocument( document, file );
	}

	private Document asDocument( ElementBuilder elementBuilder, Element element )
	{
		// Makes the element the root of the builder's document before that document is returned
		// for writing.
		elementBuilder.setRootElement( element );
		return elementBuilder.getDocument();
	}

}
