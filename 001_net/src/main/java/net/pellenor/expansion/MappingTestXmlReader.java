/*
 * Reads MappingTestTree objects from XML, either from a single file, from a group file under a
 * mappingTests root, or from every .xml file found for a directory. Each path parses a DOM
 * document with DocumentReader and passes its elements to a MappingTestXmlToTree built without a
 * parent ref. Trees imported here therefore carry the empty expanderFeatureTest ref.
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

public class MappingTestXmlReader implements XmlReader<MappingTestTree> {
	/**
	 * Set only by importFromDirectory, to the parent of the root file.
	 */
	private File rootDirectory;

	/**
	 * Produces one tree for each file that ModelDirectories.getElementFiles returns for the .xml
	 * suffix, in that order; the first IOException stops the whole import.
	 */
	public List<MappingTestTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<MappingTestTree> mappingTestTreeList = new ArrayList<>();
		List<File> filesToImport = ModelDirectories.getElementFiles(rootDirectory, ".xml");
		for (File file : filesToImport) {
			MappingTestTree mappingTestTree = importFromFile(file);
			mappingTestTreeList.add(mappingTestTree);
		}
		return mappingTestTreeList;
	}

	@Override
	public MappingTestTree importFromDirectory(File rootFile) throws IOException {
		MappingTestTree mappingTestTree = importFromFile(rootFile);
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(mappingTestTree);
		return mappingTestTree;
	}

	@Override
	public MappingTestTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try(InputStream inputStream = new FileInputStream(file);) {
			return importFromFile(inputStream);
		}
	}

	@Override
	public MappingTestTree importFromFile(InputStream stream) {
		Document document = new DocumentReader().readDocument(stream);
		MappingTestXmlToTree xmlToTree = new MappingTestXmlToTree();
		return xmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<MappingTestTree> importFromGroupFile(InputStream stream) {
		Document document = new DocumentReader().readDocument(stream);
		Element root = document.getDocumentElement();
		// The root tag must be mappingTests, the name MappingTestXmlWriter gives its group root;
		// each child element then becomes one tree.
		XmlElementReader.assertElement("mappingTests", root);

		List<MappingTestTree> mappingTestTreeList = new ArrayList<>();
		MappingTestXmlToTree xmlToTree = new MappingTestXmlToTree();
		for (Element mappingTestXml : XmlElementReader.getChildElements(root)) {
			MappingTestTree mappingTestTree = xmlToTree.importFull(mappingTestXml);
			mappingTestTreeList.add(mappingTestTree);
		}
		return mappingTestTreeList;
	}

	private void importDirectoryElements(MappingTestTree mappingTestTree) throws IOException {
	}

	@Override
	public String getModelSubDirectory() {
		return "mappingTests";
	}
}
