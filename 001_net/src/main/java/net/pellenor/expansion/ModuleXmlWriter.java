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

/**
 * Writes module trees under rootDirectory as one "<name>.xml" file per module, or as a single
 * "modules.xml" group file.
 */
public class ModuleXmlWriter implements ModelWriter<ModuleTree> {

    // fields

    /**
     * The directory in which the module file will be written.
     */
    private final File rootDirectory;

    // constructors

    public ModuleXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    // public methods

    /**
     * Exports the collection of trees to a set of module definition
     * files.
     *
     * @param moduleTrees A collection of module trees to be exported.
     */
    @Override
    public void exportAsFiles(Collection<ModuleTree> moduleTrees, boolean clean) {
        // Cleaning deletes the whole rootDirectory before anything is written, including files
        // this call would not produce. writeToFile recreates the directory.
        if (clean) {
            cleanDir();
        }

        // Modules with the same name map to the same file, so a later one overwrites an earlier
        // one.
        for (ModuleTree moduleTree : moduleTrees) {
            exportAsFile(moduleTree);
        }
    }

    /**
     * Exports the module tree to a file.
     */
    public void exportAsDirectory(ModuleTree moduleTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        // The module name is the file base name. For example, a module named "auth" is written to
        // rootDirectory/auth.xml.
        String basename = moduleTree.getName();
        writeToFile(getKernelDocument(moduleTree),
                    basename,
                    rootDirectory);

        exportDirectoryElements(moduleTree);
    }

    /**
     * Export the module tree to a file containing just the
     * specifications for the module underlying module tree.
     *
     * @param moduleTree  The module tree to export.
     */
    public void exportAsFile(ModuleTree moduleTree) {
        String basename = moduleTree.getName();
        writeToFile(getFullDocument(moduleTree),
                    basename,
                    rootDirectory);
    }

    /**
     * Export a module tree to stdout.
     *
     * @param moduleTree  The module to export.
     */
    public void exportToStdout(ModuleTree moduleTree)
    {
        writeToStdout(getFullDocument(moduleTree));
    }

    /**
     * Export the specified module trees to a group module file.
     *
     * @param moduleTreeList
     */
    public void exportAsGroupFile(List<ModuleTree> moduleTreeList) {
        // One builder is shared so every module element lands in the same document under the
        // "modules" root. ModuleXmlReader.importFromGroupFile expects this.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("modules");
        for (ModuleTree moduleTree : moduleTreeList) {
            Element element =
                new ModuleTreeToXml(elementBuilder).exportFull(moduleTree);
            rootElement.appendChild(element);
        }
        // This is written as modules.xml. A module named "modules" written by exportAsFile to the
        // same directory would use the same file.
        writeToFile(asDocument(elementBuilder, rootElement),
                    "modules",
                    rootDirectory);
    }

    // private methods

    /**
     * Generate the minimal Xml document for the provided module.
     */
    private Document getKernelDocument(ModuleTree moduleTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ModuleTreeToXml(elementBuilder).exportKernel(moduleTree);
        return asDocument(elementBuilder, rootElement);
    }

    /**
     * Generate the full Xml document for the provided module.
     */
    private Document getFullDocument(ModuleTree moduleTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ModuleTreeToXml(elementBuilder).exportFull(moduleTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ModuleTree tree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document doc) {
        new DocumentWriter().writeDocument(doc, System.out);
    }

    private void writeToFile(Document doc, String basename, File dir)
    {
        // The directory is created on demand, which is what lets writing follow cleanDir.
        DirUtil.ensureDirectoryExists(dir);
        File file = new File(dir, basename + ".xml");
        new DocumentWriter().writeDocument(doc, file);
    }

    /**
     * Use the specified component to construct a DOM document for
     * the provided root element.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root must be set on the same builder that created the element, so the returned
        // document holds it.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
