/*
 * Loads field option type trees from XML: from one file or stream, from every .xml file in a
 * directory, or from a group file whose root holds many entries. Each path parses a DOM document
 * with DocumentReader and passes elements to a new FieldOptionTypeXmlToTree, whose importFull
 * builds each tree. importFromDirectory also records the parent folder of the file it read.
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

public class FieldOptionTypeXmlReader implements XmlReader<FieldOptionTypeTree> {
	
	private File rootDirectory;
	
	public FieldOptionTypeXmlReader() {
		super();
	}

	/**
	 * Builds one tree per .xml file from ModelDirectories.getElementFiles, in the order that
	 * helper returns them; an IOException from any file aborts the whole list.
	 */
	public List<FieldOptionTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<FieldOptionTypeTree> fieldOptionTypeTreeList = new ArrayList<>();
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			FieldOptionTypeTree fieldOptionTypeTree = importFromFile(file);
			fieldOptionTypeTreeList.add(fieldOptionTypeTree);
		}
		return(fieldOptionTypeTreeList);
	}

	@Override
	public FieldOptionTypeTree importFromDirectory(File rootFile) throws IOException {
		FieldOptionTypeTree fieldOptionTypeTree = importFromFile(rootFile);
		// Assigned only here, after the read succeeds; File.getParentFile returns null when the
		// path has no parent, as for a bare file name.
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(fieldOptionTypeTree);
		return(fieldOptionTypeTree);
	}

	@Override
	public FieldOptionTypeTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return(importFromFile(inputStream));
		}
	}

	@Override
	public FieldOptionTypeTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		FieldOptionTypeXmlToTree fieldOptionTypeXmlToTree = new FieldOptionTypeXmlToTree();
		return(fieldOptionTypeXmlToTree.importFull(document.getDocumentElement()));
	}

	@Override
	public List<FieldOptionTypeTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();

		// The root must be named "fieldOptionTypes", the name getModelSubDirectory returns and the
		// writer gives the group file; each child is then read as one tree without checking its
		// tag.
		XmlElementReader.assertElement("fieldOptionTypes", rootElement);
		List<FieldOptionTypeTree> fieldOptionTypeTreeList = new ArrayList<>();
		FieldOptionTypeXmlToTree fieldOptionTypeXmlToTree = new FieldOptionTypeXmlToTree();
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			FieldOptionTypeTree fieldOptionTypeTree = fieldOptionTypeXmlToTree.importFull(element);
			fieldOptionTypeTreeList.add(fieldOptionTypeTree);
		}
		return(fieldOptionTypeTreeList);
	}

	
	private void importDirectoryElements(FieldOptionTypeTree fieldOptionTypeTree) throws IOException {
	}


	@Override
	public String getModelSubDirectory() {
		String subDir = "fieldOptionTypes";
		return(subDir);
	}

}
