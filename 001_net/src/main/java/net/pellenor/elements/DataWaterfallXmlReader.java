/*
 * Reads waterfall trees from XML in three ways: one per file, every .xml file in a directory, or a
 * group file whose root must be "dataWaterfalls". importFromDirectory goes further: after reading
 * the waterfall file, it stores that file's parent directory. It then replaces the tree's table
 * list with tables loaded through ModelDirectories.importAllModels using a
 * DataWaterfallTableXmlReader. Tables loaded this way carry the empty parent ref until
 * DataWaterfallTreeToComposite assigns the waterfall's ref.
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

public class DataWaterfallXmlReader implements XmlReader<DataWaterfallTree> {
	private File rootDirectory;

	public DataWaterfallXmlReader() {
	}

	/**
	 * Unlike importFromDirectory, this loads no tables from subdirectories.
	 */
	public List<DataWaterfallTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<DataWaterfallTree> dataWaterfallTreeList = new ArrayList<>();

		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			DataWaterfallTree dataWaterfallTree = importFromFile(file);
			dataWaterfallTreeList.add(dataWaterfallTree);
		}

		return dataWaterfallTreeList;
	}

	@Override
	public DataWaterfallTree importFromDirectory(File rootFile) throws IOException {
		DataWaterfallTree dataWaterfallTree = importFromFile(rootFile);
		// Has to be set before importDirectoryElements, which reads this field.
		this.rootDirectory = rootFile.getParentFile();
		importDirectoryElements(dataWaterfallTree);

		return dataWaterfallTree;
	}

	@Override
	public DataWaterfallTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	@Override
	public DataWaterfallTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		DataWaterfallXmlToTree dataWaterfallXmlToTree = new DataWaterfallXmlToTree();
		return dataWaterfallXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	@SuppressWarnings("squid:S1192")
	public List<DataWaterfallTree> importFromGroupFile(InputStream inputStream) {

		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// Only a "dataWaterfalls" root is accepted before children are read.
		XmlElementReader.assertElement("dataWaterfalls", rootElement);

		List<DataWaterfallTree> dataWaterfallTreeList = new ArrayList<>();

		DataWaterfallXmlToTree dataWaterfallXmlToTree = new DataWaterfallXmlToTree();

		// Each child element of the root becomes one waterfall, in document order, all through a
		// single converter.
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			DataWaterfallTree dataWaterfallTree = dataWaterfallXmlToTree.importFull(element);
			dataWaterfallTreeList.add(dataWaterfallTree);
		}

		return dataWaterfallTreeList;
	}

	private void importDirectoryElements(DataWaterfallTree dataWaterfallTree) throws IOException {
		// The whole list is replaced, so any tables already on the tree are dropped.
		dataWaterfallTree.setDataWaterfallTables(ModelDirectories.importAllModels(rootDirectory, new DataWaterfallTableXmlReader()));
	}

	@Override
	public String getModelSubDirectory() {
		return "dataWaterfalls";
	}
}
