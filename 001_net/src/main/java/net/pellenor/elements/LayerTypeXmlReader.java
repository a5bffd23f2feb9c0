/*
 * Reads layer type models from XML into LayerTypeTree objects: one per file, one per child of a
 * group file, or a root file plus the layer implementation models stored beside it. Every path
 * ends in importFromFile(InputStream) or importFromGroupFile, which parse the stream into a DOM
 * document and hand elements to LayerTypeXmlToTree. The rootDirectory field is shared state:
 * importFromDirectory sets it from the root file's parent before importDirectoryElements reads it,
 * so that call order is needed.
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
import net.pellenor.settings.LayerImplementationXmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LayerTypeXmlReader implements XmlReader<LayerTypeTree> {

	private File rootDirectory;

	/** Imports a LayerTypeTree from each .xml element file found in the given directory. */
	public List<LayerTypeTree> importAllFromDirectory(File rootDirectory ) throws IOException {
		List<LayerTypeTree> layerTypeTreeList = new ArrayList<>();
		List<File> elementFiles;
		// Files are read in the order ModelDirectories returns them, and the result list keeps
		// that order. Each file goes through importFromFile alone, so no implementation files next
		// to it are loaded.
		elementFiles = ModelDirectories.getElementFiles( rootDirectory , ".xml" );
		for ( File file : elementFiles ) {
			LayerTypeTree layerTypeTree = this.importFromFile( file );
			layerTypeTreeList.add( layerTypeTree );
		}
		return layerTypeTreeList;
	}

	/** Imports a LayerTypeTree from its root file, together with the elements stored next to it. */
	@Override
	public LayerTypeTree importFromDirectory( File rootFile ) throws IOException {
		LayerTypeTree layerTypeTree;
		layerTypeTree = this.importFromFile( rootFile );
		// Must be set before importDirectoryElements, which reads it; for a root file
		// models/base.xml it becomes models.
		this.rootDirectory = rootFile.getParentFile();
		this.importDirectoryElements( layerTypeTree );
		return layerTypeTree;
	}

	@Override
	public LayerTypeTree importFromFile( File file ) throws IOException {
		try( 
			FileInputStream inputStream = new FileInputStream( file )
		) {
			// Try-with-resources closes the stream even when parsing throws.
			return this.importFromFile( inputStream );
		}
	}

	@Override
	public LayerTypeTree importFromFile( InputStream inputStream ) {
		Document document = new DocumentReader().readDocument( inputStream );
		Element rootElement;
		LayerTypeXmlToTree layerTypeXmlToTree;
		rootElement = document.getDocumentElement();
		layerTypeXmlToTree = new LayerTypeXmlToTree();
		return layerTypeXmlToTree.importFull( rootElement );
	}

	@Override
	public List<LayerTypeTree> importFromGroupFile( InputStream inputStream ) {
		Document document = new DocumentReader().readDocument( inputStream );
		Element rootElement;
		LayerTypeXmlToTree xmlToTree;
		Element layerTypeElement;
		LayerTypeTree layerTypeTree;
		List<LayerTypeTree> layerTypeTreeList = new ArrayList<>();
		rootElement = document.getDocumentElement();
		// Only a root named layerTypes is accepted; each child element under it is converted as a
		// layer type, whatever its tag.
		XmlElementReader.assertElement( "layerTypes" , rootElement );
		xmlToTree = new LayerTypeXmlToTree();
		for ( Element element : XmlElementReader.getChildElements( rootElement ) ) {
			layerTypeElement = element;
			layerTypeTree = xmlToTree.importFull( layerTypeElement );
			layerTypeTreeList.add( layerTypeTree );
		}
		return layerTypeTreeList;
	}

	private void importDirectoryElements( LayerTypeTree layerTypeTree ) throws IOException {
			layerTypeTree.setLayerImplementations(
				ModelDirectories.importAllModels( this.rootDirectory , new LayerImplementationXmlReader() )
			);
	}

	@Override
	public String getModelSubDirectory() {
		String subDir;
		subDir = "layerTypes";
		return subDir;
	}
}
