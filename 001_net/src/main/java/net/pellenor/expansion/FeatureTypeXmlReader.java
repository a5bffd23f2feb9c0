/*
 * Reads FeatureTypeTree objects from XML in three ways: from one file, from every .xml file
 * ModelDirectories finds under a directory, or from a group file whose root element is
 * featureTypes. Each way parses the document with DocumentReader and passes elements to a new
 * FeatureTypeXmlToTree, whose no-argument constructor gives it the empty parent reference.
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

public class FeatureTypeXmlReader implements XmlReader<FeatureTypeTree> {
	/**
	 * Set by importFromDirectory to the parent folder of the file it read, so it holds the value
	 * from the most recent such call.
	 */
	private File rootDirectory;

	public List<FeatureTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<FeatureTypeTree> featureTypeTreeList = new ArrayList<>();
		// Trees come back in the order getElementFiles returns the files. An IOException from any
		// file stops the loop and propagates, so nothing is returned.
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			FeatureTypeTree featureTypeTree = importFromFile(file);
			featureTypeTreeList.add(featureTypeTree);
		}
		return (featureTypeTreeList);
	}

	public FeatureTypeTree importFromDirectory(File rootFile) throws IOException {
		FeatureTypeTree featureTypeTree = importFromFile(rootFile);
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(featureTypeTree);
		return (featureTypeTree);
	}

	public FeatureTypeTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream whether parsing returns or throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	public FeatureTypeTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		FeatureTypeXmlToTree featureTypeXmlToTree =  new FeatureTypeXmlToTree();
		return featureTypeXmlToTree.importFull(document.getDocumentElement());
	}

	public List<FeatureTypeTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// The root must be a featureTypes element. Each child element it yields is read as one
		// feature type, and its tag is not checked.
		XmlElementReader.assertElement("featureTypes", rootElement);
		List<FeatureTypeTree> featureTypeTreeList = new ArrayList<>();
		FeatureTypeXmlToTree featureTypeXmlToTree =  new FeatureTypeXmlToTree();
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			FeatureTypeTree featureTypeTree = featureTypeXmlToTree.importFull(element);
			featureTypeTreeList.add(featureTypeTree);
		}
		return featureTypeTreeList;
	}

	private void importDirectoryElements(FeatureTypeTree featureTypeTree) throws IOException {
	}

	public String getModelSubDirectory() {
		return "featureTypes";
	}
}
