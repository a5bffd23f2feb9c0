/*
 * Reads application user group trees from XML files and streams. Each entry point parses a DOM
 * document with DocumentReader and passes elements to ApplicationUserGroupXmlToTree.importFull,
 * which builds one tree per element. A single-tree file uses its document root, while a group file
 * must have an applicationUserGroups root whose child elements each become a tree. The File
 * overloads open a stream and delegate to the InputStream overload, and importFromDirectory also
 * stores the file's parent directory in the rootDirectory field.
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

public class ApplicationUserGroupXmlReader
                                implements XmlReader<ApplicationUserGroupTree> {

	/**
	 * Builds one tree per .xml file that ModelDirectories.getElementFiles returns, in the order it
	 * returns them; the first file that fails to open or parse ends the whole import with that
	 * exception.
	 */
	public List<ApplicationUserGroupTree> importAllFromDirectory(File rootDirectory)
												throws IOException {
		List<ApplicationUserGroupTree> applicationUserGroupTreeList = new ArrayList<>();
		
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			ApplicationUserGroupTree applicationUserGroupTree = importFromFile(file);
			applicationUserGroupTreeList.add(applicationUserGroupTree);
		}
		
		return applicationUserGroupTreeList;
	}

	/**
	 * The tree is parsed before rootDirectory is set, so a parse failure leaves the field
	 * unchanged; for a bare file name, getParentFile returns null.
	 */
	public ApplicationUserGroupTree importFromDirectory(File rootFile) throws IOException {
		ApplicationUserGroupTree applicationUserGroupTree = importFromFile(rootFile);
		
		rootDirectory = rootFile.getParentFile();

		importDirectoryElements(applicationUserGroupTree);
		
		return applicationUserGroupTree;
	}

	public ApplicationUserGroupTree importFromFile(File file) throws IOException {
		// try-with-resources closes the file stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	public ApplicationUserGroupTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		ApplicationUserGroupXmlToTree applicationUserGroupXmlToTree = new ApplicationUserGroupXmlToTree();
		return applicationUserGroupXmlToTree.importFull(document.getDocumentElement());
	}

	/**
	 * The root tag is checked before any child is read, and one converter is reused for all
	 * children, because importFull keeps no state between calls.
	 */
	public List<ApplicationUserGroupTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		XmlElementReader.assertElement("applicationUserGroups", rootElement);
		
		List<ApplicationUserGroupTree> applicationUserGroupTreeList = new ArrayList<>();
		ApplicationUserGroupXmlToTree applicationUserGroupXmlToTree = new ApplicationUserGroupXmlToTree();
		
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			ApplicationUserGroupTree applicationUserGroupTree = applicationUserGroupXmlToTree.importFull(element);
			applicationUserGroupTreeList.add(applicationUserGroupTree);
		}
		
		return applicationUserGroupTreeList;
	}
	
	private void importDirectoryElements(ApplicationUserGroupTree applicationUserGroupTree) throws IOException {
		
	}
	
	private File rootDirectory;

	/**
	 * Matches the group-file root tag read above and the base name the group writer uses.
	 */
	@Override
	public String getModelSubDirectory() {
		return "applicationUserGroups";
	}
}
