/*
 * Writes FeatureTypeTree objects as XML under rootDirectory: one file per tree named after the
 * tree, all trees in a single featureTypes.xml group file, or a single tree to standard output.
 * Each document comes from a new ElementBuilder. FeatureTypeTreeToXml builds the root element,
 * asDocument installs it as the builder's root, and DocumentWriter writes it out. A true clean
 * flag deletes the whole root directory before writing.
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

public class FeatureTypeXmlWriter implements ModelWriter<FeatureTypeTree> {
	private final File rootDirectory;

	public FeatureTypeXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	/**
	 * With clean, the directory is deleted once before the loop, so files from earlier exports are
	 * removed, not just overwritten.
	 */
	public void exportAsFiles(Collection<FeatureTypeTree> featureTypeTrees, boolean clean) {
		if (clean) {
			cleanDir();
		}
		for (FeatureTypeTree featureTypeTree : featureTypeTrees) {
			exportAsFile(featureTypeTree);
		}
	}

	public void exportAsDirectory(FeatureTypeTree featureTypeTree, boolean clean) {
		if (clean) {
			cleanDir();
		}
		// The tree name becomes the file basename; for example, a tree named area is written to
		// area.xml. Two trees with the same name therefore target the same file.
		String basename = featureTypeTree.getName();

		// Write the file
		writeToFile(getKernelDocument(featureTypeTree), basename, rootDirectory);
		exportDirectoryElements(featureTypeTree);
	}

	public void exportAsFile(FeatureTypeTree featureTypeTree) {
		String basename = featureTypeTree.getName();

		// Write the file
		writeToFile(getFullDocument(featureTypeTree), basename, rootDirectory);
	}

	public void exportToStdout(FeatureTypeTree featureTypeTree) {
		writeToStdout(getFullDocument(featureTypeTree));
	}

	public void exportAsGroupFile(List<FeatureTypeTree> featureTypeTreeList) {
		// One builder creates both the root and every child element, so all appended elements come
		// from the same builder as the root.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("featureTypes");
		for (FeatureTypeTree featureTypeTree : featureTypeTreeList) {
			Element element = new FeatureTypeTreeToXml(elementBuilder).exportFull(featureTypeTree);
			rootElement.appendChild(element);
		}
		// The group file name is fixed as featureTypes.xml, whatever trees the list holds.
		writeToFile(asDocument(elementBuilder, rootElement), "featureTypes", rootDirectory);
	}

	private Document getKernelDocument(FeatureTypeTree featureTypeTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new FeatureTypeTreeToXml(elementBuilder).exportKernel(featureTypeTree);
		return asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(FeatureTypeTree featureTypeTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new FeatureTypeTreeToXml(elementBuilder).exportFull(featureTypeTree);
		return asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(FeatureTypeTree featureTypeTree) {
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(final Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(final Document document, final String basename, final File directory) {
		// Creates the directory when it is missing, which is needed after cleanDir has deleted it.
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}

	/**
	 * The element becomes the builder's root before the document is read from the builder.
	 */
	private Document asDocument(final ElementBuilder elementBuilder, final Element element) {
		elementBuilder.setRootElement(element);
		return (elementBuilder.getDocument());
	}
}
