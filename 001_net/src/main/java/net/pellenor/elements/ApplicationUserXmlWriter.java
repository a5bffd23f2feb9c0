/*
 * Writes application user trees as XML under one root directory, as one file per tree, a single
 * group file, or standard output. Each public method builds a DOM document through ElementBuilder
 * and ApplicationUserTreeToXml, then sends it to writeToFile or writeToStdout. File names are the
 * user's name plus .xml, and the optional clean step deletes the whole root directory first.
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

public class ApplicationUserXmlWriter implements ModelWriter<ApplicationUserTree> {
	
	public ApplicationUserXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}
	
	/**
	 * Cleaning happens once before the loop, so all trees from this call survive; users with the
	 * same name write the same file and the last one is kept.
	 */
	public void exportAsFiles(Collection<ApplicationUserTree> applicationUserTrees, boolean clean) {
		if (clean) {
			cleanDir();
		}
		
		for (ApplicationUserTree applicationUserTree : applicationUserTrees) {
			exportAsFile(applicationUserTree);
		}
	}

	/**
	 * Uses exportKernel, which for users yields the same element as exportFull.
	 */
	public void exportAsDirectory(ApplicationUserTree applicationUserTree, boolean clean) {
		if (clean) {
			cleanDir();
		}
		
		String basename = applicationUserTree.getName();
		writeToFile(getKernelDocument(applicationUserTree), basename, rootDirectory);
		
		exportDirectoryElements(applicationUserTree);
	}
	
	public void exportAsFile(ApplicationUserTree applicationUserTree) {
		String basename = applicationUserTree.getName();
		writeToFile(getFullDocument(applicationUserTree), basename, rootDirectory);
	}

	public void exportToStdout(ApplicationUserTree applicationUserTree) {
		writeToStdout(getFullDocument(applicationUserTree));
	}
	
	/**
	 * Root and children are created by the same builder, so they share the document that
	 * asDocument returns. The output is always applicationUsers.xml, which a user named
	 * applicationUsers written by exportAsFile into this directory would overwrite; no cleaning is
	 * done here.
	 */
	public void exportAsGroupFile(List<ApplicationUserTree> applicationUserTreeList) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("applicationUsers");
		
		for (ApplicationUserTree applicationUserTree : applicationUserTreeList) {
			Element element = new ApplicationUserTreeToXml(elementBuilder).exportFull(applicationUserTree);
			rootElement.appendChild(element);
		}
		
		writeToFile(asDocument(elementBuilder, rootElement), "applicationUsers", rootDirectory);
	}
	
	private Document getKernelDocument(ApplicationUserTree applicationUserTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ApplicationUserTreeToXml(elementBuilder).exportKernel(applicationUserTree);
		return asDocument(elementBuilder, rootElement);
	}
	
	private Document getFullDocument(ApplicationUserTree applicationUserTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ApplicationUserTreeToXml(elementBuilder).exportFull(applicationUserTree);
		return asDocument(elementBuilder, rootElement);
	}
	
	private void exportDirectoryElements(ApplicationUserTree applicationUserTree) {
		
	}
	
	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}
	
	private void writeToStdout(Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	/**
	 * Recreating the directory before every write is what makes writing after cleanDir work; a
	 * user named alice is written to alice.xml in the directory.
	 */
	private void writeToFile(Document document, String basename, File directory) {
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
	}
	
	private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
		elementBuilder.setRootElement(rootElement);
		return elementBuilder.getDocument();
	}
	
	private final File rootDirectory;
}
