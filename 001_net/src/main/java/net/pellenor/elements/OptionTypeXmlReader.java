/*
 * Loads option type trees from XML in three ways: one tree per file, one tree for each XML file
 * found under a directory, or several trees from a group file rooted at optionTypes. Parsing goes
 * through DocumentReader and an OptionTypeXmlToTree with no parent reference, which also builds
 * each nested value constraint with the option type as its parent. The File-based methods open the
 * file and pass it to the InputStream overload.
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

public class OptionTypeXmlReader implements XmlReader<OptionTypeTree>
{
	private File rootDirectory;

	public List<OptionTypeTree> importAllFromDirectory(File rootDirectory) throws IOException
	{
		// Iterate over each of the top-level files describing option types:
		List<OptionTypeTree> optionTypeTreeList = new ArrayList<OptionTypeTree>();
		// The rootDirectory parameter hides the field of the same name. Trees are collected in the
		// order getElementFiles returns the files.
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml"))
		{
			OptionTypeTree optionTypeTree = importFromFile(file);
			optionTypeTreeList.add(optionTypeTree);
		}

		return optionTypeTreeList;
	}

	@Override
	public OptionTypeTree importFromDirectory(File root) throws IOException
	{
		// Import the top-level data structure file:
		File rootFile = root;
		OptionTypeTree optionTypeTree = importFromFile(rootFile);
		// The parent of the parsed file is recorded as the root directory; the parse itself does
		// not read this field.
		this.rootDirectory = root.getParentFile();

		// Import all of the sub-elements:
		this.importDirectoryElements(optionTypeTree);

		return optionTypeTree;
	}

	@Override
	public OptionTypeTree importFromFile(File file) throws IOException
	{
		try (FileInputStream inputStream = new FileInputStream(file))
		{
			return this.importFromFile(inputStream);
		}
	}

	@Override
	public OptionTypeTree importFromFile(InputStream inputStream)
	{
		Document document = new DocumentReader().readDocument(inputStream);
		OptionTypeXmlToTree optionTypeXmlToTree = new OptionTypeXmlToTree();
		return optionTypeXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<OptionTypeTree> importFromGroupFile(InputStream inputStream)
	{
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		XmlElementReader.assertElement("optionTypes", rootElement);
		List<OptionTypeTree> optionTypeTreeList = new ArrayList<OptionTypeTree>();

		// One parser serves every child, since its only state is its final parent reference.
		OptionTypeXmlToTree optionTypeXmlToTree = new OptionTypeXmlToTree();
		for (Element element : XmlElementReader.getChildElements(rootElement))
		{
			OptionTypeTree optionTypeTree = optionTypeXmlToTree.importFull(element);
			optionTypeTreeList.add(optionTypeTree);
		}

		return optionTypeTreeList;
	}

	private void importDirectoryElements(OptionTypeTree optionTypeTree) throws IOException
	{
	}

	@Override
	public String getModelSubDirectory()
	{
		return "optionTypes";
	}
}
