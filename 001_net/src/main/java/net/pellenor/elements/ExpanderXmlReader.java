/*
 * Loads ExpanderTree objects from XML in the same ways as the expander-version reader: a single
 * file or stream, an expanders group file, or every .xml file listed under a directory, each
 * element parsed by ExpanderXmlToTree. importFromDirectory also loads anchors and custom anchors
 * from the directory holding the root file, through ModelDirectories.importAllModels with an
 * anchor reader and a custom-anchor reader.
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

public class ExpanderXmlReader implements XmlReader<ExpanderTree> {
	/**
	 * importFromDirectory assigns this before calling importDirectoryElements, which reads it;
	 * swapping those calls would pass the previous or a null directory.
	 */
	private File rootDirectory;

	public List<ExpanderTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<ExpanderTree> expanderTreeList = new ArrayList<ExpanderTree>();
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			ExpanderTree expanderTree = importFromFile(file);
			expanderTreeList.add(expanderTree);
		}
		return expanderTreeList;
	}

	public ExpanderTree importFromDirectory(File rootFile) throws IOException {
		ExpanderTree expanderTree = importFromFile(rootFile);
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(expanderTree);
		return expanderTree;
	}

	public ExpanderTree importFromFile(File file) throws IOException {
		try (FileInputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	public ExpanderTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		ExpanderXmlToTree expanderXmlToTree = new ExpanderXmlToTree();
		return expanderXmlToTree.importFull(document.getDocumentElement());
	}

	public List<ExpanderTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		XmlElementReader.assertElement("expanders", rootElement);
		List<ExpanderTree> expanderTreeList = new ArrayList<ExpanderTree>();
		ExpanderXmlToTree expanderXmlToTree = new ExpanderXmlToTree();
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			ExpanderTree expanderTree = expanderXmlToTree.importFull(element);
			expanderTreeList.add(expanderTree);
		}
		return expanderTreeList;
	}

	private void importDirectoryElements(ExpanderTree expanderTree) throws IOException {
		// An IOException from either read propagates out of importFromDirectory, and if the anchor
		// read fails the custom anchors are never read.
		expanderTree.setAnchors(ModelDirectories.importAllModels(rootDirectory, new AnchorXmlReader()));
		expanderTree.setCustomAnchors(ModelDirectories.importAllModels(rootDirectory, new CustomAnchorXmlReader()));
	}

	public String getModelSubDirectory() {
		return "expanders";
	}


}
