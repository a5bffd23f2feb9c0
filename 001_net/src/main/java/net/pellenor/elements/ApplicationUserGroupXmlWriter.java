/*
 * Writes application user group trees as XML under one root directory, either one file per tree, a
 * single group file, or standard output. Each public method builds a DOM document through
 * ElementBuilder and ApplicationUserGroupTreeToXml, then sends it to writeToFile or writeToStdout.
 * Files are named after the tree's name plus .xml, and the optional clean step deletes the whole
 * root directory before anything is written.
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

public class ApplicationUserGroupXmlWriter implements ModelWriter<ApplicationUserGroupTree> {
	
	public ApplicationUserGroupXmlWriter(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}
	
	/**
	 * The directory is deleted once, before the loop, so every tree in this call is kept; trees
	 * with equal names write the same file, so the last one wins.
	 */
	public void exportAsFiles(Collection<ApplicationUserGroupTree> applicationUserGroupTrees, boolean clean) {
		if (clean) {
			cleanDir();
		}
		
		for (ApplicationUserGroupTree applicationUserGroupTree : applicationUserGroupTrees) {
			exportAsFile(applicationUserGroupTree);
		}
	}

	/**
	 * Unlike exportAsFile, this writes the kernel form from exportKernel rather than exportFull.
	 */
	public void exportAsDirectory(ApplicationUserGroupTree applicationUserGroupTree, boolean clean) {
		if (clean) {
			cleanDir();
		}
		
		String basename = applicationUserGroupTree.getName();
		writeToFile(getKernelDocument(applicationUserGroupTree), basename, rootDirectory);
		
		exportDirectoryElements(applicationUserGroupTree);
	}
	
	public void exportAsFile(ApplicationUserGroupTree applicationUserGroupTree) {
		String basename = applicationUserGroupTree.getName();
		writeToFile(getFullDocument(applicationUserGroupTree), basename, rootDirectory);
	}

	public void exportToStdout(ApplicationUserGroupTree applicationUserGroupTree) {
		writeToStdout(getFullDocument(applicationUserGroupTree));
	}
	
	/**
	 * One builder creates the root and every child element, so all of them come from the builder
	 * whose document asDocument returns. The file is always applicationUserGroups.xml, so a tree
	 * with that name written by exportAsFile into the same directory would be overwritten, and no
	 * clean step runs here.
	 */
	public void exportAsGroupFile(List<ApplicationUserGroupTree> applicationUserGroupTreeList) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = elementBuilder.createElement("applicationUserGroups");
		
		for (ApplicationUserGroupTree applicationUserGroupTree : applicationUserGroupTreeList) {
			Element element = new ApplicationUserGroupTreeToXml(elementBuilder).exportFull(applicationUserGroupTree);
			rootElement.appendChild(element);
		}
		
		writeToFile(asDocument(elementBuilder, rootElement), "applicationUserGroups", rootDirectory);
	}
	
	private Document getKernelDocument(ApplicationUserGroupTree applicationUserGroupTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ApplicationUserGroupTreeToXml(elementBuilder).exportKernel(applicationUserGroupTree);
		return asDocument(elementBuilder, rootElement);
	}
	
	private Document getFullDocument(ApplicationUserGroupTree applicationUserGroupTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ApplicationUserGroupTreeToXml(elementBuilder).exportFull(applicationUserGroupTree);
		return asDocument(elementBuilder, rootElement);
	}
	
	private void exportDirectoryElements(ApplicationUserGroupTree applicationUserGroupTree) {
		
	}
	
	private void cleanDir() {
		DirUtil.deleteDirectory(rootDirectory);
	}
	
	private void writeToStdout(Document document) {
		new DocumentWriter().writeDocument(document, System.out);
	}

	/**
	 * The directory is created on each write, which is what lets writing follow cleanDir's
	 * deletion; for example, the name admins gives admins.xml in the given directory.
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
