/*
 * Writes ExpansionTree objects as XML under one root directory. Each public export builds a DOM
 * document through ExpansionTreeToXml and a fresh ElementBuilder, then hands it to DocumentWriter.
 * File exports write to the root as <name>.xml, and exportToStdout writes to System.out. When the
 * clean flag is true, the whole root directory is deleted before anything is written.
 * exportAsDirectory splits an expansion into a kernel file plus per-type subdirectories, while the
 * other exports put everything in a single document.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.elements.ArtifactXmlWriter;
import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpansionXmlWriter implements ModelWriter<ExpansionTree>
{
	private final File	rootDirectory;


	public ExpansionXmlWriter(File rootDirectory)
	{
		super();
		this.rootDirectory = rootDirectory;
	}


	/* (non-Javadoc)
	 * @see net.pellenor.io.ModelWriter#exportAsFiles(java.util.Collection, boolean)
	 */
	@Override
	public void exportAsFiles(Collection<ExpansionTree> expansionCompositeList, boolean clean)
	{
		// Cleaning happens once, before the loop. Trees with the same name write to the same file,
		// so the last one in the collection is written last.
		if (clean)
		{
			cleanDir();
		}

		for (ExpansionTree expansionTree : expansionCompositeList)
		{
			exportAsFile(expansionTree);
		}
	}


	public void exportAsDirectory(ExpansionTree expansionTree, boolean clean)
	{
		if (clean)
		{
			cleanDir();
		}

		// The expansion name becomes the file name; for example, an expansion named core is
		// written to core.xml in the root directory.
		String basename = expansionTree.getName();

		/* Write the main Expansion file.
		 * This may include references to definedElement files.
		 */
		writeToFile(getKernelDocument(expansionTree), basename, rootDirectory);

		// Export the sub-elements.
		exportDirectoryElements(expansionTree);
	}


	public void exportAsFile(ExpansionTree expansionTree)
	{
		String basename = expansionTree.getName();

		writeToFile(getFullDocument(expansionTree), basename, rootDirectory);
	}


	public void exportToStdout(ExpansionTree expansionTree)
	{
		writeToStdout(getFullDocument(expansionTree));
	}


	/**
	 * All expansions are built with the same ElementBuilder that creates the root, so under DOM
	 * rules each child belongs to the document it is appended to. The output file is always named
	 * expansions.xml.
	 */
	public void exportAsGroupFile(List<ExpansionTree> expansionTrees)
	{
		ElementBuilder	elementBuilder	= ElementBuilder.createElementBuilder();
		Element					rootElement			= elementBuilder.createElement("expansions");

		for (ExpansionTree expansionTree : expansionTrees)
		{
			Element expansionElement = new ExpansionTreeToXml(elementBuilder).exportFull(expansionTree);
			rootElement.appendChild(expansionElement);
		}

		writeToFile(asDocument(elementBuilder, rootElement), "expansions", rootDirectory);
	}


	private Document getKernelDocument(ExpansionTree expansionTree)
	{
		ElementBuilder	elementBuilder	= ElementBuilder.createElementBuilder();
		Element					rootElement			= new ExpansionTreeToXml(elementBuilder).exportKernel(expansionTree);

		return asDocument(elementBuilder, rootElement);
	}


	private Document getFullDocument(ExpansionTree expansionTree)
	{
		ElementBuilder	elementBuilder	= ElementBuilder.createElementBuilder();
		Element					rootElement			= new ExpansionTreeToXml(elementBuilder).exportFull(expansionTree);

		return asDocument(elementBuilder, rootElement);
	}


	/**
	 * Each sub-writer gets clean=false, so any cleaning is left to the single deletion of the root
	 * in exportAsDirectory.
	 */
	private void exportDirectoryElements(ExpansionTree expansionTree)
	{
		/* Write each of the sub-elements into its own separate directory.
		 */
		new ElementInstanceXmlWriter(new File(rootDirectory, "elementInstances")).exportAsFiles(expansionTree.getElementInstances(), false);

    new CustomFeatureXmlWriter(new File(this.rootDirectory,"customFeatures")).exportAsFiles(expansionTree.getCustomFeatures(), false);

    new ArtifactXmlWriter(new File(this.rootDirectory,"artifacts")).exportAsFiles(expansionTree.getArtifacts(), false);

    new CustomExtensionXmlWriter(new File(this.rootDirectory,"customExtensions")).exportAsFiles(expansionTree.getCustomExtensions(), false);
	}


	private void cleanDir()
	{
		DirUtil.deleteDirectory(rootDirectory);
	}


	private void writeToStdout(Document document)
	{
		// Write the xml document to the output stream
		new DocumentWriter().writeDocument(document, System.out);
	}


	/**
	 * The directory is created first because cleanDir may have just deleted it.
	 */
	private void writeToFile(Document document, String basename, File directory)
	{
		DirUtil.ensureDirectoryExists(directory);

		File xmlFile = new File(directory, basename + ".xml");

		// Write the xml document to the output file
		new DocumentWriter().writeDocument(document, xmlFile);
	}


	/**
	 * The root is set on the builder before its document is taken, so the returned document is the
	 * one that holds rootElement.
	 */
	private Document asDocument(ElementBuilder elementBuilder, Element rootElement)
	{
		elementBuilder.setRootElement(rootElement);
		return elementBuilder.getDocument();
	}
}
