/*
 * Writes waterfall tables as XML files under rootDirectory. Each export makes a fresh
 * ElementBuilder and lets DataWaterfallTableTreeToXml build the root element. asDocument then
 * installs that element as the document root, and DocumentWriter writes it to "<name>.xml" once
 * the directory exists. When clean is true, exportAsFiles and exportAsDirectory first delete the
 * whole root directory. exportAsGroupFile gathers all tables under one "dataWaterfallTables"
 * element in dataWaterfallTables.xml.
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

public class DataWaterfallTableXmlWriter implements ModelWriter<DataWaterfallTableTree> {
	private final File rootDirectory;

	public DataWaterfallTableXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	@SuppressWarnings("squid:S1192")
	public void exportAsFiles(Collection<DataWaterfallTableTree> dataWaterfallTableTrees, boolean clean) {
		// The deletion happens before any write, so files for tables missing from the collection
		// are removed as well.
		if (clean) {
			cleanDir();
		}

		for (DataWaterfallTableTree dataWaterfallTableTree : dataWaterfallTableTrees) {
			exportAsFile(dataWaterfallTableTree);
		}
	}

	public void exportAsDirectory(DataWaterfallTableTree dataWaterfallTableTree, boolean clean) {
		if (clean) {
			cleanDir();
		}

		// The name is used directly as the file basename, so two tables with the same name write
		// to the same file and the last one written stays.
		String basename = dataWaterfallTableTree.getName();

		writeToFile(getKernelDocument(dataWaterfallTableTree), basename, rootDirectory);
		// exportDirectoryElements has no body, so a directory export produces only the kernel
		// file.
		exportDirectoryElements(dataWaterfallTableTree);
	}

	public void exportAsFile(DataWaterfallTableTree dataWaterfallTableTree) {
		String basename = dataWaterfallTableTree.getName();
		writeToFile(getFullDocument(dataWaterfallTableTree), basename, rootDirectory);
	}

	public void exportToStdout(DataWaterfallTableTree dataWaterfallTableTree) {
		writeToStdout(getFullDocument(dataWaterfallTableTree));
	}

	@SuppressWarnings("squid:S1192")
	public void exportAsGroupFile(List<DataWaterfallTableTree> dataWaterfallTableTreeList) {
		// All tables share one builder so that every element belongs to the same document;
		// appending an element created in another document would make DOM's appendChild fail.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("dataWaterfallTables");

		for (DataWaterfallTableTree dataWaterfallTableTree : dataWaterfallTableTreeList) {
			Element element = new DataWaterfallTableTreeToXml(elementBuilder).exportFull(dataWaterfallTableTree);
			rootElement.appendChild(element);
		}

		// A table named "dataWaterfallTables" exported through exportAsFile would write to this
		// same file.
		writeToFile(asDocument(elementBuilder, rootElement), "dataWaterfallTables", rootDirectory);
	}

	private Document getKernelDocument(DataWaterfallTableTree dataWaterfallTableTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new DataWaterfallTableTreeToXml(elementBuilder).exportKernel(dataWaterfallTableTree);
		return asDocument(elementBuilder, rootElement);
	}

	private Document getFullDocument(DataWaterfallTableTree dataWaterfallTableTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new DataWaterfallTableTreeToXml(elementBuilder).exportFull(dataWaterfallTableTree);
		return asDocument(elementBuilder, rootElement);
	}

	private void exportDirectoryElements(DataWaterfallTableTree dataWaterfallTableTree) {
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}

	private void writeToStdout(Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {
		// Needed because cleanDir may have just removed the directory.
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
		// The root element must come from this same builder, or it would belong to a different
		// document.
		elementBuilder.setRootElement(rootElement);
		return elementBuilder.getDocument();
	}
}
