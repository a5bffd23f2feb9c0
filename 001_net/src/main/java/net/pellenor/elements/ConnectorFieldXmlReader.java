/*
 * Loads ConnectorFieldTree objects from XML, either one connector field per file or many under a
 * connectorFields root in a single group file. Every path parses a DOM with DocumentReader and
 * hands the element to a ConnectorFieldXmlToTree built without a parent. Trees imported here
 * therefore start with the empty data ref as their parent.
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

public class ConnectorFieldXmlReader implements XmlReader<ConnectorFieldTree> {
	private File rootDirectory;

	public List<ConnectorFieldTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<ConnectorFieldTree> connectorFieldTreeList = new ArrayList<ConnectorFieldTree>();

		// Each .xml file found for the directory is imported in full; an IOException from any one
		// file ends the whole call, and no partial list is returned.
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			ConnectorFieldTree connectorFieldTree = importFromFile(file);
			connectorFieldTreeList.add(connectorFieldTree);
		}

		return connectorFieldTreeList;
	}

	@Override
	public ConnectorFieldTree importFromDirectory(File rootFile) throws IOException {
		ConnectorFieldTree connectorFieldTree = importFromFile(rootFile);
		this.rootDirectory = rootFile.getParentFile();
		importDirectoryElements(connectorFieldTree);
		return connectorFieldTree;
	}

	@Override
	public ConnectorFieldTree importFromFile(File file) throws IOException {
		// The try-with-resources block closes the stream even when parsing throws.
		try (FileInputStream in = new FileInputStream(file)) {
			return importFromFile(in);
		}
	}

	@Override
	public ConnectorFieldTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);

		ConnectorFieldXmlToTree connectorFieldXmlToTree = new ConnectorFieldXmlToTree();
		return connectorFieldXmlToTree.importFull(document.getDocumentElement());
	}
	
	@Override
	public List<ConnectorFieldTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// Checks that the root element is connectorFields, the tag that
		// ConnectorFieldXmlWriter.exportAsGroupFile writes.
		XmlElementReader.assertElement("connectorFields", rootElement);

		List<ConnectorFieldTree> connectorFieldTreeList = new ArrayList<>();
		
		ConnectorFieldXmlToTree connectorFieldXmlToTree = new ConnectorFieldXmlToTree();
		// Every child element is treated as a connector field whatever its tag, and the list keeps
		// document order.
		for (Element child : XmlElementReader.getChildElements(rootElement)) {
			ConnectorFieldTree connectorFieldTree = connectorFieldXmlToTree.importFull(child);
			connectorFieldTreeList.add(connectorFieldTree);
		}
		
		return connectorFieldTreeList;
	}

	private void importDirectoryElements(ConnectorFieldTree connectorFieldTree) throws IOException {
		
	}


	@Override
	public String getModelSubDirectory() {
		return "connectorFields";
	}
}
