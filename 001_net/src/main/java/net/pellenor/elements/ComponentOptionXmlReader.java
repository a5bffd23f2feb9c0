/*
 * Reads component option trees from XML, one tree per document, one per file in a directory, or
 * many from a group document. Parsing goes through a new DocumentReader each time.
 * ComponentOptionXmlToTree turns each element into a tree, so every form shares one conversion.
 * Only the group form checks its root tag.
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

public class ComponentOptionXmlReader implements XmlReader<ComponentOptionTree>
{
	private File rootDirectory;

	/**
	 * Returns one tree for each .xml file found by ModelDirectories, keeping that order. An
	 * IOException on any file ends the whole import.
	 */
	public List<ComponentOptionTree> importAllFromDirectory( File rootDirectory ) throws IOException
	{
		List<ComponentOptionTree> componentOptionTreeList = new ArrayList<ComponentOptionTree>();
		for ( File file : ModelDirectories.getElementFiles( rootDirectory, ".xml" ))
		{
			ComponentOptionTree componentOptionTree = importFromFile( file );
			componentOptionTreeList.add( componentOptionTree );
		}
		return componentOptionTreeList;
	}

	public ComponentOptionTree importFromDirectory( File rootFile ) throws IOException
	{
		ComponentOptionTree componentOptionTree = importFromFile( rootFile );
		// Stores the parent directory of the root file in the instance field, once that file has
		// parsed.
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements( componentOptionTree );
		return componentOptionTree;
	}

	public ComponentOptionTree importFromFile( File file ) throws IOException
	{
		// The stream is closed on both return and exception.
		try ( FileInputStream inputStream = new FileInputStream( file ))
		{
			return importFromFile( inputStream );
		}
	}

	public ComponentOptionTree importFromFile( InputStream inputStream )
	{
		Document document = new DocumentReader().readDocument( inputStream );
		ComponentOptionXmlToTree componentOptionXmlToTree = new ComponentOptionXmlToTree();
		return componentOptionXmlToTree.importFull( document.getDocumentElement());
	}

	public List<ComponentOptionTree> importFromGroupFile( InputStream inputStream )
	{
		Document document = new DocumentReader().readDocument( inputStream );
		Element rootElement = document.getDocumentElement();
		// Group documents must have componentOptions as their root, as written by
		// ComponentOptionXmlWriter.exportAsGroupFile.
		XmlElementReader.assertElement( "componentOptions", rootElement );
		List<ComponentOptionTree> componentOptionTreeList = new ArrayList<ComponentOptionTree>();
		ComponentOptionXmlToTree componentOptionXmlToTree = new ComponentOptionXmlToTree();
		// Every child element is converted whatever its tag, since importFull reads only its
		// attribute and children.
		for ( Element element : XmlElementReader.getChildElements( rootElement ))
		{
			ComponentOptionTree componentOptionTree = componentOptionXmlToTree.importFull( element );
			componentOptionTreeList.add( componentOptionTree );
		}
		return componentOptionTreeList;
	}

	private void importDirectoryElements( ComponentOptionTree componentOptionTree ) throws IOException
	{
	}

	/**
	 * The same name as the group root tag and group file basename.
	 */
	public String getModelSubDirectory() {
      return "componentOptions";
	}
}
