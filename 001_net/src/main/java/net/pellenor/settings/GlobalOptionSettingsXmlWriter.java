/*
 * Writes settings trees to XML files under one root directory, or to standard output. Each tree
 * gets its own ElementBuilder and document, filled by GlobalOptionSettingsTreeToXml and saved as
 * <basename>.xml, where the basename is derived from the tree's name. A group export instead puts
 * all trees under one globalOptionSettingss root in a single file. The clean flag deletes the
 * whole root directory first.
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

public class GlobalOptionSettingsXmlWriter implements ModelWriter<GlobalOptionSettingsTree> {
    private final File rootDirectory;

    public GlobalOptionSettingsXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<GlobalOptionSettingsTree> globalOptionSettingsTrees, boolean clean) {
    	// Cleaning happens once, before any file is written, and writeToFile recreates the deleted
    	// directory.
    	if (clean) {
            cleanDir();
        }
        
        for (GlobalOptionSettingsTree globalOptionSettingsTree: globalOptionSettingsTrees) {
        	exportAsFile(globalOptionSettingsTree);
        }
    }

    public void exportAsDirectory(GlobalOptionSettingsTree globalOptionSettingsTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

		String basename = globalOptionSettingsTree.getName();
		// Each run of non-word characters becomes one underscore, and the result is lowercased:
		// "Global Options-2" gives global_options_2. Names that reduce to the same text, such as
		// "A b" and "a-b", both target a_b.xml, so the later write lands on the same file. A null
		// name throws NullPointerException.
		basename = basename.replaceAll("\\W+", "_").toLowerCase();
        writeToFile(getKernelDocument(globalOptionSettingsTree), basename, rootDirectory);
		exportDirectoryElements (globalOptionSettingsTree);
    }

    public void exportAsFile(GlobalOptionSettingsTree globalOptionSettingsTree) {
    	String basename = globalOptionSettingsTree.getName();
		basename = basename.replaceAll("\\W+", "_").toLowerCase();
        writeToFile(getFullDocument(globalOptionSettingsTree), basename, rootDirectory);
    }

    public void exportToStdout(GlobalOptionSettingsTree globalOptionSettingsTree) {
        writeToStdout(getFullDocument(globalOptionSettingsTree));
    }

    public void exportAsGroupFile(List<GlobalOptionSettingsTree> globalOptionSettingsTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("globalOptionSettingss");

        for (GlobalOptionSettingsTree globalOptionSettingsTree: globalOptionSettingsTreeList) {
            Element element = new GlobalOptionSettingsTreeToXml(elementBuilder).exportFull(globalOptionSettingsTree);
            rootElement.appendChild(element);
        }

        // One builder serves all the trees, so every element is appended under the same root; the
        // file name does not depend on the trees.
        writeToFile(asDocument(elementBuilder, rootElement), "globalOptionSettingss", rootDirectory);
    }

    private Document getKernelDocument(GlobalOptionSettingsTree globalOptionSettingsTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new GlobalOptionSettingsTreeToXml(elementBuilder).exportKernel(globalOptionSettingsTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(GlobalOptionSettingsTree globalOptionSettingsTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new GlobalOptionSettingsTreeToXml(elementBuilder).exportFull(globalOptionSettingsTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(GlobalOptionSettingsTree globalOptionSettingsTree) {
	}

    private void cleanDir() {
        DirUtil.deleteDirectory (rootDirectory);
    }
    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }
    private void writeToFile(Document document, String basename, File directory) {
        // This step is needed because cleanDir may have removed the directory, and it may not
        // exist yet on first use.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element is set as root before the document is fetched from the same builder that
        // created it.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
