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
 * Writes option type value contraint trees as XML, either one file per tree named after it or all
 * trees in one group file.
 */
public class OptionTypeValueContraintXmlWriter implements ModelWriter<OptionTypeValueContraintTree>
{
	private final File rootDirectory;

	/**
	 * In the provided root directory, create XML files for each provided <code>OptionTypeValueContraintTree</code> value.
	 */
	public OptionTypeValueContraintXmlWriter(File rootDirectoryArg)
	{
		this.rootDirectory = rootDirectoryArg;
	}

	/**
	 * Create individual files for each provided <code>OptionTypeValueContraintTree</code> value, in the currently configured root directory.
	 */
	@Override
	public void exportAsFiles(Collection<OptionTypeValueContraintTree> optionTypeValueContraintTrees, boolean cleaningNeeded)
	{
		// Cleaning deletes the whole root directory, including files this writer did not create.
		// writeToFile recreates the directory afterwards.
		if (cleaningNeeded)
		{
			this.cleanDir();
		}

		// Trees with the same name map to the same file, so the later tree is written last.
		for (OptionTypeValueContraintTree optionTypeValueContraintTree : optionTypeValueContraintTrees)
		{
			this.exportAsFile(optionTypeValueContraintTree);
		}
	}

	/**
	 * Write the "circuit board" of the top-level data structure to a file in the root directory, then export its child graph elements.
	 *
	 * @param cleaningNeeded
	 *            Whether to delete the root directory, prior to export.
	 */
	public void exportAsDirectory(OptionTypeValueContraintTree optionTypeValueContraintTree, boolean cleaningNeeded)
	{
		if (cleaningNeeded)
		{
			this.cleanDir();
		}

		// Write "circuit board" file at top level first:
		String basename = optionTypeValueContraintTree.getName();
		this.writeToFile(this.getKernelDocument(optionTypeValueContraintTree), basename, this.rootDirectory);

		// Write individual files in child sub-directories:
		this.exportDirectoryElements(optionTypeValueContraintTree);
	}

	/**
	 * Write a single <code>OptionTypeValueContraintTree</code> value to a file.
	 *
	 * @param optionTypeValueContraintTree
	 *            An option type value contraint graph to write to a file in the currently configured root directory.
	 */
	public void exportAsFile(OptionTypeValueContraintTree optionTypeValueContraintTree)
	{
		String basename = optionTypeValueContraintTree.getName();
		// Example: a tree named "limits" is written to "limits.xml" in the root directory.
		this.writeToFile(this.getFullDocument(optionTypeValueContraintTree), basename, this.rootDirectory);
	}

	public void exportToStdout(OptionTypeValueContraintTree optionTypeValueContraintTree)
	{
		this.writeToStdout(this.getFullDocument(optionTypeValueContraintTree));
	}

	/**
	 * Write out all configured option type value contraint graphs as child elements of a single root element, in one file.
	 */
	public void exportAsGroupFile(List<OptionTypeValueContraintTree> optionTypeValueContraintTreeList)
	{
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		// importFromGroupFile on the matching reader accepts only this root tag.
		Element rootElement = elementBuilder.createElement("optionTypeValueContraints");
		for (OptionTypeValueContraintTree optionTypeValueContraintTree : optionTypeValueContraintTreeList)
		{
			// All trees share one builder so their elements belong to the document that is
			// written.
			Element element = new OptionTypeValueContraintTreeToXml(elementBuilder).exportFull(optionTypeValueContraintTree);
			rootElement.appendChild(element);
		}

		// Write document to file:
		this.writeToFile(this.asDocument(elementBuilder, rootElement), "optionTypeValueContraints", this.rootDirectory);
	}

	private Document getKernelDocument(OptionTypeValueContraintTree optionTypeValueContraintTree)
	{
		// Each document gets a fresh builder, so separate documents never share nodes.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new OptionTypeValueContraintTreeToXml(elementBuilder).exportKernel(optionTypeValueContraintTree);
		return this.asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(OptionTypeValueContraintTree optionTypeValueContraintTree)
	{
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new OptionTypeValueContraintTreeToXml(elementBuilder).exportFull(optionTypeValueContraintTree);
		return this.asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(OptionTypeValueContraintTree optionTypeValueContraintTree)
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
		// Example: basename "limits" in directory "out" gives "out/limits.xml".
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
