/*
 * Writes SubspaceTree objects as XML under one root directory: one file per tree, a single group
 * file, or standard output. Each document is built with a fresh ElementBuilder, made into a
 * Document by setting its root element, and written by DocumentWriter. The clean flag deletes
 * rootDirectory first, and writeToFile makes sure the directory exists before each write.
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

public class SubspaceXmlWriter implements ModelWriter<SubspaceTree> {

    /**
     * Directory to write files to
     */
    private final File rootDirectory;

    public SubspaceXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<SubspaceTree> subspaceTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }

        for (SubspaceTree subspaceTree : subspaceTrees) {
            exportAsFile(subspaceTree);
        }
    }

    public void exportAsDirectory(SubspaceTree subspaceTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        // Kernel and full exports build the same element, since SubspaceTreeToXml sends both to
        // exportDetails.
        String basename = subspaceTree.getName();
        writeToFile(getKernelDocument(subspaceTree), basename, rootDirectory);

        exportDirectoryElements(subspaceTree);
    }

    public void exportAsFile(SubspaceTree subspaceTree) {
        String basename = subspaceTree.getName();
        // The file name comes straight from the tree name, so two trees with the same name write
        // to the same file and the later one replaces the earlier.
        writeToFile(getFullDocument(subspaceTree), basename, rootDirectory);
    }

    public void exportToStdout(SubspaceTree subspaceTree) {
        writeToStdout(getFullDocument(subspaceTree));
    }

    /**
     * All Subspaces in one document
     *
     * @param subspaceTreeList
     */
    public void exportAsGroupFile(List<SubspaceTree> subspaceTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("subspaces");

        for (SubspaceTree subspaceTree : subspaceTreeList) {
            Element element = new SubspaceTreeToXml(elementBuilder).exportFull(subspaceTree);
            rootElement.appendChild(element);
        }

        // The group file is always named subspaces.xml in rootDirectory, so a tree named subspaces
        // written by exportAsFile would go to that same path.
        writeToFile(asDocument(elementBuilder, rootElement), "subspaces", rootDirectory);
    }


/*
	 * Implementation Methods
	 */

    private Document getKernelDocument(SubspaceTree subspaceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new SubspaceTreeToXml(elementBuilder).exportKernel(subspaceTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(SubspaceTree subspaceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new SubspaceTreeToXml(elementBuilder).exportFull(subspaceTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(SubspaceTree subspaceTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    /**
     * Write/dump XML Document to Standard Output/CLI
     *
     * @param document
     */
    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    /**
     * Write the contents of an XML Document to a File with the given directory and baseName
     *
     * @param document
     * @param basename
     * @param directory
     */
    private void writeToFile(Document document, String basename, File directory) {
        /*
         * Ensure that the directory is present
         */
        DirUtil.ensureDirectoryExists(directory);
        // The path is directory plus basename plus .xml: basename core in directory out gives
        // out/core.xml.
        File file = new File(directory, basename + ".xml");

        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root element is set on the builder before its document is fetched, so the returned
        // Document holds the built tree.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
