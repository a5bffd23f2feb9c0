/*
 * Writes expansion settings trees as XML under a fixed root directory. Each document comes from a
 * fresh ElementBuilder through ExpansionSettingsTreeToXml and is set as that builder's root by
 * asDocument. DocumentWriter then writes it to <name>.xml, to a group file or to standard output.
 * exportAsDirectory splits a tree: the kernel goes into the root directory and each child list is
 * written through its own writer into a named subdirectory. A true clean flag deletes the whole
 * root directory before anything is written.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.elements.ExpansionOptionXmlWriter;
import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpansionSettingsXmlWriter implements ModelWriter<ExpansionSettingsTree> {
    private final File rootDirectory;

    public ExpansionSettingsXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ExpansionSettingsTree> expansionSettingsTrees,
                              boolean clean) {
        // Deletion comes first so the files written in this call survive; writeToFile recreates
        // the directory afterwards.
        if (clean) {
            cleanDir();
        }
        for (ExpansionSettingsTree expansionSettingsTree : expansionSettingsTrees) {
            exportAsFile(expansionSettingsTree);
        }
    }

    public void exportAsDirectory(ExpansionSettingsTree expansionSettingsTree, boolean clean) {
		if (clean) {
			cleanDir();
		}
		// The tree's name becomes the file base name, so a tree named core goes to core.xml in
		// rootDirectory; trees that share a name target the same file.
		String basename = expansionSettingsTree.getName();
		writeToFile(getKernelDocument(expansionSettingsTree), basename, rootDirectory);
		// Child writers are passed false for clean, so clearing happens only through this method's
		// own flag.
		exportDirectoryElements(expansionSettingsTree);
	}

    public void exportAsFile(ExpansionSettingsTree expansionSettingsTree) {
        String basename = expansionSettingsTree.getName();
        writeToFile(getFullDocument(expansionSettingsTree), basename, rootDirectory);
    }

    public void exportToStdout(ExpansionSettingsTree expansionSettingsTree) {
        writeToStdout(getFullDocument(expansionSettingsTree));
    }

    public void exportAsGroupFile(List<ExpansionSettingsTree> expansionSettingsTreeList) {
        // One builder is shared by all trees, so every exported element belongs to the same
        // document as the root it is appended to.
        ElementBuilder elementBuilder =  ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("expansionSettingss");
        for (ExpansionSettingsTree programTree : expansionSettingsTreeList) {
            Element element = new ExpansionSettingsTreeToXml(elementBuilder).exportFull(programTree);
            rootElement.appendChild(element);
        }
        // The group file is always named expansionSettingss.xml, which matches the root tag that
        // importFromGroupFile checks.
        writeToFile(asDocument(elementBuilder, rootElement), "expansionSettingss", rootDirectory);
    }

	private Document getKernelDocument(ExpansionSettingsTree expansionSettingsTree) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ExpansionSettingsTreeToXml(elementBuilder).exportKernel(expansionSettingsTree);
		return asDocument(elementBuilder, rootElement);
	}

    private Document getFullDocument(ExpansionSettingsTree expansionSettingsTree) {
        ElementBuilder elementBuilder =  ElementBuilder.createElementBuilder();
        Element rootElement = new ExpansionSettingsTreeToXml(elementBuilder).exportFull(expansionSettingsTree);
        return asDocument(elementBuilder, rootElement);
    }

	private void exportDirectoryElements(ExpansionSettingsTree expansionSettingsTree) {
		new ProgramExpansionXmlWriter(new File(rootDirectory, "programExpansions"))
				.exportAsFiles(expansionSettingsTree.getProgramExpansions(), false);
		new SettingsDirectoryXmlWriter(new File(rootDirectory, "settingsDirectorys"))
				.exportAsFiles(expansionSettingsTree.getSettingsDirectorys(), false);
		new ExpansionOptionXmlWriter(new File(rootDirectory, "expansionOptions"))
				.exportAsFiles(expansionSettingsTree.getExpansionOptions(), false);
		new ModelDirectoryXmlWriter(new File(rootDirectory, "modelDirectories"))
				.exportAsFiles(expansionSettingsTree.getModelDirectories(), false);
	}

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed because cleanDir may have removed the directory before this write.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
