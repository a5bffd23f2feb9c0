/*
 * Reads ApplicationExpansionSettingsTree objects from XML in three shapes: a single file or
 * stream, a group file whose root wraps many entries, and a directory layout where the settings
 * file sits beside per-type model directories. Parsing always goes through DocumentReader and then
 * ApplicationExpansionSettingsXmlToTree.importFull. importFromDirectory also records the file's
 * parent folder and loads the five child lists from it through ModelDirectories.importAllModels,
 * using one reader per child type.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ExpansionOptionXmlReader;
import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ApplicationExpansionSettingsXmlReader implements XmlReader<ApplicationExpansionSettingsTree> {
	/**
	 * Holds the parent folder from the most recent importFromDirectory call;
	 * importDirectoryElements reads it, so it must be set first.
	 */
	private File rootDirectory;

    /**
     * The parameter shadows the field, which stays untouched. Each ".xml" file returned by
     * ModelDirectories.getElementFiles is imported through importFromFile only, so child
     * directories are not loaded here.
     */
    public List<ApplicationExpansionSettingsTree>importAllFromDirectory(File rootDirectory) throws IOException {
        List<ApplicationExpansionSettingsTree> applicationExpansionSettingsTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ApplicationExpansionSettingsTree applicationExpansionSettingsTree = importFromFile(file);
            applicationExpansionSettingsTreeList.add(applicationExpansionSettingsTree);
        }
        return applicationExpansionSettingsTreeList;
    }

    @Override
    public ApplicationExpansionSettingsTree importFromDirectory(File rootFile) throws IOException {
        ApplicationExpansionSettingsTree applicationExpansionSettingsTree = importFromFile(rootFile);
        // Set after parsing but before importDirectoryElements, which depends on it. The child
        // lists loaded from the directory replace any child lists that importFull read from the
        // file itself, because the setters overwrite them.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(applicationExpansionSettingsTree);
        return applicationExpansionSettingsTree;
    }

	@Override
	public ApplicationExpansionSettingsTree importFromFile(final File file) throws IOException {
		// Try-with-resources closes the stream even when parsing throws.
		try (FileInputStream stream = new FileInputStream(file)) {
			return importFromFile(stream);
		}
	}

	@Override
	public ApplicationExpansionSettingsTree importFromFile(final InputStream stream) {
		ApplicationExpansionSettingsTree element;
			// The document root is passed to importFull without any tag-name check, unlike
			// importFromGroupFile.
			Document document = new DocumentReader().readDocument(stream);
			ApplicationExpansionSettingsXmlToTree builder = new ApplicationExpansionSettingsXmlToTree();
			element = builder.importFull(document.getDocumentElement());
		return element;
	}

	@Override
	public List<ApplicationExpansionSettingsTree> importFromGroupFile(final InputStream stream) {
		final Document document = new DocumentReader().readDocument(stream);

		final Element rootElement = document.getDocumentElement();

		// The root must be named "applicationExpansionSettingss". Every child element under it is
		// then imported in full with one shared builder, whatever its own tag name.
		XmlElementReader.assertElement("applicationExpansionSettingss", rootElement);

		final List<ApplicationExpansionSettingsTree> trees = new ArrayList<>();
		final ApplicationExpansionSettingsXmlToTree builder = new ApplicationExpansionSettingsXmlToTree();
		for (final Element element : XmlElementReader.getChildElements(rootElement)) {
			final ApplicationExpansionSettingsTree tree = builder.importFull(element);
			trees.add(tree);
		}

		return trees;
	}

    /**
     * Each list is loaded from rootDirectory with a new reader of the matching type and then set
     * on the tree, replacing what it held before.
     */
    private void importDirectoryElements(ApplicationExpansionSettingsTree tree) throws IOException {
        tree.setApplicationDirectorys(ModelDirectories
				.importAllModels(this.rootDirectory, new ApplicationDirectoryXmlReader()));
        tree.setComponentDirectorys(ModelDirectories
				.importAllModels(this.rootDirectory, new ComponentDirectoryXmlReader()));
        tree.setSettingsDirectorys(ModelDirectories
				.importAllModels(this.rootDirectory, new SettingsDirectoryXmlReader()));
        tree.setExpanderConfigFiles(ModelDirectories
				.importAllModels(this.rootDirectory, new ExpanderConfigFileXmlReader()));
        tree.setExpansionOptions(ModelDirectories
				.importAllModels(this.rootDirectory, new ExpansionOptionXmlReader()));
	}

	@Override
	public String getModelSubDirectory() {
		// The same name that importFromGroupFile expects as the group file's root tag.
		return "applicationExpansionSettingss";
	}

}
