/*
 * Writes TaskTransactionType trees as XML files under rootDirectory. Each tree goes to its own
 * file, named after the tree's name, or all trees go into one taskTransactionTypes.xml group file.
 * Each document gets a fresh ElementBuilder. TaskTransactionTypeTreeToXml builds the root element,
 * asDocument sets it as the builder's root, and DocumentWriter writes the result. With the clean
 * flag, the whole root directory is deleted first, and writeToFile creates it again.
 */
package net.pellenor.elements;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class that supports exporting Trees to XML files for persistence.
 * 
 */
public class TaskTransactionTypeXmlWriter implements ModelWriter<TaskTransactionTypeTree> {

	private final File rootDirectory;

	public TaskTransactionTypeXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(Collection<TaskTransactionTypeTree> trees, boolean clean) {
		// Cleaning happens before any write, so with clean set only the files from this call are
		// left in the directory.
		if (clean) {
			cleanDir();
		}
		// Trees with the same name map to the same file, so a later tree overwrites an earlier
		// one.
		for ( TaskTransactionTypeTree taskTransactionTypeTree : trees) {
			exportAsFile(taskTransactionTypeTree);
		}
	}
	
	public void exportAsDirectory(TaskTransactionTypeTree taskTransactionTypeTree, boolean clean) {
		if (clean) {
			cleanDir();
		}
	    // The file name is the tree name plus .xml; for example, a tree named Sale is written to
	    // rootDirectory/Sale.xml.
	    String basename = taskTransactionTypeTree.getName();
	    writeToFile(getKernelDocument(taskTransactionTypeTree), basename, rootDirectory);
	    exportDirectoryElements(taskTransactionTypeTree);
	}
	
	public void exportAsFile(TaskTransactionTypeTree taskTransactionTypeTree) {
		String basename = taskTransactionTypeTree.getName();
		writeToFile(getFullDocument(taskTransactionTypeTree), basename, rootDirectory);
    }

	public void exportToStdout(TaskTransactionTypeTree taskTransactionTypeTree) {
		writeToStdout(getFullDocument(taskTransactionTypeTree));
    }

	public void exportAsGroupFile(List<TaskTransactionTypeTree> taskTransactionTypeTreeList) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("taskTransactionTypes");
		for (TaskTransactionTypeTree taskTransactionTypeTree : taskTransactionTypeTreeList) {
			// All child elements come from the group's one builder, so they belong to the same DOM
			// document as the root, which appendChild requires.
			Element modelXml = new TaskTransactionTypeTreeToXml(elementBuilder).exportFull(taskTransactionTypeTree);
			rootElement.appendChild(modelXml);
		}
		// The group file name is fixed. A tree named taskTransactionTypes exported with
		// exportAsFile would write to the same path.
		writeToFile(asDocument(elementBuilder, rootElement), "taskTransactionTypes", rootDirectory);
	}

	private Document getKernelDocument(TaskTransactionTypeTree taskTransactionTypeTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new TaskTransactionTypeTreeToXml(elementBuilder).exportKernel(taskTransactionTypeTree);
		return asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(TaskTransactionTypeTree taskTransactionTypeTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new TaskTransactionTypeTreeToXml(elementBuilder).exportFull(taskTransactionTypeTree);
		return asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(TaskTransactionTypeTree taskTransactionTypeTree) {
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}
	
	private void writeToStdout(Document document) {
		DocumentWriter writer = new DocumentWriter();
		writer.writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {
		// The directory is ensured on every write, which also recreates it after cleanDir.
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");
		DocumentWriter writer = new DocumentWriter();
		writer.writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
		// The element is set as the builder's root before the builder's document is taken and
		// returned for writing.
		elementBuilder.setRootElement(rootElement);
		return elementBuilder.getDocument();
	}

}
