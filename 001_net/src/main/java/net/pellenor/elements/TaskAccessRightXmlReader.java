/*
 * Reads task access rights from XML files or streams. Each file or stream is parsed into a DOM
 * document and handed to TaskAccessRightXmlToTree. A single file holds one right with the document
 * element as its root. A group file holds many rights as children of a taskAccessRights root.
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

public class TaskAccessRightXmlReader implements XmlReader<TaskAccessRightTree> {
	private File rootDirectory;

	/**
	 * Each file that ModelDirectories.getElementFiles returns for the ".xml" suffix is parsed as
	 * one right. The list follows the order of those files.
	 */
	public List<TaskAccessRightTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<TaskAccessRightTree> taskAccessRightTreeList = new ArrayList<>();
		List<File> elementFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");
		for (File file : elementFiles) {
			TaskAccessRightTree taskAccessRightTree = importFromFile(file);
			taskAccessRightTreeList.add(taskAccessRightTree);
		}
		return taskAccessRightTreeList;
	}

	@Override
	public TaskAccessRightTree importFromDirectory(File rootFile) throws IOException {
		TaskAccessRightTree taskAccessRightTree = importFromFile(rootFile);
		this.rootDirectory = rootFile.getParentFile();
		importDirectoryElements(taskAccessRightTree);
		return taskAccessRightTree;
	}

	@Override
	public TaskAccessRightTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream after parsing, even when parsing throws.
		try (FileInputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	@Override
	public TaskAccessRightTree importFromFile(InputStream inputStream) {
		// A new DocumentReader and converter are used per call, so calls share no parser state.
		Document document = new DocumentReader().readDocument(inputStream);
		TaskAccessRightXmlToTree taskAccessRightXmlToTree = new TaskAccessRightXmlToTree();
		return taskAccessRightXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<TaskAccessRightTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// The root must be named taskAccessRights.
		XmlElementReader.assertElement("taskAccessRights", rootElement);

		List<TaskAccessRightTree> taskAccessRightTreeList = new ArrayList<>();
		TaskAccessRightXmlToTree taskAccessRightXmlToTree = new TaskAccessRightXmlToTree();
		// Every child element is parsed as a right, whatever its tag. No child yields an empty
		// list.
		for(Element element : XmlElementReader.getChildElements(rootElement)) {
			TaskAccessRightTree taskAccessRightTree = taskAccessRightXmlToTree.importFull(element);
			taskAccessRightTreeList.add(taskAccessRightTree);
		}
		
		return taskAccessRightTreeList;
	}
	
	private void importDirectoryElements(TaskAccessRightTree taskAccessRightTree) throws IOException {
	}
	
	@Override
	public String getModelSubDirectory() {
		return "taskAccessRights";
	}

}
