/*
 * Reads NsfBase definitions from XML: one per file, every .xml file under a directory, or the
 * children of one group file. Each path parses a DOM document and hands each NsfBase element to
 * NsfBaseXmlToTree.importFull, so the field mapping lives there.
 */
package net.pellenor.settings;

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

/******
 * Provides instances of NsfBaseTree from XML files.
 *
 ******/
public class NsfBaseXmlReader implements XmlReader<NsfBaseTree> {
	private File rootDirectory;

	public List<NsfBaseTree> importAllFromDirectory( File rootDirectory ) throws IOException {
		List<NsfBaseTree> nsfBaseTreeList = new ArrayList<>();
		// Each file found is read as a single NsfBase. A file that cannot be opened stops the
		// whole import with its IOException, and no partial list is returned.
		for( File file : ModelDirectories.getElementFiles( rootDirectory, ".xml" ) ) {
			NsfBaseTree nsfBaseTree = importFromFile( file );
			nsfBaseTreeList.add(nsfBaseTree);
		}
		return nsfBaseTreeList;
	}

	@Override
	public NsfBaseTree importFromDirectory( File rootFile ) throws IOException {
		NsfBaseTree nsfBaseTree = importFromFile( rootFile );
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements( nsfBaseTree );
		return nsfBaseTree;
	}

	@Override
	public NsfBaseTree importFromFile( File file ) throws IOException {
		// try-with-resources closes the stream after parsing, including when parsing throws.
		try( FileInputStream inputStream = new FileInputStream( file ) ) {
			return importFromFile( inputStream );
		}
	}

	@Override
	public NsfBaseTree importFromFile( InputStream inputStream ) {
		Document document = new DocumentReader().readDocument( inputStream );
		NsfBaseXmlToTree nsfBaseXmlToTree = new NsfBaseXmlToTree();
		return nsfBaseXmlToTree.importFull( document.getDocumentElement() );
	}

	@Override
	public List<NsfBaseTree> importFromGroupFile( InputStream inputStream ) {
		Document document = new DocumentReader().readDocument( inputStream );
		Element rootElement = document.getDocumentElement();
		// The root is checked against the model sub-directory name, nsfBases, which is also the
		// root tag NsfBaseXmlWriter.exportAsGroupFile writes. Each child element of that root is
		// then read as one NsfBase.
		XmlElementReader.assertElement( getModelSubDirectory(), rootElement );
		List<NsfBaseTree> list = new ArrayList<>();
		NsfBaseXmlToTree nsfBaseXmlToTree = new NsfBaseXmlToTree();
		for( Element element : XmlElementReader.getChildElements( rootElement ) ) {
			NsfBaseTree nsfBaseTree = nsfBaseXmlToTree.importFull( element );
			list.add( nsfBaseTree );
		}
		return list;
	}

	private void importDirectoryElements( NsfBaseTree nsfBaseTree ) throws IOException {
	}

	@Override
	public String getModelSubDirectory() {
		return "nsfBases";
	}
}
