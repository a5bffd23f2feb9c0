/*
 * Writes ClassPathDependencyTree objects as XML under rootDirectory, using
 * ClassPathDependencyTreeToXml to build elements and DocumentWriter to output them. Each tree goes
 * to "<name>.xml". A group export places every tree under a "classPathDependencys" root in
 * "classPathDependencys.xml". When the clean flag is set, the whole root directory is deleted
 * first, and writeToFile recreates it before each write.
 */
package net.pellenor.resources;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ClassPathDependencyXmlWriter implements ModelWriter<ClassPathDependencyTree> {

    private final File rootDirectory;

    public ClassPathDependencyXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ClassPathDependencyTree> classPathDependencyTrees, boolean clean) {
        // Cleaning deletes the entire rootDirectory, including files that other writers put there.
        if (clean) {
            cleanDir();
        }

        for (ClassPathDependencyTree classPathDependencyTree : classPathDependencyTrees) {
            exportAsFile(classPathDependencyTree);
        }
    }

    public void exportAsDirectory(ClassPathDependencyTree classPathDependencyTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        // The tree's name is the file base name, so trees with equal names map to the same file
        // path.
        String basename = classPathDependencyTree.getName();
        writeToFile(getKernelDocument(classPathDependencyTree), basename, rootDirectory);

        // Any directory elements are written after the kernel document.
        exportDirectoryElements(classPathDependencyTree);
    }

    public void exportAsFile(ClassPathDependencyTree classPathDependencyTree) {
        String basename = classPathDependencyTree.getName();
        writeToFile(getFullDocument(classPathDependencyTree), basename, rootDirectory);
    }

    public void exportToStdout(ClassPathDependencyTree classPathDependencyTree) {
        writeToStdout(getFullDocument(classPathDependencyTree));
    }

    public void exportAsGroupFile(List<ClassPathDependencyTree> classPathDependencyTreeList) {
        // One builder is used for the whole group so that every element belongs to the same
        // document.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("classPathDependencys");
        for (ClassPathDependencyTree classPathDependencyTree : classPathDependencyTreeList) {
            // A new converter is made for each tree, but all of them share the group's builder.
            Element element = new ClassPathDependencyTreeToXml(elementBuilder).exportFull(classPathDependencyTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "classPathDependencys", rootDirectory);
    }

    private Document getKernelDocument(ClassPathDependencyTree classPathDependencyTree) {
        // Each single-tree document gets its own fresh builder.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ClassPathDependencyTreeToXml(elementBuilder).exportKernel(classPathDependencyTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ClassPathDependencyTree classPathDependencyTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ClassPathDependencyTreeToXml(elementBuilder).exportFull(classPathDependencyTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ClassPathDependencyTree classPathDependencyTree) {
        // Not yet implemented
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Recreates the directory, which is needed after cleanDir has deleted it.
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element becomes the root of the builder's document before the document is returned.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
