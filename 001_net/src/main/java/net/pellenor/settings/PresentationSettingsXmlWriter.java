/*
 * Writes PresentationSettingsTree objects as XML: one file per tree, all trees under one group
 * root, or to standard output. Each export creates a fresh ElementBuilder and lets
 * PresentationSettingsTreeToXml turn the tree into an element. That element becomes the document
 * root, and the document goes to DocumentWriter. File names come from the tree name. Every file
 * lands in the root directory given at construction, which is created on demand and can be deleted
 * first.
 */
package net.pellenor.settings;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PresentationSettingsXmlWriter implements ModelWriter<PresentationSettingsTree> {

	/**
	 * Target for every file written, and the directory that cleanDir passes to
	 * DirUtil.deleteDirectory.
	 */
	private final File rootDirectory;

	public PresentationSettingsXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(Collection<PresentationSettingsTree> presentationSettingsTrees, boolean cleanDir) {
		// Cleaning happens once, before any tree is written, so files produced by this same call
		// are kept.
		if (cleanDir) {
			cleanDir();
		}
		for (PresentationSettingsTree presentationSettingsTree : presentationSettingsTrees) {
			exportAsFile(presentationSettingsTree);
		}
	}

	public void exportAsDirectory(PresentationSettingsTree presentationSettingsTree, boolean cleanDir) {
		if (cleanDir) {
			cleanDir();
		}
		String basename = presentationSettingsTree.getName();
		// Each run of non-word characters becomes one underscore before lower-casing. For example,
		// the name "Web Client-2" gives web_client_2.xml. Different names can map to the same
		// file, and the later write replaces the earlier one.
		basename = basename.replaceAll("\\W+", "_").toLowerCase();
		// Directory export writes the kernel form of the tree, not the full form used by
		// exportAsFile.
		writeToFile(getKernelDocument(presentationSettingsTree), basename, rootDirectory);
		exportDirectoryElements(presentationSettingsTree);
	}

	public void exportAsFile(PresentationSettingsTree presentationSettingsTree) {
		String basename = presentationSettingsTree.getName();
		basename = basename.replaceAll("\\W+", "_").toLowerCase();
		writeToFile(getFullDocument(presentationSettingsTree), basename, rootDirectory);
	}

	public void exportToStdout(PresentationSettingsTree presentationSettingsTree) {
		writeToStdout(getFullDocument(presentationSettingsTree));
	}

	public void exportAsGroupFile(List<PresentationSettingsTree> presentationSettingsTreeList) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		// Every converter in the loop gets this same builder, so all tree elements are created
		// through it before being appended under the one root.
		Element rootElement = elementBuilder.createElement("presentationSettingss");
		for (PresentationSettingsTree presentationSettingsTree : presentationSettingsTreeList) {
			Element presentationSettingsElement = new PresentationSettingsTreeToXml(elementBuilder).exportFull(presentationSettingsTree);
			rootElement.appendChild(presentationSettingsElement);
		}
		// The group file's base name is fixed and does not depend on the trees. An empty list
		// still writes a file holding just the root element.
		writeToFile(asDocument(elementBuilder, rootElement), "presentationSettingss", rootDirectory);
	}

	private Document getKernelDocument(PresentationSettingsTree presentationSettingsTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new PresentationSettingsTreeToXml(elementBuilder).exportKernel(presentationSettingsTree);
		return asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(PresentationSettingsTree presentationSettingsTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new PresentationSettingsTreeToXml(elementBuilder).exportFull(presentationSettingsTree);
		return asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(PresentationSettingsTree presentationSettingsTree) {
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {
		// The directory is ensured on every write because cleanDir may have just removed it.
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element element) {
		// The root is set only after the whole element tree is built, and the returned document is
		// what gets written.
		elementBuilder.setRootElement(element);
		return elementBuilder.getDocument();
	}
}
