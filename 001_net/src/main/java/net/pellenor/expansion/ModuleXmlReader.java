package net.pellenor.expansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads module specifications into ModuleTree objects from single XML files, streams, a directory
 * of ".xml" files, or a "modules" group file. Instances keep rootDirectory between calls.
 */
public class ModuleXmlReader implements XmlReader<ModuleTree> {
    // fields

    /**
     * The directory containing this module. Will be set by
     * <code>importFromDirectory</code> if this method is used.
     */
    private File rootDirectory;

    // public methods

    /**
     * Load all module specifications within the provided directory.
     *
     * @param rootDirectory  The directory containing the module
     * specificiations to load.
     * @return A list containing the loaded trees.
     */
    public List<ModuleTree> importAllFromDirectory(File rootDirectory)
        throws IOException
    {
        // Each ".xml" file returned by ModelDirectories.getElementFiles becomes one tree, in that
        // order. An IOException from any file aborts the whole load and returns no partial list.
        List<ModuleTree> moduleTreeList = new ArrayList<>();

        // Load the configuration(s)
        for (File moduleFile : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ModuleTree moduleTree = importFromFile(moduleFile);
            moduleTreeList.add(moduleTree);
        }

        return moduleTreeList;
    }

    /**
     * Import a module and associated configuration(s).
     *
     * @param rootFile  The root file containing the specification. It
     * must reside in a directory which follows the module directory
     * structure and conventions.
     * @return The tree specification for the module.
     */
    @Override
    public ModuleTree importFromDirectory(File rootFile)
        throws IOException
    {
        ModuleTree moduleTree = importFromFile(rootFile);
        // This is set only after the file parses. If importFromFile throws, rootDirectory keeps
        // the value from an earlier call.
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements(moduleTree);
        return moduleTree;
    }

    /**
     * Import a single-component module specification from a file,
     * ignoring any companion files in the containing directory.  This
     * does not import module definitions from a group file using
     * <code>importFromGroupFile</code>.
     *
     * @param file An xml file containing an export of a module.
     * @return The tree specification for the module.
     */
    @Override
    public ModuleTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Import a module definition from the provided input stream.
     *
     * @param inputStream An input stream containing an exported module
     * definition.
     */
    @Override
    public ModuleTree importFromFile(InputStream inputStream) {
        // Only the document root is converted. Its tag name is not checked here, unlike in
        // importFromGroupFile.
        Document document = new DocumentReader().readDocument(inputStream);
        ModuleXmlToTree moduleXmlToTree = new ModuleXmlToTree();
        return moduleXmlToTree.importFull(document.getDocumentElement());
    }

    /**
     * Import module definitions from a group file.
     *
     * @param inputStream An input stream containing exported module
     * definitions.
     * @return The tree specifications for the modules.
     */
    @Override
    public List<ModuleTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // A group file's root must be "modules". Every child element becomes one module whatever
        // its own tag. ModuleXmlWriter.exportAsGroupFile writes this layout.
        XmlElementReader.assertElement("modules", rootElement);
        List<ModuleTree> moduleTreeList = new ArrayList<>();

        // One converter serves all children. Its only field is the final parentDataRef, so nothing
        // carries over between modules.
        ModuleXmlToTree moduleXmlToTree = new ModuleXmlToTree();
        for (Element childElement :
                 XmlElementReader.getChildElements(rootElement))
        {
            ModuleTree moduleTree = moduleXmlToTree.importFull(childElement);
            moduleTreeList.add(moduleTree);
        }

        return moduleTreeList;
    }

    // private methods

    /**
     * Import any module components.
     *
     * @param moduleTree The module to load components for
     */
    private void importDirectoryElements(ModuleTree moduleTree)
        throws IOException
    {
    }

    //
    // implements XmlReader<ModuleTree>
    //

    /**
     * Return the subdirectory containing modules.
     */
    @Override
    public String getModelSubDirectory() {
        // This is the model subdirectory that holds module files.
        return "modules";
    }
}
