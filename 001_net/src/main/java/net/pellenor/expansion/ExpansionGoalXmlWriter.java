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
 * Writes ExpansionGoalTree objects to XML.
 *
 */
public class ExpansionGoalXmlWriter implements ModelWriter<ExpansionGoalTree> {

    /**
     * All files and subdirectories are written under this directory.
     */
    private final File rootDirectory;

    /**
     * Initialize the writer with references to the root directory.
     * @param rootDirectory the root directory into which ExpansionGoalTree files will be written.
     */
    public ExpansionGoalXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Export ExpansionGoalTree objects as files.
     * @param expansionGoalTrees the ExpansionGoalTree objects to export.
     * @param clean true to clean the output directory.
     */
    @Override
    public void exportAsFiles(Collection<ExpansionGoalTree> expansionGoalTrees, boolean clean) {
        // Deleting removes the whole root directory, including files of goals not in this
        // collection.
        if (clean) {
            cleanDir();
        }

        // Each goal is written to "<name>.xml". Two goals with the same name write to the same
        // file, and the last one wins.
        for (ExpansionGoalTree expansionGoalTree : expansionGoalTrees) {
            exportAsFile(expansionGoalTree);
        }
    }

    /**
     * Export an expansionGoal data tree; the kernel is written to a file and the
     * dependent data trees are written into subdirectories of the root directory.
     * @param expansionGoalTree the expansionGoal data tree to be exported.
     * @param clean true to clean the output directory.
     */
    public void exportAsDirectory(ExpansionGoalTree expansionGoalTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        // The name is used verbatim as the file basename; for example, a goal named "build" is
        // written to build.xml in the root directory.
        final String basename = expansionGoalTree.getName();

        // The kernel file gets no child containers. The children are written below it in
        // subdirectories.
        writeToFile(getKernelDocument(expansionGoalTree), basename, rootDirectory);

        exportDirectoryElements(expansionGoalTree);
    }

    /**
     * Export the expansionGoal data tree to a file.
     * @param expansionGoalTree the expansionGoal data tree to be exported.
     */
    public void exportAsFile(ExpansionGoalTree expansionGoalTree) {
        final String basename = expansionGoalTree.getName();

        writeToFile(getFullDocument(expansionGoalTree), basename, rootDirectory);
    }

    /**
     * Export the expansionGoal data tree to stdout.
     * @param expansionGoalTree the expansionGoal data tree to be exported.
     */
    public void exportToStdout(ExpansionGoalTree expansionGoalTree) {
        writeToStdout(getFullDocument(expansionGoalTree));
    }

    /**
     * Export a collection of expansionGoals to a file.
     * @param expansionGoalTreeList the collection of expansionGoals to be exported.
     */
    public void exportAsGroupFile(List<ExpansionGoalTree> expansionGoalTreeList) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        final Element rootElement = elementBuilder.createElement("expansionGoals");

        for (ExpansionGoalTree expansionGoalTree : expansionGoalTreeList) {
            final Element element = new ExpansionGoalTreeToXml(elementBuilder).exportFull(expansionGoalTree);
            rootElement.appendChild(element);
        }
        // The root tag "expansionGoals" is the one importFromGroupFile asserts. The file is
        // expansionGoals.xml, the same path a goal with that name would use.
        writeToFile(asDocument(elementBuilder, rootElement), "expansionGoals", rootDirectory);
    }

    private Document getKernelDocument(ExpansionGoalTree expansionGoalTree) {
        // A fresh builder per document gives each document its own root element.
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        final Element rootElement = new ExpansionGoalTreeToXml(elementBuilder).exportKernel(expansionGoalTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ExpansionGoalTree expansionGoalTree) {
        final ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        final Element rootElement = new ExpansionGoalTreeToXml(elementBuilder).exportFull(expansionGoalTree);

        return asDocument(elementBuilder, rootElement);
    }

    /**
     * Subwriters run with clean=false, so existing files in the subdirectories are kept and
     * overwritten only by name. Cleaning, if requested, already removed the root directory.
     */
    private void exportDirectoryElements(ExpansionGoalTree expansionGoalTree) {
        final ExpansionTargetElementXmlWriter expansionTargetElementXmlWriter = new ExpansionTargetElementXmlWriter(new File(rootDirectory, "expansionTargetElements"));
        expansionTargetElementXmlWriter.exportAsFiles(expansionGoalTree.getExpansionTargetElements(), false);

        final ExpansionTargetElementTypeXmlWriter expansionTargetElementTypeXmlWriter = new ExpansionTargetElementTypeXmlWriter(new File(rootDirectory, "expansionTargetElementTypes"));
        expansionTargetElementTypeXmlWriter.exportAsFiles(expansionGoalTree.getExpansionTargetElementTypes(), false);

        final ExpansionTargetExpanderXmlWriter expansionTargetExpanderXmlWriter = new ExpansionTargetExpanderXmlWriter(new File(rootDirectory, "expansionTargetExpanders"));
        expansionTargetExpanderXmlWriter.exportAsFiles(expansionGoalTree.getExpansionTargetExpanders(), false);

    }

    private void cleanDir() {
        // Deletes the directory tree itself. writeToFile recreates it on the next write.
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed after cleanDir, and on first export when the directory does not exist yet.
        DirUtil.ensureDirectoryExists(directory);
        final File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The root must be set before getDocument so the returned document contains the element.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
