/*
 * Reads model directory trees from XML: from one file, one stream, a group file whose root is
 * "modelDirectorys", or every .xml file under a directory. Each element is parsed by
 * ModelDirectoryXmlToTree, which reads only the directory child. As a result, id, name and
 * expansion settings keep their defaults after import. importFromDirectory also records the root
 * file's parent folder before reading directory elements.
 */
package net.pellenor.expansion;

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

public class ModelDirectoryXmlReader implements
		XmlReader<ModelDirectoryTree> {

	/**
	 * Set only by importFromDirectory, where it holds the parent folder of the last root file
	 * read.
	 */
	private File rootDirectory;

	public List<ModelDirectoryTree> importAllFromDirectory(final File rootDirectory)
			throws IOException {
		final List<ModelDirectoryTree> modelDirectoryTreeList = new ArrayList<ModelDirectoryTree>();
		// Each file yields one tree, added in the order that getElementFiles returns the files.
		for (final File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
			final ModelDirectoryTree modelDirectoryTree = this.importFromFile(file);
			modelDirectoryTreeList.add(modelDirectoryTree);
		}

		return modelDirectoryTreeList;
	}

	@Override
	public ModelDirectoryTree importFromDirectory(final File rootFile)
			throws IOException {
		final ModelDirectoryTree modelDirectoryTree = this.importFromFile(rootFile);
		// rootFile is a file, not a folder, so its parent becomes rootDirectory for the directory
		// elements read next.
		this.rootDirectory = rootFile.getParentFile();
		this.importDirectoryElements(modelDirectoryTree);
		return modelDirectoryTree;
	}

	@Override
	public ModelDirectoryTree importFromFile(final File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)) {
			return this.importFromFile(inputStream);
		}
	}

	@Override
	public ModelDirectoryTree importFromFile(final InputStream inputStream) {
		final Document document = new DocumentReader().readDocument(inputStream);
		final ModelDirectoryXmlToTree modelDirectoryXmlToTree = new ModelDirectoryXmlToTree();
		return modelDirectoryXmlToTree.importFull(document.getDocumentElement());
	}

	@Override
	public List<ModelDirectoryTree> importFromGroupFile(final InputStream inputStream) {
		final Document document = new DocumentReader().readDocument(inputStream);

		final Element rootElement = document.getDocumentElement();
		// The root must be named "modelDirectorys". Each direct child element then becomes one
		// tree, whatever its tag name, because importFull does not check the tag.
		XmlElementReader.assertElement("modelDirectorys", rootElement);

		final List<ModelDirectoryTree> modelDirectoryTreeList = new ArrayList<>();
		final ModelDirectoryXmlToTree modelDirectoryXmlToTree = new ModelDirectoryXmlToTree();
		for (final Element element : XmlElementReader.getChildElements(rootElement)) {
			final ModelDirectoryTree modelDirectoryTree = modelDirectoryXmlToTree.importFull(element);
			modelDirectoryTreeList.add(modelDirectoryTree);
		}
		return modelDirectoryTreeList;
	}



	private void importDirectoryElements(final ModelDirectoryTree modelDirectoryTree)
			throws IOException {
	}

	@Override
	public String getModelSubDirectory() {
		// Name of the subdirectory used for model directory files.
		return "modelDirectories";
	}

}
