/*
 * Reads SettingTypeTree objects from XML in three ways: a single file whose root is one setting
 * type element, a group file whose root is <settingTypes> with one child per setting type, and all
 * .xml element files found under a model directory. Each path parses a DOM document with
 * DocumentReader and hands elements to SettingTypeXmlToTree.importFull. importFromDirectory also
 * stores the root file's parent directory in a field.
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

public class SettingTypeXmlReader
		implements XmlReader<SettingTypeTree> {

	/**
	 * Set by importFromDirectory to the parent of the root file imported most recently.
	 */
	private File rootDirectory;

	/**
	 * Files are read in the order ModelDirectories.getElementFiles yields them; an IOException on
	 * any file ends the whole import and the trees already read are not returned.
	 */
	public List<SettingTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {

		List<SettingTypeTree> settingTypeTreeList = new ArrayList<>();

		// read setting types
		for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			SettingTypeTree settingTypeTree = importFromFile(file);
			settingTypeTreeList.add(settingTypeTree);
		}

		return settingTypeTreeList;
	}

	@Override
	public SettingTypeTree importFromDirectory(File rootFile)
			throws IOException {

		// import the root file
		SettingTypeTree settingTypeTree = importFromFile(rootFile);
		// File.getParentFile returns null when the path has no parent part, so the field can be
		// null.
		rootDirectory = rootFile.getParentFile();

		// import element sub directories
		importDirectoryElements(settingTypeTree);

		return settingTypeTree;
	}

	@Override
	public SettingTypeTree importFromFile(File rootFile)
			throws IOException {

		// try-with-resources closes the stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(rootFile)) {
			return importFromFile(inputStream);
		}
	}

	@Override
	public SettingTypeTree importFromFile(InputStream inputStream) {
		// read xml document
		Document document = new DocumentReader().readDocument(inputStream);

		// read setting type from <settingType> element
		SettingTypeXmlToTree settingTypeXmlToTree =
				new SettingTypeXmlToTree();
		// The root element's tag is not checked here, unlike the group reader, so any root is read
		// as a setting type.
		return settingTypeXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<SettingTypeTree> importFromGroupFile(InputStream inputStream) {
		// read xml document
		Document document = new DocumentReader().readDocument(inputStream);

		// read setting types from <settingTypes> element
		Element rootElement = document.getDocumentElement();
		// Checks that the root is <settingTypes> before any child is read.
		XmlElementReader.assertElement("settingTypes", rootElement);

		List<SettingTypeTree> settingTypeTreeList = new ArrayList<>();
		SettingTypeXmlToTree settingTypeXmlToTree =
				new SettingTypeXmlToTree();
		// Every child element is read as a setting type whatever its tag, and one converter serves
		// all children because it holds only a parent reference.
		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			SettingTypeTree settingTypeTree = settingTypeXmlToTree.importFull(element);
			settingTypeTreeList.add(settingTypeTree);
		}

		return settingTypeTreeList;
	}

	private void importDirectoryElements(SettingTypeTree rootObject)
			throws IOException {
	}

	@Override
	public String getModelSubDirectory() {
		// Name of the subdirectory under a model root that holds setting type files.
		return "settingTypes";
	}
}
