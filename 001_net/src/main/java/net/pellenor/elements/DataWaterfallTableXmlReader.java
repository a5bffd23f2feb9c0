/*
 * Reads waterfall-table trees from XML in three ways: one per file, every .xml file that
 * ModelDirectories lists under a directory, or a group file whose root must be
 * "dataWaterfallTables". Each way parses a Document with DocumentReader and passes its elements to
 * a DataWaterfallTableXmlToTree built with the no-arg constructor. Tables read here therefore
 * carry the empty parent data ref. importFromDirectory also records the file's parent directory
 * before calling importDirectoryElements, which has no body for tables.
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

public class DataWaterfallTableXmlReader implements XmlReader<DataWaterfallTableTree> {
	/**
	 * Assigned only by importFromDirectory; the other import paths leave it unset.
	 */
	private File rootDirectory;

	public DataWaterfallTableXmlReader() {
	}

	/**
	 * Each file becomes one tree, in the order the files are listed, with no directory elements
	 * loaded.
	 */
	public List<DataWaterfallTableTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<DataWaterfallTableTree> dataWaterfallTableTreeList = new ArrayList<>();

		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			DataWaterfallTableTree dataWaterfallTableTree = importFromFile(file);
			dataWaterfallTableTreeList.add(dataWaterfallTableTree);
		}

		return dataWaterfallTableTreeList;
	}

	@Override
	public DataWaterfallTableTree importFromDirectory(File rootFile) throws IOException {
		DataWaterfallTableTree dataWaterfallTableTree = importFromFile(rootFile);
		this.rootDirectory = rootFile.getParentFile();
		importDirectoryElements(dataWaterfallTableTree);

		return dataWaterfallTableTree;
	}

	@Override
	public DataWaterfallTableTree importFromFile(File file) throws IOException {
		// try-with-resources closes the file stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	@Override
	public DataWaterfallTableTree importFromFile(InputStream inputStream) {

		Document document = new DocumentReader().readDocument(inputStream);
		DataWaterfallTableXmlToTree dataWaterfallTableXmlToTree = new DataWaterfallTableXmlToTree();
		return dataWaterfallTableXmlToTree.importFull(document.getDocumentElement());

	}

	@Override
	@SuppressWarnings("squid:S1192")
	public List<DataWaterfallTableTree> importFromGroupFile(InputStream inputStream) {

		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// The root tag is checked before any child is read, so a single-table file passed here is
		// rejected as a group file.
		XmlElementReader.assertElement("dataWaterfallTables", rootElement);

		List<DataWaterfallTableTree> dataWaterfallTableTreeList = new ArrayList<>();

		// One converter serves every child, because it keeps no state apart from the shared empty
		// parent ref.
		DataWaterfallTableXmlToTree dataWaterfallTableXmlToTree = new DataWaterfallTableXmlToTree();

		// Each child element of the root becomes one table, in document order.
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			DataWaterfallTableTree dataWaterfallTableTree = dataWaterfallTableXmlToTree.importFull(element);
			dataWaterfallTableTreeList.add(dataWaterfallTableTree);
		}

		return dataWaterfallTableTreeList;
	}

	private void importDirectoryElements(DataWaterfallTableTree dataWaterfallTableTree) throws IOException {
	}

	@Override
	public String getModelSubDirectory() {
		// Same name as the group-file root and group-file basename.
		return "dataWaterfallTables";
	}

}
