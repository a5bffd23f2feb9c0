/*
 * Reads TaskTransactionType XML into trees. Every path ends in a DocumentReader parse. The root
 * element, or each child of a taskTransactionTypes group root, is then passed to
 * TaskTransactionTypeXmlToTree.importFull. The entry points that take a File open a stream on it
 * and close it once parsing ends.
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

/**
 * Class to convert TaskTransactionType XML files to Java objects.
 * 
 */
public class TaskTransactionTypeXmlReader implements XmlReader<TaskTransactionTypeTree> {

	/**
	 * Set by importFromDirectory to the directory that holds the root file.
	 */
	private File rootDirectory;
	
	public List<TaskTransactionTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<TaskTransactionTypeTree> taskTransactionTypeTreeList = new ArrayList<>();
		// Each .xml file that ModelDirectories finds under the root gives one tree, in the order
		// it returns them. If one file fails with an IOException, the whole import stops.
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			TaskTransactionTypeTree taskTransactionTypeTree = importFromFile(file);
			taskTransactionTypeTreeList.add(taskTransactionTypeTree);
		}
		return taskTransactionTypeTreeList;
	}

	@Override
	public TaskTransactionTypeTree importFromDirectory(File rootFile) throws IOException {
        // The root file is parsed before rootDirectory is assigned, so a failed parse leaves the
        // earlier value in place.
        TaskTransactionTypeTree taskTransactionTypeTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(taskTransactionTypeTree);
        return taskTransactionTypeTree;
	}

	@Override
	public TaskTransactionTypeTree importFromFile(File file) throws IOException {
		// try-with-resources closes the file stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
        }
    }
		
    @Override
	public TaskTransactionTypeTree importFromFile(InputStream inputStream) {
		DocumentReader documentReader = new DocumentReader();
		Document document = documentReader.readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
        TaskTransactionTypeXmlToTree treeReader = new TaskTransactionTypeXmlToTree();
        return treeReader.importFull(rootElement);
    }

	@Override
	public List<TaskTransactionTypeTree> importFromGroupFile(InputStream inputStream) {
		DocumentReader documentReader = new DocumentReader();
		Document document = documentReader.readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// The root is checked to be taskTransactionTypes before any child is read.
		XmlElementReader.assertElement("taskTransactionTypes", rootElement);
		List<TaskTransactionTypeTree> taskTransactionTypeTreeList = new ArrayList<>();
        TaskTransactionTypeXmlToTree treeReader = new TaskTransactionTypeXmlToTree();
        // Every child element becomes a tree, whatever its tag name. A group with no children
        // gives an empty list.
        for (Element childXml : XmlElementReader.getChildElements(rootElement)) {
        	TaskTransactionTypeTree taskTransactionTypeTree = treeReader.importFull(childXml);
            taskTransactionTypeTreeList.add(taskTransactionTypeTree);
		}
        return taskTransactionTypeTreeList;
	}
	
	private void importDirectoryElements(TaskTransactionTypeTree taskTransactionTypeTree) throws IOException {
	}

	@Override
	public String getModelSubDirectory() {
		return "taskTransactionTypes";
	}
}
