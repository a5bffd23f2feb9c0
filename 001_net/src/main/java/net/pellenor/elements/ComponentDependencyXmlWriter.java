/*
 * Writes ComponentDependencyTree objects as XML under one root directory. Output can be one file
 * per tree named after the tree plus ".xml", a single group file holding every tree, or standard
 * output. Each document gets its own ElementBuilder, and ComponentDependencyTreeToXml exports
 * either the kernel or the full element. asDocument makes that element the builder's root and
 * returns the document, which DocumentWriter then writes. Passing clean as true deletes the whole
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

public class ComponentDependencyXmlWriter implements ModelWriter<ComponentDependencyTree> {

    private final File rootDirectory;

    public ComponentDependencyXmlWriter(final File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ComponentDependencyTree> componentDependencyTrees, boolean clean) {
        // Cleaning happens once, before the loop, so every tree in the collection lands in the
        // emptied directory; two trees with the same name write the same file, and the later one
        // overwrites the earlier.
        if(clean) {
            cleanDir();
        }
        for(ComponentDependencyTree componentDependencyTree : componentDependencyTrees) {
            exportAsFile(componentDependencyTree);
        }
    }

    /**
     * Unlike exportAsFile, this writes the kernel export of the tree rather than the full export,
     * and then calls exportDirectoryElements.
     */
    public void exportAsDirectory(ComponentDependencyTree componentDependencyTree, boolean clean) {
        if(clean) {
            cleanDir();
        }

        String basename = componentDependencyTree.getName();
        writeToFile(getKernelDocument(componentDependencyTree), basename, rootDirectory);
        exportDirectoryElements(componentDependencyTree);
    }

    public void exportAsFile(ComponentDependencyTree componentDependencyTree) {
        String basename = componentDependencyTree.getName();
        writeToFile(getFullDocument(componentDependencyTree), basename, rootDirectory);
    }

    public void exportToStdout(ComponentDependencyTree componentDependencyTree) {
        writeToStdout(getFullDocument(componentDependencyTree));
    }

    /**
     * All trees share one ElementBuilder, so each exported element comes from the same builder as
     * the root it is appended to; the output is always componentDependencys.xml, and there is no
     * clean step here.
     */
    public void exportAsGroupFile(List<ComponentDependencyTree> componentDependencyTreeList) {

        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("componentDependencys");

        for(ComponentDependencyTree componentDependencyTree : componentDependencyTreeList) {
            Element element = new ComponentDependencyTreeToXml(elementBuilder).exportFull(componentDependencyTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "componentDependencys", rootDirectory);
    }

    private Document getKernelDocument(ComponentDependencyTree componentDependencyTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ComponentDependencyTreeToXml(elementBuilder).exportKernel(componentDependencyTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ComponentDependencyTree componentDependencyTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ComponentDependencyTreeToXml(elementBuilder).exportFull(componentDependencyTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ComponentDependencyTree componentDependencyTree) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    /**
     * The directory is created first because cleanDir may have deleted the root directory earlier
     * in the same export.
     */
    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    /**
     * The root must be set on the builder before getDocument is called, so the returned document
     * contains the exported element.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
