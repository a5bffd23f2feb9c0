/*
 * Writes expansion configuration trees out as XML in four forms: one full document per tree, a
 * kernel document plus one file per program in a programs subdirectory, a single grouped document,
 * or full output to standard output. Each export builds an ElementBuilder and has
 * ExpansionConfigurationTreeToXml turn the tree into a root element. asDocument wraps that element
 * into a Document, which DocumentWriter then writes. Files are named after the tree's name plus
 * .xml under rootDirectory. Passing clean=true deletes rootDirectory before anything is written in
 * that call.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpansionConfigurationXmlWriter implements ModelWriter<ExpansionConfigurationTree> {

	/**
	 * Target of every file written here; cleanDir deletes it as a whole and writeToFile recreates
	 * it when needed.
	 */
	private final File rootDirectory;

	public ExpansionConfigurationXmlWriter(File rootDirectory) {

		this.rootDirectory = rootDirectory;
	}

	public void exportAsFiles(Collection<ExpansionConfigurationTree> expansionConfigurationTrees,
							  boolean clean) {

		// Cleaning happens once, before the loop, so files written earlier in this call are not
		// wiped by later trees; two trees with the same name overwrite the same file.
		if (clean) {
			cleanDir();
		}

		for (ExpansionConfigurationTree expansionConfigurationTree : expansionConfigurationTrees) {

			exportAsFile(expansionConfigurationTree);
		}

	}

	/**
	 * Entry point for doing complete export in directory-format.
	 *
	 * @param expansionConfigurationTree: the tree to export
	 * @param clean: if true, rootDirectory is deleted before exporting
	 */
	public void exportAsDirectory(ExpansionConfigurationTree expansionConfigurationTree,
							  boolean clean) {

		if (clean) {
			cleanDir();
		}

		String basename = expansionConfigurationTree.getName();

		// The kernel document goes to rootDirectory/<name>.xml, e.g. a tree named core gives
		// core.xml, and its programs are then written below rootDirectory.
		writeToFile(getKernelDocument(expansionConfigurationTree), basename, rootDirectory);
		exportDirectoryElements(expansionConfigurationTree);

	}

	public void exportAsFile(ExpansionConfigurationTree expansionConfigurationTree) {

		String basename = expansionConfigurationTree.getName();

		// this defaults to 'full' output
		writeToFile(getFullDocument(expansionConfigurationTree), basename, rootDirectory);
	}

	public void exportToStdout(ExpansionConfigurationTree expansionConfigurationTree) {

		// this defaults to 'full' output
		writeToStdout(getFullDocument(expansionConfigurationTree));

	}


	public void exportAsGroupFile(List<ExpansionConfigurationTree> expansionConfigurationTreeList) {

		// One builder serves the whole group, so every child element is created in the same
		// document that asDocument finalizes.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

		Element rootElement = elementBuilder.createElement("expansionConfigurations");

		for (ExpansionConfigurationTree expansionConfigurationTree : expansionConfigurationTreeList) {

			Element element = new ExpansionConfigurationTreeToXml(elementBuilder).exportFull(expansionConfigurationTree);

			rootElement.appendChild(element);
		}

		// The grouped file always has the fixed name expansionConfigurations.xml whatever the tree
		// names are; an empty list still writes a root element with no children.
		writeToFile(asDocument(elementBuilder, rootElement), "expansionConfigurations", rootDirectory);

	}

	private Document getKernelDocument(ExpansionConfigurationTree expansionConfigurationTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

		Element rootElement = new ExpansionConfigurationTreeToXml(elementBuilder).exportKernel(expansionConfigurationTree);

		return asDocument(elementBuilder, rootElement);

	}

	private Document getFullDocument(ExpansionConfigurationTree expansionConfigurationTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

		Element rootElement = new ExpansionConfigurationTreeToXml(elementBuilder).exportFull(expansionConfigurationTree);

		return asDocument(elementBuilder, rootElement);

	}

	private void exportDirectoryElements(ExpansionConfigurationTree expansionConfigurationTree) {
		// Programs are written by ProgramXmlWriter into rootDirectory/programs, one file per
		// program.
		ProgramXmlWriter programInstanceXmlWriter = new ProgramXmlWriter(
				new File(rootDirectory, "programs"));

		// False because any cleaning of rootDirectory, which contains the programs directory, has
		// already happened in exportAsDirectory before the kernel file was written.
		boolean clean = false;

		programInstanceXmlWriter.exportAsFiles(
				expansionConfigurationTree.getPrograms(),
				clean);
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(Document document) {

		DocumentWriter documentWriter = new DocumentWriter();

		documentWriter.writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {

		// Creates the directory when it is absent, so writing still works right after cleanDir
		// removed it.
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");

		DocumentWriter documentWriter = new DocumentWriter();
		documentWriter.writeDocument(document, file);

	}

	private Document asDocument(ElementBuilder elementBuilder, Element element) {

		// The element becomes the builder's root before the document is taken, so each single-tree
		// document uses its own builder, while the group case collects all children under one
		// root.
		elementBuilder.setRootElement(element);

		return elementBuilder.getDocument();
	}
}
