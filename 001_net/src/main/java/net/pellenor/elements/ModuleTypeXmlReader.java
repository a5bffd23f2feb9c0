/*
 * Reads module type trees from XML: a single file or stream holding one module type element, a
 * group stream whose root is moduleTypes with one child per module type, or every .xml element
 * file found under a root directory. Each path parses a DOM document with DocumentReader and hands
 * the element to a ModuleTypeXmlToTree built without a parent reference.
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

public class ModuleTypeXmlReader 
	implements XmlReader<ModuleTypeTree>
{
	/**
	 * Set by importFromDirectory to the parent folder of the file it read.
	 */
	private File rootDirectory;

	
	public List<ModuleTypeTree> importAllFromDirectory(File rootDirectory) throws IOException 
	{
		List<ModuleTypeTree> moduleTypeTreeList = new ArrayList<>();
		
		// Files are read one at a time; an IOException from any file ends the whole import, and no
		// partial list is returned.
		for(File file : ModelDirectories.getElementFiles(rootDirectory, ".xml"))
		{
			ModuleTypeTree moduleTypeTree = importFromFile(file);			
			moduleTypeTreeList.add(moduleTypeTree);
		}		
		return moduleTypeTreeList;
	}

	
	@Override
	public ModuleTypeTree importFromDirectory(File rootFile) throws IOException {
		// rootFile is the XML file that is read here; its parent folder becomes rootDirectory.
		ModuleTypeTree moduleTypeTree = importFromFile(rootFile);
		
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(moduleTypeTree);
		
		return moduleTypeTree;
	}

	@Override
	public ModuleTypeTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try(FileInputStream inputStream = new FileInputStream(file))
		{
			return importFromFile(inputStream);
		}		
	}
	
	@Override
	public ModuleTypeTree importFromFile(InputStream inputStream) {
		final Document document = new DocumentReader().readDocument(inputStream);
		
		ModuleTypeXmlToTree moduleTypeXmlToTree = new ModuleTypeXmlToTree();
		return moduleTypeXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<ModuleTypeTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		
		// Checks that the root tag is moduleTypes before any child is read.
		XmlElementReader.assertElement("moduleTypes", rootElement);		

		List<ModuleTypeTree> moduleTypeTreeList = new ArrayList<>();
		ModuleTypeXmlToTree moduleTypeXmlToTree = new ModuleTypeXmlToTree();

		// Each child element of the root becomes one tree, added to the list in the order the loop
		// visits them.
		for(Element element : XmlElementReader.getChildElements(rootElement))
		{
			ModuleTypeTree moduleTypeTree = moduleTypeXmlToTree.importFull(element);			
			moduleTypeTreeList.add(moduleTypeTree);
		}
		return moduleTypeTreeList;
	}

	private void importDirectoryElements(ModuleTypeTree moduleTypeTree) throws IOException 
	{
		// Nothing else to import
	}

	@Override
	public String getModelSubDirectory() 
	{
		// Name of the model subfolder where module type files are expected.
		return "moduleTypes";
	}

	
	
}
