/*
 * Writes LayerTypeTree objects as XML under one root directory, naming each file after the tree's
 * name plus .xml. Trees can be written one per file with full content, together as a single
 * layerTypes group file, to standard output, or as a kernel file whose layer implementations go to
 * separate files in a layerImplementations subdirectory. Every document is built through an
 * ElementBuilder and LayerTypeTreeToXml, then written by DocumentWriter; cleanDir deletes the
 * whole root directory first, and writeToFile recreates it.
 */
package net.pellenor.elements;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.settings.LayerImplementationXmlWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LayerTypeXmlWriter implements ModelWriter<LayerTypeTree> {

	private final File rootDirectory;

	public LayerTypeXmlWriter( File rootDirectory ) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles( Collection<LayerTypeTree> layerTypeTrees , boolean cleanDir ) {
		// Cleaning happens once before the loop, so trees written in this call are kept; two trees
		// with the same name target the same file.
		if ( cleanDir ) {
			this.cleanDir();
		}
		for ( LayerTypeTree layerTypeTree : layerTypeTrees ) {
			this.exportAsFile( layerTypeTree );
		}
	}

	public void exportAsDirectory( LayerTypeTree layerTypeTree , boolean cleanDir ) {
		if ( cleanDir ) {
			this.cleanDir();
		}
		String basename = layerTypeTree.getName();
		this.writeToFile( this.getKernelDocument( layerTypeTree ) , basename , this.rootDirectory );
		// For a tree named base this yields root/base.xml plus implementation files under
		// root/layerImplementations.
		this.exportDirectoryElements( layerTypeTree );
	}

	public void exportAsFile( LayerTypeTree layerTypeTree ) {
		String basename;
		basename = layerTypeTree.getName();
		this.writeToFile( this.getFullDocument( layerTypeTree ) , basename , this.rootDirectory );
	}

	public void exportToStdout( LayerTypeTree layerTypeTree ) {
		this.writeToStdout( this.getFullDocument( layerTypeTree ) );	
	}

	public void exportAsGroupFile( List<LayerTypeTree> layerTypeTreeList ) {
		LayerTypeTreeToXml treeToXml;
		Element rootElement;
		Element layerTypeElement;
		ElementBuilder elementBuilder;
		// One builder is shared by all layer types so that every appended element belongs to the
		// same DOM document, which appendChild requires.
		elementBuilder = ElementBuilder.createElementBuilder();
		rootElement = elementBuilder.createElement( "layerTypes" );
		for ( LayerTypeTree layerTypeTree : layerTypeTreeList ) {
			treeToXml = new LayerTypeTreeToXml( elementBuilder );
			layerTypeElement = treeToXml.exportFull( layerTypeTree );
			rootElement.appendChild( layerTypeElement );		
		}
		this.writeToFile(
			this.asDocument( elementBuilder , rootElement ),
			"layerTypes" ,
			this.rootDirectory
		);
	}

	private Document getKernelDocument( LayerTypeTree layerTypeTree ) {
		ElementBuilder elementBuilder;
		Element rootElement;
		LayerTypeTreeToXml treeToXml;
		elementBuilder = ElementBuilder.createElementBuilder();
		treeToXml = new LayerTypeTreeToXml( elementBuilder );
		rootElement = treeToXml.exportKernel( layerTypeTree );
		return this.asDocument( elementBuilder , rootElement );
	}

	private Document getFullDocument( LayerTypeTree layerTypeTree ) {
		ElementBuilder elementBuilder;
		Element rootElement;
		LayerTypeTreeToXml treeToXml;
		elementBuilder = ElementBuilder.createElementBuilder();
		treeToXml = new LayerTypeTreeToXml( elementBuilder );
		rootElement = treeToXml.exportFull( layerTypeTree );
		return this.asDocument( elementBuilder , rootElement );
	}

	private void exportDirectoryElements( LayerTypeTree layerTypeTree ) {
		LayerImplementationXmlWriter writer;
		writer = new LayerImplementationXmlWriter( new File( this.rootDirectory , "layerImplementations" ) );
		writer.exportAsFiles( layerTypeTree.getLayerImplementations() , false );
	}

	private void cleanDir() {
		DirUtil.deleteDirectory( this.rootDirectory );
	}

	private void writeToStdout( Document document ) {
		DocumentWriter writer;
		writer = new DocumentWriter();
		writer.writeDocument( document , System.out );
	}

	private void writeToFile( Document document , String basename, File directory ) {
		File file;
		DocumentWriter writer;
		// The directory may just have been deleted by cleanDir, so it is ensured before the file
		// is opened.
		DirUtil.ensureDirectoryExists( directory );
		file = new File( directory , basename + ".xml" );
		writer = new DocumentWriter();
		writer.writeDocument( document , file );
	}	

	private Document asDocument( ElementBuilder elementBuilder , Element rootElement ) {
		elementBuilder.setRootElement( rootElement );
		return elementBuilder.getDocument();
	}
}
