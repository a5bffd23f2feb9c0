/*
 * Reads FeatureTree objects from single XML files, from every .xml file in a directory, or from a
 * group file whose root element is features, converting each element with FeatureXmlToTree.
 * importFromDirectory also loads expander features. It reads the given file, records that file's
 * parent folder, and then reads every model found there with ExpanderFeatureXmlReader and attaches
 * them to the tree. The parsing steps are otherwise the same as in FeatureTypeXmlReader.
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

public class FeatureXmlReader implements XmlReader<FeatureTree> {
	private File rootDirectory;

	public List<FeatureTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<FeatureTree> featureTreeList = new ArrayList<>();
		// Results follow the order of getElementFiles. The first IOException stops the loop and
		// propagates.
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			FeatureTree featureTree = importFromFile(file);
			featureTreeList.add(featureTree);
		}
		return (featureTreeList);
	}

	public FeatureTree importFromDirectory(File rootFile) throws IOException {
		FeatureTree featureTree = importFromFile(rootFile);
		// rootDirectory must be assigned before importDirectoryElements runs, because that method
		// reads its models from this folder.
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(featureTree);
		return (featureTree);
	}

	public FeatureTree importFromFile(File file) throws IOException {
		// The stream is closed by try-with-resources even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	public FeatureTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		FeatureXmlToTree featureXmlToTree =  new FeatureXmlToTree();
		return featureXmlToTree.importFull(document.getDocumentElement());
	}

	public List<FeatureTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// The root element must be named features, and each child element it yields is read as one
		// FeatureTree.
		XmlElementReader.assertElement("features", rootElement);
		List<FeatureTree> featureTreeList = new ArrayList<>();
		FeatureXmlToTree featureXmlToTree =  new FeatureXmlToTree();
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			FeatureTree featureTree = featureXmlToTree.importFull(element);
			featureTreeList.add(featureTree);
		}
		return featureTreeList;
	}

	private void importDirectoryElements(FeatureTree featureTree) throws IOException {
		// This list goes to setExpanderFeatures after importFromFile may already have set one from
		// the file's own expanderFeatures element.
		featureTree.setExpanderFeatures(ModelDirectories.importAllModels(rootDirectory, new ExpanderFeatureXmlReader()));
	}

	public String getModelSubDirectory() {
		return "features";
	}
}
