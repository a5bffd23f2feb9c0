/*
 * Reads application user trees from XML files and streams. Each entry point parses a DOM document
 * with DocumentReader and passes elements to ApplicationUserXmlToTree.importFull, one tree per
 * element. A single-tree file uses its document root, and a group file must have an
 * applicationUsers root whose child elements each become a tree. The File overloads open a stream
 * and delegate to the InputStream overload, and importFromDirectory also keeps the file's parent
 * directory in the rootDirectory field.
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

public class ApplicationUserXmlReader
                                implements XmlReader<ApplicationUserTree> {

	/**
	 * One tree per .xml file listed by ModelDirectories.getElementFiles, in its order; an I/O or
	 * parse error on any file aborts the whole list.
	 */
	public List<ApplicationUserTree> importAllFromDirectory(File rootDirectory)
												throws IOException {
		List<ApplicationUserTree> applicationUserTreeList = new ArrayList<>();
		
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			ApplicationUserTree applicationUserTree = importFromFile(file);
			applicationUserTreeList.add(applicationUserTree);
		}
		
		return applicationUserTreeList;
	}

	/**
	 * rootDirectory is set only after parsing succeeds; getParentFile gives null for a file name
	 * without a directory part.
	 */
	public ApplicationUserTree importFromDirectory(File rootFile) throws IOException {
		ApplicationUserTree applicationUserTree = importFromFile(rootFile);
		
		rootDirectory = rootFile.getParentFile();

		importDirectoryElements(applicationUserTree);
		
		return applicationUserTree;
	}

	public ApplicationUserTree importFromFile(File file) throws IOException {
		// The stream is closed by try-with-resources whether or not parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	public ApplicationUserTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		ApplicationUserXmlToTree applicationUserXmlToTree = new ApplicationUserXmlToTree();
		return applicationUserXmlToTree.importFull(document.getDocumentElement());
	}

	/**
	 * The root tag is checked before the children are read, and a single converter serves every
	 * child because importFull builds a new tree each call.
	 */
	public List<ApplicationUserTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		XmlElementReader.assertElement("applicationUsers", rootElement);
		
		List<ApplicationUserTree> applicationUserTreeList = new ArrayList<>();
		ApplicationUserXmlToTree applicationUserXmlToTree = new ApplicationUserXmlToTree();
		
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			ApplicationUserTree applicationUserTree = applicationUserXmlToTree.importFull(element);
			applicationUserTreeList.add(applicationUserTree);
		}
		
		return applicationUserTreeList;
	}
	
	private void importDirectoryElements(ApplicationUserTree applicationUserTree) throws IOException {
		
	}
	
	private File rootDirectory;

	/**
	 * Same name as the group-file root tag and the writer's group-file base name.
	 */
	@Override
	public String getModelSubDirectory() {
		return "applicationUsers";
	}
}
