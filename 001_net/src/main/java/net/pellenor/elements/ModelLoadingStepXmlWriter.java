/*
 * Turns ModelLoadingStepTree objects into XML documents and writes them as .xml files under a root
 * directory, or to standard output. Each export creates a fresh ElementBuilder, has
 * ModelLoadingStepTreeToXml build a root element in full or kernel form, sets it as the document
 * root and passes the document to DocumentWriter. Files are named after the tree's name plus
 * ".xml". The group export instead collects every tree under one "modelLoadingSteps" root, written
 * to modelLoadingSteps.xml.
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

/**
 * The  ModelLoadingStepXmlWriter transforms a Tree data object into an XML element and
 * then writes it out to a file with the given directory.
 */

public class ModelLoadingStepXmlWriter implements ModelWriter<ModelLoadingStepTree> {
	private final File rootDirectory;	// the starting point for writing files

	public ModelLoadingStepXmlWriter(final File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(final Collection<ModelLoadingStepTree> modelLoadingStepTrees, boolean clean) {
		if( clean ) cleanDir();
		for( ModelLoadingStepTree modelLoadingStepTree : modelLoadingStepTrees ) {
			exportAsFile(modelLoadingStepTree);
		}
	}

	/**
	 * Writes only the kernel form of the tree to <name>.xml, where exportAsFile writes the full
	 * form; the clean flag works as in exportAsFiles.
	 */
	public void exportAsDirectory(final ModelLoadingStepTree modelLoadingStepTree, boolean clean) {
		if( clean ) cleanDir();
		final String basename = modelLoadingStepTree.getName();
		writeToFile( getKernelDocument(modelLoadingStepTree), basename, rootDirectory );
		exportDirectoryElements(modelLoadingStepTree);
	}

	public void exportAsFile(final ModelLoadingStepTree modelLoadingStepTree) {
		final String basename = modelLoadingStepTree.getName();
		writeToFile( getFullDocument(modelLoadingStepTree), basename, rootDirectory );
	}

	public void exportToStdout(final ModelLoadingStepTree modelLoadingStepTree) {
		writeToStdout( getFullDocument(modelLoadingStepTree) );
	}

	/**
	 * Serializes a collection of ModelLoadingStepTree objects into an xml file with a collection
	 * of xml elements.
	 * @param modelLoadingStepTreeList the DSL tree model to be marshalled
	 */
	public void exportAsGroupFile(final List<ModelLoadingStepTree> modelLoadingStepTreeList) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

		Element rootElement = elementBuilder.createElement("modelLoadingSteps");

		// create an element for each model element tree
		for( ModelLoadingStepTree modelLoadingStepTree :modelLoadingStepTreeList ) {
			// All converters share the one elementBuilder, so every element belongs to the same
			// DOM document and can be appended to rootElement.
			Element element = new ModelLoadingStepTreeToXml(elementBuilder).exportFull(modelLoadingStepTree);
			rootElement.appendChild(element);
		}

		// An empty list still writes modelLoadingSteps.xml, holding just an empty
		// modelLoadingSteps root.
		writeToFile(asDocument(elementBuilder, rootElement), "modelLoadingSteps", rootDirectory);
	}

	/* support methods */

	private Document getKernelDocument(final ModelLoadingStepTree modelLoadingStepTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ModelLoadingStepTreeToXml(elementBuilder).exportKernel(modelLoadingStepTree);
		return asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(final ModelLoadingStepTree modelLoadingStepTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ModelLoadingStepTreeToXml(elementBuilder).exportFull(modelLoadingStepTree);
		return asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(final ModelLoadingStepTree modelLoadingStepTree) {
		/* do nothing at this time */
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(final Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(final Document document, final String basename, final File directory) {
		// The directory is created when absent, which is needed after cleanDir has deleted it.
		DirUtil.ensureDirectoryExists(directory);
		final File file = new File(directory, basename + ".xml");

		new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element element) {
		elementBuilder.setRootElement(element);
		return elementBuilder.getDocument();
	}
}
