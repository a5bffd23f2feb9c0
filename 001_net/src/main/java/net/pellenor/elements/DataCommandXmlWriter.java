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

/**
 * <p>
 * Class to handle writing the xml representation of DataCommandTree.
 * </p>
 * 
 * @see DataCommandTree
 * 
 */
public class DataCommandXmlWriter implements ModelWriter<DataCommandTree> {
	/**
	 * All files are written into this directory. Clearing deletes the whole directory, and
	 * writeToFile creates it again.
	 */
	private final File rootDirectory;

	public DataCommandXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(Collection<DataCommandTree> models, boolean clearExistingFiles) {
		if (clearExistingFiles) {
			this.cleanDir();
		}

		for (DataCommandTree dataCommandTree : models) {
			this.exportAsFile(dataCommandTree);
		}
	}

	/**
	 * <p>
	 * Export the DataCommandTree as a directory. This exports the kernel
	 * DataCommandTree along with its connector fields.
	 * </p>
	 * 
	 * @param dataCommandTree
	 */
	public void exportAsDirectory(DataCommandTree dataCommandTree, boolean clearExistingFiles) {
		// Only the kernel goes into <name>.xml. Connector fields go as separate files into the
		// connectorFields subdirectory.
		if (clearExistingFiles) {
			cleanDir();
		}

		String basename = dataCommandTree.getName();
		this.writeToFile(getKernelDocument(dataCommandTree), basename, this.rootDirectory);
		// This is called with false so that connector field files already in the subdirectory are
		// kept.
		this.exportDirectoryElements(dataCommandTree);
	}

	/**
	 * <p>
	 * Use this method to save to a file, the full xml representation of a
	 * DataCommandTree, including all model elements
	 * </p>
	 * 
	 * @param dataCommandTree
	 */
	public void exportAsFile(DataCommandTree dataCommandTree) {
		// The file name comes from the tree name. For example, a name of "approve" gives
		// approve.xml in rootDirectory.
		String basename = dataCommandTree.getName();
		writeToFile(getFullDocument(dataCommandTree), basename, this.rootDirectory);
	}

	/**
	 * <p>
	 * Use to dump the DataCommandTree to standard output, this method dumps all
	 * the model elements and should only be used to view the model
	 * </p>
	 */
	public void exportToStdout(DataCommandTree dataCommandTree) {
		writeToStdout(getFullDocument(dataCommandTree));
	}

	/**
	 * Use to save a group of data commands in a single xml file
	 * @param dataCommandTreeList	the data commands to serialize into the single xml file
	 */
	public void exportAsGroupFile(List<DataCommandTree> dataCommandTreeList) {
		// One builder is shared so that every data command element belongs to the same document as
		// the root. An empty list writes a root with no children.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("dataCommands");

		for(DataCommandTree dataCommandTree : dataCommandTreeList) {
			DataCommandTreeToXml dataCommandTreeToXml = new DataCommandTreeToXml(elementBuilder);
			Element dataCommandElement = dataCommandTreeToXml.exportFull(dataCommandTree);
			rootElement.appendChild(dataCommandElement);
		}

		// Always written to dataCommands.xml, which is the same root name importFromGroupFile
		// checks for.
		this.writeToFile(asDocument(elementBuilder, rootElement), "dataCommands", this.rootDirectory);
	}

	private Document getKernelDocument(DataCommandTree dataCommandTree) {
		// Each document gets a fresh builder, so elements from separate documents are never mixed.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element element = new DataCommandTreeToXml(elementBuilder).exportKernel(dataCommandTree);
		return asDocument(elementBuilder, element);
	}
	
	private Document getFullDocument(DataCommandTree dataCommandTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element element = new DataCommandTreeToXml(elementBuilder).exportFull(dataCommandTree);
		return asDocument(elementBuilder, element);
	}
	
	private void exportDirectoryElements(DataCommandTree dataCommandTree) {
		new ConnectorFieldXmlWriter(new File(this.rootDirectory, "connectorFields"))
				.exportAsFiles(dataCommandTree.getConnectorFields(), false);
	}

	private void cleanDir() {
		DirUtil.deleteDirectory(this.rootDirectory);
	}

	private void writeToStdout(Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	private void writeToFile(Document document, String basename, File directory) {
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
		// The root element must be set before the document is fetched.
		elementBuilder.setRootElement(rootElement);
		return elementBuilder.getDocument();
	}

}
