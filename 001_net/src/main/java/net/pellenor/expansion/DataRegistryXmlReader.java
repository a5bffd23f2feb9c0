/*
 * Reads data registry trees from XML files or streams. A single file or stream has one registry as
 * its document root; a group stream has a dataRegistrys root whose child elements are each one
 * registry; a directory read yields one tree per .xml file. Every path ends in
 * DataRegistryXmlToTree.importFull.
 */
package net.pellenor.expansion;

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

public class DataRegistryXmlReader implements XmlReader<DataRegistryTree> {
	private File rootDirectory;

	public List<DataRegistryTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<DataRegistryTree> dataRegistryTreeList = new ArrayList<>();

		// Files come in the order ModelDirectories returns them, and an IOException on any file
		// ends the whole read.
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			DataRegistryTree dataRegistryTree = importFromFile(file);
			dataRegistryTreeList.add(dataRegistryTree);
		}

		return dataRegistryTreeList;
	}

	public DataRegistryTree importFromDirectory(File rootFile) throws IOException {
		DataRegistryTree dataRegistryTree = importFromFile(rootFile);

		// The parent folder is stored on the reader, so a shared reader keeps the folder from its
		// last directory import.
		this.rootDirectory = rootFile.getParentFile();

		importDirectoryElements(dataRegistryTree);

		return dataRegistryTree;
	}

	public DataRegistryTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	public DataRegistryTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);

		DataRegistryXmlToTree dataRegistryXmlToTree = new DataRegistryXmlToTree();

		return dataRegistryXmlToTree.importFull(document.getDocumentElement());
	}

	public List<DataRegistryTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();

		// The root tag must be dataRegistrys, the same name getModelSubDirectory gives.
		XmlElementReader.assertElement("dataRegistrys", rootElement);

		List<DataRegistryTree> dataRegistryTreeList = new ArrayList<>();

		DataRegistryXmlToTree dataRegistryXmlToTree = new DataRegistryXmlToTree();

		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			DataRegistryTree dataRegistryTree = dataRegistryXmlToTree.importFull(element);

			dataRegistryTreeList.add(dataRegistryTree);
		}

		return dataRegistryTreeList;
	}

	private void importDirectoryElements(DataRegistryTree dataRegistryTree) throws IOException {

	}

	public String getModelSubDirectory() {
		return "dataRegistrys";
	}
}
