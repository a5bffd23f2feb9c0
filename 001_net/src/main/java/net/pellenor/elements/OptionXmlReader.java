/*
 * Loads option trees from XML in three ways: singly from a file or stream, from each XML file
 * under a directory, or as a batch from a group file rooted at options. Each element goes to an
 * OptionXmlToTree, which takes the option's type from the element's tag name and its value from
 * the element's text. The File-based methods open the file and pass it to the InputStream
 * overload.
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

public class OptionXmlReader implements XmlReader<OptionTree>
{
	private File rootDirectory;

	public List<OptionTree> importAllFromDirectory(File rootDirectory) throws IOException
	{
		// Iterate over each of the top-level files describing options:
		List<OptionTree> optionTreeList = new ArrayList<OptionTree>();
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml"))
		{
			OptionTree optionTree = importFromFile(file);
			optionTreeList.add(optionTree);
		}

		return optionTreeList;
	}

	@Override
	public OptionTree importFromDirectory(File root) throws IOException
	{
		// Import the top-level data structure file:
		File rootFile = root;
		OptionTree optionTree = importFromFile(rootFile);
		this.rootDirectory = root.getParentFile();

		// Import all of the sub-elements:
		this.importDirectoryElements(optionTree);

		return optionTree;
	}

	@Override
	public OptionTree importFromFile(File file) throws IOException
	{
		// The try-with-resources block closes the file stream even if conversion throws
		// ModelImportException.
		try (FileInputStream inputStream = new FileInputStream(file))
		{
			return this.importFromFile(inputStream);
		}
	}

	@Override
	public OptionTree importFromFile(InputStream inputStream)
	{
		Document document = new DocumentReader().readDocument(inputStream);
		OptionXmlToTree optionXmlToTree = new OptionXmlToTree();
		return optionXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<OptionTree> importFromGroupFile(InputStream inputStream)
	{
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// Only the root tag is checked here, because each child's tag names its option type. A
		// child tag that the type converter cannot resolve makes importFull throw
		// ModelImportException.
		XmlElementReader.assertElement("options", rootElement);
		List<OptionTree> optionTreeList = new ArrayList<OptionTree>();

		OptionXmlToTree optionXmlToTree = new OptionXmlToTree();
		for (Element element : XmlElementReader.getChildElements(rootElement))
		{
			OptionTree optionTree = optionXmlToTree.importFull(element);
			optionTreeList.add(optionTree);
		}

		return optionTreeList;
	}

	private void importDirectoryElements(OptionTree optionTree) throws IOException
	{
	}

	@Override
	public String getModelSubDirectory()
	{
		// Matches the root tag that importFromGroupFile expects.
		return "options";
	}
}
