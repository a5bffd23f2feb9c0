/*
 * Loads ExpanderVersionTree objects from XML: a single file or stream whose root element is one
 * expander version, a group file whose expanderVersions root holds one per child, or every .xml
 * file ModelDirectories lists under a directory. Each element is parsed by a new or shared
 * ExpanderVersionXmlToTree. getModelSubDirectory returns expanderVersions, the same tag used as
 * the group-file root.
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

public class ExpanderVersionXmlReader implements XmlReader<ExpanderVersionTree> {
	/**
	 * Set by importFromDirectory to the parent of the file it read, before the per-directory step
	 * runs.
	 */
	private File rootDirectory;

	public List<ExpanderVersionTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<ExpanderVersionTree> expanderVersionTreeList = new ArrayList<ExpanderVersionTree>();
		// Files are read one by one; an IOException from any file aborts the whole import and no
		// partial list is returned.
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			ExpanderVersionTree expanderVersionTree = importFromFile(file);
			expanderVersionTreeList.add(expanderVersionTree);
		}
		return expanderVersionTreeList;
	}

	public ExpanderVersionTree importFromDirectory(File rootFile) throws IOException {
		ExpanderVersionTree expanderVersionTree = importFromFile(rootFile);
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(expanderVersionTree);
		return expanderVersionTree;
	}

	public ExpanderVersionTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try (FileInputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	public ExpanderVersionTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		ExpanderVersionXmlToTree expanderVersionXmlToTree = new ExpanderVersionXmlToTree();
		return expanderVersionXmlToTree.importFull(document.getDocumentElement());
	}

	public List<ExpanderVersionTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		XmlElementReader.assertElement("expanderVersions", rootElement);
		List<ExpanderVersionTree> expanderVersionTreeList = new ArrayList<ExpanderVersionTree>();
		ExpanderVersionXmlToTree expanderVersionXmlToTree = new ExpanderVersionXmlToTree();
		// Children are not filtered by tag: each child element is parsed as an expander version.
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			ExpanderVersionTree expanderVersionTree = expanderVersionXmlToTree.importFull(element);
			expanderVersionTreeList.add(expanderVersionTree);
		}
		return expanderVersionTreeList;
	}

	private void importDirectoryElements(ExpanderVersionTree expanderVersionTree) throws IOException {

	}

	public String getModelSubDirectory() {
		return "expanderVersions";
	}


}
