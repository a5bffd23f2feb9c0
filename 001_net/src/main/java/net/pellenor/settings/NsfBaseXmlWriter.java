/*
 * Writes NsfBaseTree objects as XML to files under one root directory, to standard output, or
 * together in a single group file. Each document is built with a fresh ElementBuilder and
 * NsfBaseTreeToXml, then written by DocumentWriter. File names are the tree's name plus .xml, so
 * two trees with the same name overwrite each other.
 */
package net.pellenor.settings;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/******
 * Writes NsfBaseTree instances as XML documents.
 ******/
public class NsfBaseXmlWriter implements ModelWriter<NsfBaseTree> {
	private final File rootDirectory;

	public NsfBaseXmlWriter( File rootDirectory ) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles( Collection<NsfBaseTree> nsfBaseTrees, boolean clean ) {
		// Cleaning deletes the whole root directory, including files this writer did not produce.
		// writeToFile recreates the directory before each write.
		if( clean ) {
			cleanDir();
		}
		for( NsfBaseTree nsfBaseTree : nsfBaseTrees ) {
			exportAsFile( nsfBaseTree );
		}
	}

	public void exportAsDirectory( NsfBaseTree nsfBaseTree, boolean clean ) {
		if( clean ) {
			cleanDir();
		}
		String basename = nsfBaseTree.getName();
		// The kernel document has the same content as the full one, since NsfBaseTreeToXml exports
		// both the same way.
		writeToFile(getKernelDocument(nsfBaseTree), basename, rootDirectory);
		exportDirectoryElements( nsfBaseTree );
	}

	public void exportAsFile( NsfBaseTree nsfBaseTree ) {
		String basename = nsfBaseTree.getName();
		writeToFile(getFullDocument(nsfBaseTree), basename, rootDirectory);
	}

	public void exportToStdout( NsfBaseTree nsfBaseTree ) {
		writeToStdout(getFullDocument(nsfBaseTree));
	}

	public void exportAsGroupFile(List<NsfBaseTree> nsfBaseTreeList) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		// nsfBases is the root tag NsfBaseXmlReader.importFromGroupFile checks, and the output
		// file is nsfBases.xml in the root directory.
		Element rootElement = elementBuilder.createElement( "nsfBases" );
		for (NsfBaseTree nsfBaseTree : nsfBaseTreeList) {
			// Every element is created through the one shared builder, so each belongs to the same
			// document and can be appended to its root.
			Element element = new NsfBaseTreeToXml(elementBuilder).exportFull(nsfBaseTree);
			rootElement.appendChild(element);
		}
		writeToFile( asDocument( elementBuilder, rootElement ), "nsfBases", rootDirectory );
	}

	private Document getKernelDocument( NsfBaseTree nsfBaseTree ) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new NsfBaseTreeToXml( elementBuilder ).exportKernel(nsfBaseTree);
		return asDocument( elementBuilder, rootElement );
	}

	private Document getFullDocument( NsfBaseTree nsfBaseTree ) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new NsfBaseTreeToXml( elementBuilder ).exportFull(nsfBaseTree);
		return asDocument( elementBuilder, rootElement );
	}

	@SuppressWarnings("unused")
	private void exportDirectoryElements( NsfBaseTree nsfBaseTree ) {
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout( Document document ) {
		new DocumentWriter().writeDocument( document, System.out );
	}

	private void writeToFile( Document document, String basename, File directory ) {
		DirUtil.ensureDirectoryExists( directory );
		File file = new File( directory, basename + ".xml" );
		new DocumentWriter().writeDocument( document, file );
	}

	private Document asDocument( ElementBuilder elementBuilder, Element element ) {
		// The element must be set as the builder's root before the document is taken, or the
		// returned document would not contain it.
		elementBuilder.setRootElement( element );
		return elementBuilder.getDocument();
	}
}
