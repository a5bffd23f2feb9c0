/*
 * Writes field option type trees as XML files under a fixed root directory, or to standard output.
 * Each document gets a fresh ElementBuilder, is filled by FieldOptionTypeTreeToXml, and is wrapped
 * by asDocument. writeToFile then saves it as the tree's name plus ".xml", creating the directory
 * first. The clean flag deletes the whole root directory before writing, and writeToFile recreates
 * it.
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

public class FieldOptionTypeXmlWriter implements ModelWriter<FieldOptionTypeTree> {

	private final File rootDirectory;
	public FieldOptionTypeXmlWriter(File rootDirectory){
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(Collection<FieldOptionTypeTree> fieldOptionTypeTrees, boolean clean) {
		// Cleaning happens once, before the loop; trees with the same name write the same file, so
		// the last one in iteration order is kept.
		if (clean) {
			cleanDir();
		}
		for (FieldOptionTypeTree fieldOptionTypeTree : fieldOptionTypeTrees) {
			exportAsFile(fieldOptionTypeTree);
		}
	}

	public void exportAsDirectory(FieldOptionTypeTree fieldOptionTypeTree, boolean clean) {
		if (clean) {
			cleanDir();
		}
		String basename = fieldOptionTypeTree.getName();
		// The kernel export used here yields the same element as the full export used by
		// exportAsFile.
		writeToFile(getKernelDocument(fieldOptionTypeTree), basename, rootDirectory);
		exportDirectoryElements(fieldOptionTypeTree);
	}

	public void exportAsFile(FieldOptionTypeTree fieldOptionTypeTree) {
		String basename = fieldOptionTypeTree.getName();
		writeToFile(getFullDocument(fieldOptionTypeTree), basename, rootDirectory);
	}


	public void exportToStdout(FieldOptionTypeTree fieldOptionTypeTree) {
		writeToStdout(getFullDocument(fieldOptionTypeTree));
	}

	/**
	 * Writes all given fieldOptionTypes into a single group XML file.
	 * @param fieldOptionTypeTreeList
	 * 	The list of fieldOptionType details.
	 */
	public void exportAsGroupFile(List<FieldOptionTypeTree> fieldOptionTypeTreeList) {
		// One builder serves every entry, so all children share the root's document. The result is
		// fieldOptionTypes.xml, whose root tag matches what the reader checks.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("fieldOptionTypes");

		for (FieldOptionTypeTree fieldOptionTypeTree : fieldOptionTypeTreeList) {
			Element element = new FieldOptionTypeTreeToXml(elementBuilder).exportFull(fieldOptionTypeTree);
			rootElement.appendChild(element);
		}

		writeToFile(asDocument(elementBuilder, rootElement), "fieldOptionTypes", rootDirectory);
	}


	private Document getKernelDocument(FieldOptionTypeTree fieldOptionTypeTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new FieldOptionTypeTreeToXml(elementBuilder).exportKernel(fieldOptionTypeTree);
		return(asDocument(elementBuilder, rootElement));
	}


	private Document getFullDocument(FieldOptionTypeTree fieldOptionTypeTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new FieldOptionTypeTreeToXml(elementBuilder).exportFull(fieldOptionTypeTree);
		return(asDocument(elementBuilder, rootElement));
	}


	private void exportDirectoryElements(FieldOptionTypeTree fieldOptionTypeTree) {
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {
		DirUtil.ensureDirectoryExists(directory);
		// A tree named "a" gives a.xml; an empty name gives a file named just ".xml".
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element element) {
		// Every caller passes the builder that created the element, so the root and the returned
		// document belong together.
		elementBuilder.setRootElement(element);
		return(elementBuilder.getDocument());
	}

}
