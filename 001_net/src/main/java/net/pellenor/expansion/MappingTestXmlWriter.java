/*
 * Writes MappingTestTree objects as XML under rootDirectory: one file per tree named after the
 * tree, one group file holding all trees, or standard output. Each document is built with a new
 * ElementBuilder, filled through MappingTestTreeToXml and completed by asDocument, then written
 * with DocumentWriter. With clean set, the whole rootDirectory is deleted before writing, so files
 * from earlier exports are gone.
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

public class MappingTestXmlWriter implements ModelWriter<MappingTestTree> {
	private final File rootDirectory;

	public MappingTestXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(Collection<MappingTestTree> mappingTestTrees, boolean clean) {
		// Cleaning happens once, before any tree is written, so every tree written in this call is
		// kept.
		if (clean) {
			cleanDir();
		}

		for (MappingTestTree mappingTestTree : mappingTestTrees) {
			exportAsFile(mappingTestTree);
		}
	}

	public void exportAsDirectory(MappingTestTree mappingTestTree, boolean clean) {
		if (clean) {
			cleanDir();
		}

		String basename = mappingTestTree.getName();

		writeToFile(getKernelDocument(mappingTestTree), basename, rootDirectory);
		// now add additional files here
		exportDirectoryElements(mappingTestTree);
	}

	public void exportAsFile(MappingTestTree mappingTestTree) {
		// The tree's name becomes the file name; for example, the name basic gives
		// rootDirectory/basic.xml.
		String basename = mappingTestTree.getName();
		writeToFile(getFullDocument(mappingTestTree), basename, rootDirectory);
	}

	public void exportToStdout(MappingTestTree mappingTestTree) {
		writeToStdout(getFullDocument(mappingTestTree));
	}

	public void exportAsGroupFile(List<MappingTestTree> mappingTests) {
		// The group root is mappingTests, the tag MappingTestXmlReader.importFromGroupFile checks
		// for, and every tree's element is built with this one shared builder.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("mappingTests");
		for (MappingTestTree mappingTestTree : mappingTests) {
			Element mappingTestXml = new MappingTestTreeToXml(elementBuilder).exportFull(mappingTestTree);
			rootElement.appendChild(mappingTestXml);
		}
		Document document = asDocument(elementBuilder, rootElement);

		// A tree whose name is mappingTests would write to this same mappingTests.xml path.
		String mappingTestsGroupFileName = "mappingTests";
		writeToFile(document, mappingTestsGroupFileName, rootDirectory);
	}

	private Document getKernelDocument(MappingTestTree mappingTestTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new MappingTestTreeToXml(elementBuilder).exportKernel(mappingTestTree);
		return asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(MappingTestTree mappingTestTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new MappingTestTreeToXml(elementBuilder).exportFull(mappingTestTree);
		return asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(MappingTestTree mappingTestTree) {

	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(Document document) {
		DocumentWriter writer = new DocumentWriter();
		writer.writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {
		// Creates the directory when it is missing, which is needed after cleanDir has deleted it.
		DirUtil.ensureDirectoryExists(directory);

		File file = new File(directory, basename + ".xml");
		DocumentWriter writer = new DocumentWriter();
		writer.writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
		elementBuilder.setRootElement(rootElement);
		return elementBuilder.getDocument();
	}
}
