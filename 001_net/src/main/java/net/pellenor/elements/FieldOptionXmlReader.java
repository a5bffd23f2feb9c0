/*
 * Loads field option trees from XML: from one file or stream, from every .xml file in a directory,
 * or from a group file. Each path parses a DOM document with DocumentReader and passes elements to
 * a new FieldOptionXmlToTree. Its importFull builds each tree, including a data ref to the option
 * type. importFromDirectory also records the parent folder of the file it read.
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

public class FieldOptionXmlReader implements XmlReader<FieldOptionTree> {
	
	private File rootDirectory;
	
	public FieldOptionXmlReader() {
		super();
	}

	public List<FieldOptionTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<FieldOptionTree> fieldOptionTreeList = new ArrayList<>();
		// Builds one tree per .xml file from ModelDirectories.getElementFiles, kept in that order;
		// an IOException from any file aborts the whole list.
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			FieldOptionTree fieldOptionTree = importFromFile(file);
			fieldOptionTreeList.add(fieldOptionTree);
		}
		return(fieldOptionTreeList);
	}

	@Override
	public FieldOptionTree importFromDirectory(File rootFile) throws IOException {
		FieldOptionTree fieldOptionTree = importFromFile(rootFile);
		// Assigned only here, after the read succeeds; File.getParentFile returns null when the
		// path has no parent.
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(fieldOptionTree);
		return(fieldOptionTree);
	}

	@Override
	public FieldOptionTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return(importFromFile(inputStream));
		}
	}

	@Override
	public FieldOptionTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		FieldOptionXmlToTree fieldOptionXmlToTree = new FieldOptionXmlToTree();
		return(fieldOptionXmlToTree.importFull(document.getDocumentElement()));
	}

	@Override
	public List<FieldOptionTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();

		// The root must be named "fieldOptions", as the writer names the group file and
		// getModelSubDirectory returns; children are read without checking their tags.
		XmlElementReader.assertElement("fieldOptions", rootElement);
		List<FieldOptionTree> fieldOptionTreeList = new ArrayList<>();
		FieldOptionXmlToTree fieldOptionXmlToTree = new FieldOptionXmlToTree();
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			FieldOptionTree fieldOptionTree = fieldOptionXmlToTree.importFull(element);
			fieldOptionTreeList.add(fieldOptionTree);
		}
		return(fieldOptionTreeList);
	}

	
	private void importDirectoryElements(FieldOptionTree fieldOptionTree) throws IOException {
	}


	@Override
	public String getModelSubDirectory() {
		String subDir = "fieldOptions";
		return(subDir);
	}

}
