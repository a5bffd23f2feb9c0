/*
 * Writes ExpanderVersionTree objects as XML under rootDirectory, either one file per tree named
 * after the tree's name plus .xml, or a single expanderVersions.xml group file holding one child
 * per tree. Each document gets its own ElementBuilder, whose root element is set in asDocument
 * before the document is taken. When clean is true the root directory is passed to
 * DirUtil.deleteDirectory first, and writeToFile ensures it exists before each write.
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

public class ExpanderVersionXmlWriter implements ModelWriter<ExpanderVersionTree> {
	private final File rootDirectory;

	public ExpanderVersionXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	/**
	 * File names come only from tree names, so two trees named v1 both target v1.xml, written in
	 * collection order.
	 */
	public void exportAsFiles(Collection<ExpanderVersionTree> expanderVersionTrees, boolean clean) {
		if (clean) {
			cleanDir();
		}
		for (ExpanderVersionTree expanderVersionTree : expanderVersionTrees) {
			exportAsFile(expanderVersionTree);
		}
	}

	/**
	 * Writes the kernel form, which ExpanderVersionTreeToXml produces identically to the full
	 * form.
	 */
	public void exportAsDirectory(ExpanderVersionTree expanderVersionTree, boolean clean) {
		if (clean) {
			cleanDir();
		}
		String basename = expanderVersionTree.getName();
		writeToFile(getKernelDocument(expanderVersionTree), basename, rootDirectory);
		exportDirectoryElements(expanderVersionTree);
	}

	public void exportAsFile(ExpanderVersionTree expanderVersionTree) {
		String basename = expanderVersionTree.getName();
		writeToFile(getFullDocument(expanderVersionTree), basename, rootDirectory);
	}

	public void exportToStdout(ExpanderVersionTree expanderVersionTree) {
		writeToStdout(getFullDocument(expanderVersionTree));
	}

	public void exportAsGroupFile(List<ExpanderVersionTree> expanderVersionTreeList) {
		// One builder creates every element, so each child belongs to the same DOM document as the
		// root it is appended to.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("expanderVersions");
		for (ExpanderVersionTree expanderVersionTree : expanderVersionTreeList) {
			Element element = new ExpanderVersionTreeToXml(elementBuilder).exportFull(expanderVersionTree);
			rootElement.appendChild(element);
		}
		writeToFile(asDocument(elementBuilder, rootElement), "expanderVersions", rootDirectory);
	}

	private Document getKernelDocument(ExpanderVersionTree expanderVersionTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ExpanderVersionTreeToXml(elementBuilder).exportKernel(expanderVersionTree);
		return asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(ExpanderVersionTree expanderVersionTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ExpanderVersionTreeToXml(elementBuilder).exportFull(expanderVersionTree);
		return asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(ExpanderVersionTree expanderVersionTree) {

	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {
		// Needed after cleanDir has run, and on first use when the directory was never created.
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}


	private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
		elementBuilder.setRootElement(rootElement);
		return elementBuilder.getDocument();
	}

}
