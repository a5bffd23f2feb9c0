/*
 * Reads component option type trees from XML in three ways: one document per file, every element
 * file under a directory, or one group document whose root holds many entries. Every path parses
 * with a new DocumentReader and passes elements to a ComponentOptionTypeXmlToTree, so each form
 * yields trees built the same way. The group form checks the root tag. The single-file form does
 * not.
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

public class ComponentOptionTypeXmlReader implements XmlReader<ComponentOptionTypeTree>
{
	private File rootDirectory;

	/**
	 * Builds one tree for each .xml file that ModelDirectories returns, in the order it returns
	 * them. If any file fails with an IOException, that exception propagates and no partial list
	 * is returned.
	 */
	public List<ComponentOptionTypeTree> importAllFromDirectory( File rootDirectory ) throws IOException
	{
		List<ComponentOptionTypeTree> componentOptionTypeTreeList = new ArrayList<ComponentOptionTypeTree>();
		for ( File file : ModelDirectories.getElementFiles( rootDirectory, ".xml" ))
		{
			ComponentOptionTypeTree componentOptionTypeTree = importFromFile( file );
			componentOptionTypeTreeList.add( componentOptionTypeTree );
		}
		return componentOptionTypeTreeList;
	}

	public ComponentOptionTypeTree importFromDirectory( File rootFile ) throws IOException
	{
		ComponentOptionTypeTree componentOptionTypeTree = importFromFile( rootFile );
		// Stores the root file's parent directory in the instance field, after the root file has
		// parsed without error.
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements( componentOptionTypeTree );
		return componentOptionTypeTree;
	}

	public ComponentOptionTypeTree importFromFile( File file ) throws IOException
	{
		// try-with-resources closes the file stream whether parsing returns or throws.
		try ( FileInputStream inputStream = new FileInputStream( file ))
		{
			return importFromFile( inputStream );
		}
	}

	public ComponentOptionTypeTree importFromFile( InputStream inputStream )
	{
		Document document = new DocumentReader().readDocument( inputStream );
		ComponentOptionTypeXmlToTree componentOptionTypeXmlToTree = new ComponentOptionTypeXmlToTree();
		return componentOptionTypeXmlToTree.importFull( document.getDocumentElement());
	}

	public List<ComponentOptionTypeTree> importFromGroupFile( InputStream inputStream )
	{
		Document document = new DocumentReader().readDocument( inputStream );
		Element rootElement = document.getDocumentElement();
		// The root must be componentOptionTypes, the same name the writer gives to its group root
		// and group file.
		XmlElementReader.assertElement( "componentOptionTypes", rootElement );
		List<ComponentOptionTypeTree> componentOptionTypeTreeList = new ArrayList<ComponentOptionTypeTree>();
		// One converter serves every child, since it keeps no per-entry state.
		ComponentOptionTypeXmlToTree componentOptionTypeXmlToTree = new ComponentOptionTypeXmlToTree();
		// Each child element is converted whatever its tag, because importFull never looks at the
		// element's own name.
		for ( Element element : XmlElementReader.getChildElements( rootElement ))
		{
			ComponentOptionTypeTree componentOptionTypeTree = componentOptionTypeXmlToTree.importFull( element );
			componentOptionTypeTreeList.add( componentOptionTypeTree );
		}
		return componentOptionTypeTreeList;
	}

	private void importDirectoryElements( ComponentOptionTypeTree componentOptionTypeTree ) throws IOException
	{
	}

	/**
	 * Matches the group root tag and the group file basename that the writer uses.
	 */
	public String getModelSubDirectory() {
      return "componentOptionTypes";
	}
}
