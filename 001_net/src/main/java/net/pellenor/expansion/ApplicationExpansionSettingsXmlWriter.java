/*
 * Writes ApplicationExpansionSettingsTree objects as XML files under rootDirectory, or to standard
 * output. There are three layouts. exportAsFiles and exportAsFile write one full document per
 * tree. exportAsDirectory writes a kernel document plus one subdirectory per child type, with each
 * child in its own file. exportAsGroupFile wraps all trees under a single root. Each document is
 * built with a fresh ElementBuilder, and writeToFile creates the target directory before writing.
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
import net.dradarex.util.StringUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ApplicationExpansionSettingsXmlWriter implements ModelWriter<ApplicationExpansionSettingsTree> {
	/**
	 * Every file, group file and child subdirectory is placed in or below this directory.
	 */
	private final File rootDirectory;

	public ApplicationExpansionSettingsXmlWriter(final File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	@Override
	public void exportAsFiles(final Collection<ApplicationExpansionSettingsTree> applicationExpansionSettingsTrees,
							  final boolean clean) {
		// With clean set, the whole root directory is deleted before any file is written.
		if (clean) {
			this.cleanDir();
		}

		for (ApplicationExpansionSettingsTree applicationExpansionSettingsTree : applicationExpansionSettingsTrees) {
			this.exportAsFile(applicationExpansionSettingsTree);
		}
	}

	/**
	 * The kernel file uses the raw tree name as its file name, without the character replacement
	 * done in exportAsFile.
	 */
	public void exportAsDirectory(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree,
								  final boolean clean) {
		if (clean) {
			this.cleanDir();
		}

		String basename = applicationExpansionSettingsTree.getName();

		this.writeToFile(this.getKernelDocument(applicationExpansionSettingsTree), basename, rootDirectory);

		// Children are written only after the kernel file, each type into its own fixed
		// subdirectory. clean is passed as false there, so those writers delete nothing.
		exportDirectoryElements(applicationExpansionSettingsTree);
	}

	public void exportAsFile(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
		String basename = applicationExpansionSettingsTree.getName();
		// Each run of non-word characters becomes a single underscore; for example "my
		// app-settings" becomes "my_app_settings".
		basename = basename.replaceAll("\\W+", "_");

		final String customFileName = applicationExpansionSettingsTree.getCustomFileName();
		// A non-empty custom file name takes precedence over the sanitized name and is not
		// sanitized itself. The ".xml" suffix is stripped because writeToFile appends it again.
		if (customFileName != null && ! customFileName.equals("")) {
			basename = StringUtil.withoutSuffix(customFileName, ".xml");
		}

		this.writeToFile(this.getFullDocument(applicationExpansionSettingsTree), basename, rootDirectory);
	}

	public void exportToStdout(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
		// The same full document as exportAsFile, written to System.out instead of a file.
		this.writeToStdout(this.getFullDocument(applicationExpansionSettingsTree));
	}

	public void exportAsGroupFile(final List<ApplicationExpansionSettingsTree> applicationExpansionSettingsTreeList) {
		final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		// This root tag matches the name ApplicationExpansionSettingsXmlReader.importFromGroupFile
		// asserts.
		final Element rootElement = elementBuilder.createElement("applicationExpansionSettingss");

		for (ApplicationExpansionSettingsTree applicationExpansionSettingsTree : applicationExpansionSettingsTreeList) {
			// Every entry uses the single builder that created the root, so each exported element
			// can be appended under it.
			final Element element = new ApplicationExpansionSettingsTreeToXml(elementBuilder)
				.exportFull(applicationExpansionSettingsTree);
			rootElement.appendChild(element);
		}

		// The group is written to "applicationExpansionSettingss.xml" directly in rootDirectory.
		this.writeToFile(this.asDocument(elementBuilder, rootElement), "applicationExpansionSettingss", rootDirectory);
	}

    private Document getKernelDocument(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
        // Each document gets its own builder, and therefore its own DOM document.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        final Element rootElement = new ApplicationExpansionSettingsTreeToXml(elementBuilder)
			.exportKernel(applicationExpansionSettingsTree);
        return this.asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    	Element rootElement = new ApplicationExpansionSettingsTreeToXml(elementBuilder)
			.exportFull(applicationExpansionSettingsTree);
    	return this.asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(final ApplicationExpansionSettingsTree applicationExpansionSettingsTree) {
        // Each child type goes into a fixed subdirectory of rootDirectory, handled by that type's
        // writer.
        new ApplicationDirectoryXmlWriter(new File(this.rootDirectory, "applicationDirectorys"))
				.exportAsFiles(applicationExpansionSettingsTree.getApplicationDirectorys(), false);
        new ComponentDirectoryXmlWriter(new File(this.rootDirectory, "componentDirectorys"))
				.exportAsFiles(applicationExpansionSettingsTree.getComponentDirectorys(), false);
        new SettingsDirectoryXmlWriter(new File(this.rootDirectory, "settingsDirectorys"))
				.exportAsFiles(applicationExpansionSettingsTree.getSettingsDirectorys(), false);
        new ExpanderConfigFileXmlWriter(new File(this.rootDirectory, "expanderConfigFiles"))
				.exportAsFiles(applicationExpansionSettingsTree.getExpanderConfigFiles(), false);
        new ExpansionOptionXmlWriter(new File(this.rootDirectory, "expansionOptions"))
				.exportAsFiles(applicationExpansionSettingsTree.getExpansionOptions(), false);
    }

    private void cleanDir() {
    	// Removes the entire root directory, including files not written by this class.
    	DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(final Document document) {
		new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(final Document document, final String basename, final File directory) {
		// The directory is created first; the output path is always directory/basename.xml.
		DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
		new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(final ElementBuilder elementBuilder, final Element element) {
        // The element must be installed as the document root before the builder's document is
        // returned.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
