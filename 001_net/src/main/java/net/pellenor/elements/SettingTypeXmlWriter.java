/*
 * Writes SettingTypeTree objects as XML under one root directory: one <name>.xml file per tree, a
 * single settingTypes.xml group file, or a document on standard output. Each document is built
 * through a fresh ElementBuilder with SettingTypeTreeToXml and then written by DocumentWriter.
 * File writes create the directory when it is missing, while the clean flag first deletes the
 * whole root directory, including files this class did not write.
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

public class SettingTypeXmlWriter
		implements ModelWriter<SettingTypeTree> {

	/**
	 * Target of every file write, and also the directory that cleanDir deletes.
	 */
	private final File rootDirectory;

	public SettingTypeXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	/**
	 * Cleaning runs once, before the loop, so files written in this call survive it; two trees
	 * with the same name write the same file, and the later one wins.
	 */
	@Override
	public void exportAsFiles(
			Collection<SettingTypeTree> settingTypeTrees,
			boolean clean) {

		// delete existing files, create new directory
		if (clean) {
			cleanDir();
		}

		for (SettingTypeTree settingTypeTree : settingTypeTrees) {
			exportAsFile(settingTypeTree);
		}
	}

	public void exportAsDirectory(
			SettingTypeTree settingTypeTree,
			boolean clean) {

		// delete existing files, create new directory
		if (clean) {
			cleanDir();
		}

		// write setting type file to root directory as <name>.xml
		String basename = settingTypeTree.getName();
		// Uses the kernel document, which SettingTypeTreeToXml builds with the same content as the
		// full one.
		writeToFile(getKernelDocument(settingTypeTree), basename, rootDirectory);

		// write setting type elements to subdirectories
		exportDirectoryElements(settingTypeTree);
	}

	public void exportAsFile(SettingTypeTree settingTypeTree) {
		// write setting type full file to rootDirectory/<name>.xml
		String basename = settingTypeTree.getName();
		writeToFile(getFullDocument(settingTypeTree), basename, rootDirectory);
	}

	public void exportToStdout(SettingTypeTree settingTypeTree) {
		writeToStdout(getFullDocument(settingTypeTree));
	}

	/**
	 * One builder is shared by the root and all children so that they belong to one document; with
	 * an empty list the file holds an empty <settingTypes> root, and any existing settingTypes.xml
	 * is overwritten.
	 */
	public void exportAsGroupFile(List<SettingTypeTree> settingTypeTreeList) {

		// write group file as rootDirectory/settingTypes.xml

		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

		Element rootElement = elementBuilder.createElement("settingTypes");
		for (SettingTypeTree settingTypeTree : settingTypeTreeList) {
			Element element = new SettingTypeTreeToXml(elementBuilder).exportFull(settingTypeTree);
			rootElement.appendChild(element);
		}

		writeToFile(asDocument(elementBuilder, rootElement), "settingTypes", rootDirectory);
	}

	private Document getKernelDocument(SettingTypeTree settingTypeTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new SettingTypeTreeToXml(elementBuilder).exportKernel(settingTypeTree);
		return asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(SettingTypeTree settingTypeTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new SettingTypeTreeToXml(elementBuilder).exportFull(settingTypeTree);
		return asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(SettingTypeTree rootObject) {
	}

	private void cleanDir() {
		// Removes the directory together with its content, and writeToFile recreates the directory
		// before the next write.
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {
		DirUtil.ensureDirectoryExists(directory);
		// Example: the base name alpha becomes rootDirectory/alpha.xml.
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
		// The root must be set on the same builder that created it before the document is fetched.
		elementBuilder.setRootElement(rootElement);
		return elementBuilder.getDocument();
	}
}
