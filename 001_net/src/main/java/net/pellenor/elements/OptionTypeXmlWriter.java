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
 * Writes option type trees as XML, either one file per tree named after it or all trees in one
 * group file.
 */
public class OptionTypeXmlWriter implements ModelWriter<OptionTypeTree>
{
	private final File rootDirectory;

	/**
	 * In the provided root directory, create XML files for each provided <code>OptionTypeTree</code> value.
	 */
	public OptionTypeXmlWriter(File rootDirectoryArg)
	{
		this.rootDirectory = rootDirectoryArg;
	}

	/**
	 * Create individual files for each provided <code>OptionTypeTree</code> value, in the currently configured root directory.
	 */
	@Override
	public void exportAsFiles(Collection<OptionTypeTree> optionTypeTrees, boolean cleaningNeeded)
	{
		// Cleaning deletes the whole root directory, including files this writer did not create.
		// writeToFile recreates the directory afterwards.
		if (cleaningNeeded)
		{
			this.cleanDir();
		}

		// Trees with the same name map to the same file, so the later tree is written last.
		for (OptionTypeTree optionTypeTree : optionTypeTrees)
		{
			this.exportAsFile(optionTypeTree);
		}
	}

	/**
	 * Write the "circuit board" of the top-level data structure to a file in the root directory, then export its child tree elements.
	 *
	 * @param cleaningNeeded
	 *            Whether to delete the root directory, prior to export.
	 */
	public void exportAsDirectory(OptionTypeTree optionTypeTree, boolean cleaningNeeded)
	{
		if (cleaningNeeded)
		{
			this.cleanDir();
		}

		// Write "circuit board" file at top level first:
		String basename = optionTypeTree.getName();
		this.writeToFile(this.getKernelDocument(optionTypeTree), basename, this.rootDirectory);

		// Write individual files in child sub-directories:
		this.exportDirectoryElements(optionTypeTree);
	}

	/**
	 * Write a single <code>OptionTypeTree</code> value to a file.
	 *
	 * @param optionTypeTree
	 *            An option type tree to write to a file in the currently configured root directory.
	 */
	public void exportAsFile(OptionTypeTree optionTypeTree)
	{
		String basename = optionTypeTree.getName();
		// Example: a tree named "size" is written to "size.xml" in the root directory.
		this.writeToFile(this.getFullDocument(optionTypeTree), basename, this.rootDirectory);
	}

	public void exportToStdout(OptionTypeTree optionTypeTree)
	{
		this.writeToStdout(this.getFullDocument(optionTypeTree));
	}

	/**
	 * Write out all configured option type trees as child elements of a single root element, in one file.
	 */
	public void exportAsGroupFile(List<OptionTypeTree> optionTypeTreeList)
	{
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		// OptionTypeXmlReader.importFromGroupFile accepts only this root tag.
		Element rootElement = elementBuilder.createElement("optionTypes");
		for (OptionTypeTree optionTypeTree : optionTypeTreeList)
		{
			// All trees share one builder so their elements belong to the document that is
			// written.
			Element element = new OptionTypeTreeToXml(elementBuilder).exportFull(optionTypeTree);
			rootElement.appendChild(element);
		}

		// Write document to file:
		this.writeToFile(this.asDocument(elementBuilder, rootElement), "optionTypes", this.rootDirectory);
	}

	private Document getKernelDocument(OptionTypeTree optionTypeTree)
	{
		// Each document gets a fresh builder, so separate documents never share nodes.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new OptionTypeTreeToXml(elementBuilder).exportKernel(optionTypeTree);
		return this.asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(OptionTypeTree optionTypeTree)
	{
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new OptionTypeTreeToXml(elementBuilder).exportFull(optionTypeTree);
		return this.asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(OptionTypeTree optionTypeTree)
	{
	}

	private void cleanDir()
	{
		DirUtil.deleteDirectory(this.rootDirectory);
	}

	private void writeToStdout(Document document)
	{
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory)
	{
		DirUtil.ensureDirectoryExists(directory);
		// Example: basename "size" in directory "out" gives "out/size.xml".
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element element)
	{
		// The element must come from this builder, and it becomes the document root.
		elementBuilder.setRootElement(element);
		return elementBuilder.getDocument();
	}
}
