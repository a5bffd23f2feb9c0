/*
 * Reads settings trees from XML, either one per file or many from a group file whose root holds
 * one element per tree. Every path parses with DocumentReader and hands each settings element to a
 * fresh GlobalOptionSettingsXmlToTree, which builds the tree.
 */
package net.pellenor.settings;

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

public class GlobalOptionSettingsXmlReader
		implements XmlReader<GlobalOptionSettingsTree> {
	private File rootDirectory;

	public List<GlobalOptionSettingsTree> importAllFromDirectory(File rootDirectory) throws IOException {
		List<GlobalOptionSettingsTree> globalOptionSettingsTreeList = new ArrayList<>();
		// One tree is read per .xml file returned by ModelDirectories.getElementFiles, kept in
		// that order; an IOException from any file stops the whole import.
		for (File file: ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			GlobalOptionSettingsTree globalOptionSettingsTree = importFromFile(file);
            globalOptionSettingsTreeList.add(globalOptionSettingsTree);
        }
		return globalOptionSettingsTreeList;
	}

	@Override
	public GlobalOptionSettingsTree importFromDirectory(File rootFile) throws IOException {
		GlobalOptionSettingsTree globalOptionSettingsTree = importFromFile(rootFile);
		// Records the directory that holds the root file once that file has been read.
		rootDirectory = rootFile.getParentFile();
		importDirectoryElements(globalOptionSettingsTree);
		return globalOptionSettingsTree;
	}

	@Override
	public GlobalOptionSettingsTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream whether parsing succeeds or throws.
		try (FileInputStream inputStream = new FileInputStream(file)) {
			return importFromFile(inputStream);
		}
	}

	@Override
	public GlobalOptionSettingsTree importFromFile(InputStream inputStream) {
		// The stream is not closed here, so a caller that passes its own stream still owns it.
		Document document = new DocumentReader().readDocument(inputStream);
		GlobalOptionSettingsXmlToTree globalOptionSettingsXmlToTree = new GlobalOptionSettingsXmlToTree();
		return globalOptionSettingsXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<GlobalOptionSettingsTree> importFromGroupFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		Element rootElement = document.getDocumentElement();
		// The group root must be globalOptionSettingss, the tag that
		// GlobalOptionSettingsXmlWriter.exportAsGroupFile writes. Each child element then becomes
		// one tree, with no tag check on the children themselves.
		XmlElementReader.assertElement("globalOptionSettingss", rootElement);

		List<GlobalOptionSettingsTree> globalOptionSettingsTreeList = new ArrayList<>();
		GlobalOptionSettingsXmlToTree globalOptionSettingsXmlToTree = new GlobalOptionSettingsXmlToTree();

		for (Element element : XmlElementReader.getChildElements(rootElement)) {
			GlobalOptionSettingsTree globalOptionSettingsTree = globalOptionSettingsXmlToTree.importFull(element);
			globalOptionSettingsTreeList.add(globalOptionSettingsTree);
		}

		return globalOptionSettingsTreeList;
	}

	private void importDirectoryElements(GlobalOptionSettingsTree globalOptionSettingsTree) throws IOException {
	}

	@Override
	public String getModelSubDirectory() {
		return "globalOptionSettingss";
	}
}
