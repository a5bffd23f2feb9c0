/*
 * Writes InfrastructureTrees as XML files under one root directory, or to standard output. Each
 * export builds a fresh DOM document through an ElementBuilder and InfrastructureTreeToXml, then
 * hands it to DocumentWriter. Files are named after the tree's name plus ".xml", and a group
 * export puts all trees under one "infrastructures" root in "infrastructures.xml". The clean
 * option deletes the whole root directory before anything is written.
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

public class InfrastructureXmlWriter implements ModelWriter<InfrastructureTree> {
    /**
     * Target directory for every file this writer produces; it is created on demand before each
     * write.
     */
    private final File rootDirectory;

    public InfrastructureXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<InfrastructureTree> modelTrees, boolean cleanDestination) {
        // Cleaning happens once, before the loop, so files written by earlier trees in the same
        // call are kept.
        if (cleanDestination) cleanDir();
        for (InfrastructureTree tree : modelTrees) {
            // Each tree goes to its own file named after the tree, so two trees with the same name
            // leave only the last one on disk.
            exportAsFile(tree);
        }
    }

    /** 
     * Writes the kernel of the tree to the file system as xml.
     * @param infrastructureTree NotNull
     * @param cleanDestination if TRUE the output folder will be deleted first.
     */
    public void exportAsDirectory(InfrastructureTree infrastructureTree, boolean cleanDestination) {
        if (cleanDestination) cleanDir();
        String basename = infrastructureTree.getName();
        // The kernel document holds only the tree's own fields, written with exportKernel rather
        // than exportFull.
        writeToFile(getKernelDocument(infrastructureTree), basename, rootDirectory);
        exportDirectoryElements(infrastructureTree);
    }

	/**
     * Writes the full tree as a single file.
     * @param infrastructureTree NotNull
	 */
	public void exportAsFile(InfrastructureTree infrastructureTree) {
        // For a tree named "core" this writes "core.xml" in the root directory, replacing any
        // existing file of that name.
        String basename = infrastructureTree.getName();
        writeToFile(getFullDocument(infrastructureTree), basename, rootDirectory);
    }

    public void exportToStdout(InfrastructureTree infrastructureTree) {
        writeToStdout(getFullDocument(infrastructureTree));
    }

	/**
     * Writes the collection of Trees as a single file.
     * @param infrastructureTreeList NotNull
	 */
	public void exportAsGroupFile(List<InfrastructureTree> infrastructureTreeList) {
        // One builder serves every tree in the list so that all exported elements belong to the
        // same document and can be appended to the one root.
        ElementBuilder builder = ElementBuilder.createElementBuilder();
        Element rootElement = builder.createElement("infrastructures");
        for (InfrastructureTree infrastructureTree : infrastructureTreeList) {
            Element elem = new InfrastructureTreeToXml(builder).exportFull(infrastructureTree);
            rootElement.appendChild(elem);
        }
        // The group file name is fixed, so repeated group exports into the same directory
        // overwrite each other.
        writeToFile(asDocument(builder, rootElement), "infrastructures", rootDirectory);
	}

    private Document getKernelDocument(InfrastructureTree infrastructureTree) {
        ElementBuilder builder = ElementBuilder.createElementBuilder();
        Element rootElement = new InfrastructureTreeToXml(builder).exportKernel(infrastructureTree);
        return asDocument(builder, rootElement);
    }

    private Document getFullDocument(InfrastructureTree infrastructureTree) {
        ElementBuilder builder = ElementBuilder.createElementBuilder();
        Element rootElement = new InfrastructureTreeToXml(builder).exportFull(infrastructureTree);
        return asDocument(builder, rootElement);
    }

    private void exportDirectoryElements(InfrastructureTree infrastructureTree) {
    }
    
    private void cleanDir() {
    	DirUtil.deleteDirectory(rootDirectory);
    }
    
	private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }
	
	private void writeToFile(Document document, String basename, File directory) {
		// Needed because cleanDir may just have deleted the directory, and the first write would
		// otherwise have nowhere to go.
		DirUtil.ensureDirectoryExists(directory);
		File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder builder, Element rootElement) {
        // The root must be set on the builder before getDocument, or the returned document would
        // lack the exported element.
        builder.setRootElement(rootElement);
		return builder.getDocument();
	}
}
