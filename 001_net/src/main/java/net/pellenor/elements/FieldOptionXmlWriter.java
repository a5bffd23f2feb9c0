/*
 * Writes field option trees as XML files under a fixed root directory, or to standard output. Each
 * document gets a fresh ElementBuilder, is filled by FieldOptionTreeToXml, and is wrapped by
 * asDocument. writeToFile then saves it as the tree's name plus ".xml", creating the directory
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

public class FieldOptionXmlWriter implements ModelWriter<FieldOptionTree> {

	private final File rootDirectory;
	public FieldOptionXmlWriter(File rootDirectory){
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(Collection<FieldOptionTree> fieldOptionTrees, boolean clean) {
		// Cleaning happens once, before the loop; trees with the same name write the same file, so
		// the last one in iteration order is kept.
		if (clean) {
			cleanDir();
		}
		for (FieldOptionTree fieldOptionTree : fieldOptionTrees) {
			exportAsFile(fieldOptionTree);
		}
	}

	public void exportAsDirectory(FieldOptionTree fieldOptionTree, boolean clean) {
		if (clean) {
			cleanDir();
		}
		String basename = fieldOptionTree.getName();
		// The single file written here holds the kernel export, whereas exportAsFile writes the
		// full export.
		writeToFile(getKernelDocument(fieldOptionTree), basename, rootDirectory);
		exportDirectoryElements(fieldOptionTree);
	}

	public void exportAsFile(FieldOptionTree fieldOptionTree) {
		String basename = fieldOptionTree.getName();
		writeToFile(getFullDocument(fieldOptionTree), basename, rootDirectory);
	}


	public void exportToStdout(FieldOptionTree fieldOptionTree) {
		writeToStdout(getFullDocument(fieldOptionTree));
	}

	/**
	 * Writes all given fieldOptions into a single group XML file.
	 * @param fieldOptionTreeList
	 * 	The list of fieldOption details.
	 */
	public void exportAsGroupFile(List<FieldOptionTree> fieldOptionTreeList) {
		// One builder serves every entry, so all children share the root's document. The result is
		// fieldOptions.xml, whose root tag matches what the reader checks.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("fieldOptions");

		for (FieldOptionTree fieldOptionTree : fieldOptionTreeList) {
			Element element = new FieldOptionTreeToXml(elementBuilder).exportFull(fieldOptionTree);
			rootElement.appendChild(element);
		}

		writeToFile(asDocument(elementBuilder, rootElement), "fieldOptions", rootDirectory);
	}


	private Document getKernelDocument(FieldOptionTree fieldOptionTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new FieldOptionTreeToXml(elementBuilder).exportKernel(fieldOptionTree);
		return(asDocument(elementBuilder, rootElement));
	}


	private Document getFullDocument(FieldOptionTree fieldOptionTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new FieldOptionTreeToXml(elementBuilder).exportFull(fieldOptionTree);
		return(asDocument(elementBuilder, rootElement));
	}


	private void exportDirectoryElements(FieldOptionTree fieldOptionTree) {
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
