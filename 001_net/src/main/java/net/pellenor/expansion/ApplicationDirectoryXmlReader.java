/*
 * Reads application directory trees from XML. Single files or streams become one tree, a group
 * document with root "applicationDirectorys" becomes a list, and a directory scan reads every .xml
 * file returned by ModelDirectories.getElementFiles. Every path parses with DocumentReader and
 * turns elements into trees with ApplicationDirectoryXmlToTree.importFull.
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

public class ApplicationDirectoryXmlReader implements XmlReader<ApplicationDirectoryTree> {

	// Variables
	private File rootDirectory;
	
	// Methods
	public List<ApplicationDirectoryTree> importAllFromDirectory(File rootDirectory) throws IOException {
		// Create ApplicationDirectoryTree list
		List<ApplicationDirectoryTree> applicationDirectoryTreeList = new ArrayList<ApplicationDirectoryTree>();
		// Read all of the ApplicationDirectoryTree files in the rootDirectory
		for (File applicationDirectoryFile : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			// Files are read one at a time in the order returned; an IOException from any file
			// aborts the whole import and discards the trees read so far.
			ApplicationDirectoryTree applicationDirectoryTree = importFromFile(applicationDirectoryFile);
			applicationDirectoryTreeList.add(applicationDirectoryTree);
		}
		return applicationDirectoryTreeList;
	}
	
	/**
	 * The argument is parsed as one file, and its parent directory is what gets stored in
	 * rootDirectory.
	 */
	@Override
	public ApplicationDirectoryTree importFromDirectory(File rootDirectory) throws IOException {
		// Read ApplicationDirectoryTree
		ApplicationDirectoryTree applicationDirectoryTree = importFromFile(rootDirectory);
		// Save root directory
		this.rootDirectory = rootDirectory.getParentFile();
		// Read sub-directory ApplicationDirectoryTree elements
		importDirectoryElements(applicationDirectoryTree);
		// Return ApplicationDirectory
		return applicationDirectoryTree;
	}
	
	@Override
	public ApplicationDirectoryTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws, and only this overload
		// opens and closes a stream; the InputStream overloads leave closing to the caller.
		ApplicationDirectoryTree applicationDirectoryTree;
		// Get an input stream from the ApplicationDirectory file
	    try (FileInputStream inputStream = new FileInputStream(file)) {
			// Convert ApplicationDirectory file into ApplicationDirectoryTree skeleton
			applicationDirectoryTree = importFromFile(inputStream);
		}
	    return applicationDirectoryTree;
	}
	

	@Override
	public ApplicationDirectoryTree importFromFile(InputStream inputStream) {
		// Load ApplicationDirectory xml document
		DocumentReader documentReader = new DocumentReader();
		Document document = documentReader.readDocument( inputStream );
		// Transform document into ApplicationDirectory skeleton
		ApplicationDirectoryXmlToTree applicationDirectoryXmlToTree = new ApplicationDirectoryXmlToTree();
		// The document's root element is taken as the single application directory element, unlike
		// importFromGroupFile, which reads the root's children.
		return applicationDirectoryXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<ApplicationDirectoryTree> importFromGroupFile(InputStream inputStream) {
		// Load xml document
		DocumentReader documentReader = new DocumentReader();
		Document document = documentReader.readDocument( inputStream );
		// The root must be the group tag, the same string getModelSubDirectory returns. Each child
		// element then becomes one tree in document order, and a root with no children gives an
		// empty list.
		Element rootElement = document.getDocumentElement();
		// Validate xml
		XmlElementReader.assertElement("applicationDirectorys", rootElement);
		// Create result list
		List<ApplicationDirectoryTree> applicationDirectoryTreeList = new ArrayList<ApplicationDirectoryTree>();
		// Create parser
		ApplicationDirectoryXmlToTree applicationDirectoryXmlToTree = new ApplicationDirectoryXmlToTree();
		// Process each element
		for (Element applicationDirectoryElement : XmlElementReader.getChildElements(rootElement)) {
			ApplicationDirectoryTree applicationDirectoryTree = applicationDirectoryXmlToTree.importFull(applicationDirectoryElement);
			applicationDirectoryTreeList.add(applicationDirectoryTree);
		}
		// Return result
		return applicationDirectoryTreeList;
	}
	
	// Internal Methods
	private void importDirectoryElements(ApplicationDirectoryTree applicationDirectoryTree) throws IOException {
	}
	
	@Override
	public String getModelSubDirectory() {
		return "applicationDirectorys";
	}
	
}
