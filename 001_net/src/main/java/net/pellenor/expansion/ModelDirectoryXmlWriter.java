/*
 * Writes model directory trees as XML under a fixed root directory. A tree can go to its own file
 * named after the tree's name plus ".xml", several trees can go into one "modelDirectorys.xml"
 * group file, or a tree can go to standard output. Each document gets its own ElementBuilder,
 * ModelDirectoryTreeToXml turns the tree into an element, and that element becomes the builder's
 * root. When clean is true, the whole root directory is deleted first.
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

public class ModelDirectoryXmlWriter implements ModelWriter<ModelDirectoryTree> {

	private final File rootDirectory;

	public ModelDirectoryXmlWriter(final File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(final Collection<ModelDirectoryTree> modelDirectoryTrees,
			final boolean clean) {
		// The directory is deleted once, before the loop. Files from earlier runs are removed, but
		// every tree written in this call remains, because writeToFile recreates the directory.
		if (clean) {
			this.cleanDir();
		}

		// Write main elements:
		for (final ModelDirectoryTree modelDirectoryTree : modelDirectoryTrees) {
			this.exportAsFile(modelDirectoryTree);
		}
	}

	public void exportAsDirectory(final ModelDirectoryTree modelDirectoryTree,
			final boolean clean) {
		if (clean) {
			this.cleanDir();
		}

		// The tree's name is the file basename. Two trees with the same name write to the same
		// path and the later one overwrites the earlier. An empty name gives a file named ".xml".
		final String basename = modelDirectoryTree.getName();
		// The kernel document currently has the same content as the full document, since both
		// exports delegate to the same method.
		this.writeToFile(this.getKernelDocument(modelDirectoryTree), basename, this.rootDirectory);
		this.exportDirectoryElements(modelDirectoryTree);
	}

	public void exportAsFile(final ModelDirectoryTree modelDirectoryTree) {
		final String basename = modelDirectoryTree.getName();
		this.writeToFile(this.getFullDocument(modelDirectoryTree), basename, this.rootDirectory);
	}

	public void exportToStdout(final ModelDirectoryTree modelDirectoryTree) {
		this.writeToStdout(this.getFullDocument(modelDirectoryTree));
	}

	public void exportAsGroupFile(final List<ModelDirectoryTree> modelDirectoryTreeList) {
		// One builder is shared by all child elements so that they all belong to the single
		// document being written.
		final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		final Element rootElement = elementBuilder.createElement("modelDirectorys");
		for (final ModelDirectoryTree modelDirectoryTree : modelDirectoryTreeList) {
			final Element element = new ModelDirectoryTreeToXml(elementBuilder)
					.exportFull(modelDirectoryTree);
			rootElement.appendChild(element);
		}
		// The group file name is fixed, so a tree named "modelDirectorys" exported with
		// exportAsFile writes to the same path.
		this.writeToFile(this.asDocument(elementBuilder, rootElement), "modelDirectorys",
		this.rootDirectory);
	}



	private Document getKernelDocument(final ModelDirectoryTree modelDirectoryTree) {
		final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		final Element rootElement = new ModelDirectoryTreeToXml(elementBuilder)
				.exportKernel(modelDirectoryTree);
		return this.asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(final ModelDirectoryTree modelDirectoryTree) {
		final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		final Element rootElement = new ModelDirectoryTreeToXml(elementBuilder)
				.exportFull(modelDirectoryTree);
		return this.asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(final ModelDirectoryTree modelDirectoryTree) {
	}

	// ----------------- Util Methods -----------------:

	private void cleanDir() {
		DirUtil.deleteDirectory(this.rootDirectory);
	}

	private void writeToStdout(final Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(final Document document, final String basename, final File directory) {
		// Creates the directory if it is missing, which is needed after cleanDir has deleted it.
		DirUtil.ensureDirectoryExists(directory);

		final File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(final ElementBuilder elementBuilder, final Element element) {
		// The element becomes the root of the builder's document, and that document is what gets
		// written.
		elementBuilder.setRootElement(element);
		return elementBuilder.getDocument();
	}

}
