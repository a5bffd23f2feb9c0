/*
 * Loads option type value constraint trees from XML in three ways: one tree per file, one tree for
 * each XML file under a directory, or many trees from a single group file. Every path parses a DOM
 * with DocumentReader and converts elements with an OptionTypeValueContraintXmlToTree built
 * without a parent reference. The File-based methods all pass their work to the InputStream
 * overload of importFromFile. The rootDirectory field is written only by importFromDirectory.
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

public class OptionTypeValueContraintXmlReader implements XmlReader<OptionTypeValueContraintTree>
{
	private File rootDirectory;

	/**
	 * The parameter hides the rootDirectory field, so the field stays unchanged. Trees come back
	 * in the order getElementFiles lists the files, and a file that cannot be opened stops the
	 * whole import with an IOException.
	 */
	public List<OptionTypeValueContraintTree> importAllFromDirectory(File rootDirectory) throws IOException
	{
		// Iterate over each of the top-level files describing option type value contraint graphs:
		List<OptionTypeValueContraintTree> optionTypeValueContraintTreeList = new ArrayList<OptionTypeValueContraintTree>();
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml"))
		{
			OptionTypeValueContraintTree optionTypeValueContraintTree = importFromFile(file);
			optionTypeValueContraintTreeList.add(optionTypeValueContraintTree);
		}

		return optionTypeValueContraintTreeList;
	}

	@Override
	public OptionTypeValueContraintTree importFromDirectory(File root) throws IOException
	{
		// Import the top-level data structure file:
		File rootFile = root;
		OptionTypeValueContraintTree optionTypeValueContraintTree = importFromFile(rootFile);
		// Despite its name, root is parsed as the data file itself. Its parent directory is stored
		// only after parsing succeeds.
		this.rootDirectory = root.getParentFile();

		// Import all of the sub-elements:
		this.importDirectoryElements(optionTypeValueContraintTree);

		return optionTypeValueContraintTree;
	}

	@Override
	public OptionTypeValueContraintTree importFromFile(File file) throws IOException
	{
		// Try-with-resources closes the stream even when parsing throws.
		try (FileInputStream inputStream = new FileInputStream(file))
		{
			return this.importFromFile(inputStream);
		}
	}

	@Override
	public OptionTypeValueContraintTree importFromFile(InputStream inputStream)
	{
		Document document = new DocumentReader().readDocument(inputStream);
		OptionTypeValueContraintXmlToTree optionTypeValueContraintXmlToTree = new OptionTypeValueContraintXmlToTree();
		return optionTypeValueContraintXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<OptionTypeValueContraintTree> importFromGroupFile(InputStream inputStream)
	{
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// The root tag is checked against the name the writer's group export uses. Each direct
		// child is then read as one constraint, in document order.
		XmlElementReader.assertElement("optionTypeValueContraints", rootElement);
		List<OptionTypeValueContraintTree> optionTypeValueContraintTreeList = new ArrayList<OptionTypeValueContraintTree>();

		OptionTypeValueContraintXmlToTree optionTypeValueContraintXmlToTree = new OptionTypeValueContraintXmlToTree();
		for (Element element : XmlElementReader.getChildElements(rootElement))
		{
			OptionTypeValueContraintTree optionTypeValueContraintTree = optionTypeValueContraintXmlToTree.importFull(element);
			optionTypeValueContraintTreeList.add(optionTypeValueContraintTree);
		}

		return optionTypeValueContraintTreeList;
	}

	private void importDirectoryElements(OptionTypeValueContraintTree optionTypeValueContraintTree) throws IOException
	{
	}

	@Override
	public String getModelSubDirectory()
	{
		return "optionTypeValueContraints";
	}
}
