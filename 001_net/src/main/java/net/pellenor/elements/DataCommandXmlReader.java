/*
 * Reads data command definitions from XML into DataCommandTree objects, from a single file or
 * stream, from every XML element file under a directory, or from a group file holding several
 * commands. Each path parses the input with DocumentReader and hands the element to
 * DataCommandXmlToTree. importFromDirectory also sets rootDirectory and then attaches connector
 * fields loaded from that directory, so those two steps must run in that order.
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

public class DataCommandXmlReader implements XmlReader<DataCommandTree> {
	/**
	 * Holds the parent directory of the last root file passed to importFromDirectory, and
	 * importDirectoryElements reads it; the other import methods leave it unchanged.
	 */
	private File rootDirectory;

	public DataCommandXmlReader() {
		super();
	}

	/**
	 * Parses each file that getElementFiles returns for the ".xml" suffix on its own, giving one
	 * tree per file in that order; an IOException from any file ends the whole import. No
	 * directory connector fields are attached here.
	 */
	public List<DataCommandTree> importAllFromDirectory(File rootDirectory)
			throws IOException {
		List<DataCommandTree> dataCommandTreeList = new ArrayList<DataCommandTree>();

		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			DataCommandTree dataCommandTree = importFromFile(file);
			dataCommandTreeList.add(dataCommandTree);
		}

		return dataCommandTreeList;
	}

	@Override
	public DataCommandTree importFromDirectory(File rootFile)
			throws IOException {
		DataCommandTree dataCommandTree = importFromFile(rootFile);
		// Must be set before importDirectoryElements, which reads this field to find the connector
		// field models.
		this.rootDirectory = rootFile.getParentFile();
		// The connector fields loaded from the directory are passed to setConnectorFields after
		// the file has been parsed.
		this.importDirectoryElements(dataCommandTree);
		return dataCommandTree;
	}

	@Override
	public DataCommandTree importFromFile(File file) throws IOException {
		// try-with-resources closes the file stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	@Override
	public DataCommandTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		DataCommandXmlToTree dataCommandXmlToTree = new DataCommandXmlToTree();
		// The document element itself is taken as the single data command to convert.
		return dataCommandXmlToTree.importFull(document.getDocumentElement());
	}

	/**
	 * Use to read an xml file that contains a group of DataCommand's, that is, it reads in the element <code>dataCommands</code>
	 * @param inputStream	the input stream from which to read in the <code>dataCommands</code> xml document
	 * @return a <code>List</code> of <code>DataCommandTree</code>
	 */
	@Override
	public List<DataCommandTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// Checks that the root element is dataCommands before any child is read.
		XmlElementReader.assertElement("dataCommands", rootElement);
		
		List<DataCommandTree> dataCommandTreeList = new ArrayList<>();
		// One converter is reused for all commands, and every child element becomes one tree in
		// document order, whatever its tag name.
		DataCommandXmlToTree dataCommandXmlToTree = new DataCommandXmlToTree();
		
		for(Element dataCommandElement : XmlElementReader.getChildElements(rootElement)) {
			DataCommandTree dataCommandTree = dataCommandXmlToTree.importFull(dataCommandElement);
			dataCommandTreeList.add(dataCommandTree);
		}
		
		return dataCommandTreeList;
	}

	/**
	 * Imports the connector fields stored in the root directory
	 * @param dataCommandTree
	 * @throws IOException 
	 */
	private void importDirectoryElements(DataCommandTree dataCommandTree) throws IOException {
		dataCommandTree.setConnectorFields(ModelDirectories.importAllModels(this.rootDirectory, new ConnectorFieldXmlReader()));
	}

	@Override
	public String getModelSubDirectory() {
		return "dataCommands";
	}
}
