/*
 * Writes AccessRightTrees as XML into a fixed root directory. Output can be one file per tree,
 * named after the tree's name plus ".xml", a single "accessRights.xml" group file, or standard
 * output. Each document gets a fresh ElementBuilder, AccessRightTreeToXml builds its root element,
 * and asDocument installs that element as the builder's root. With the clean option the whole root
 * directory is deleted first, and writeToFile recreates it before each write.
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

public class AccessRightXmlWriter implements ModelWriter<AccessRightTree> {
    /**
     * Target directory for every file this writer produces. It is fixed at construction.
     */
    private final File rootDirectory;

    public AccessRightXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<AccessRightTree> accessRightTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }

        for (AccessRightTree accessRightTree : accessRightTrees) {
            exportAsFile(accessRightTree);
        }
    }

    public void exportAsDirectory(AccessRightTree accessRightTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        // The tree's name becomes the file name unchanged, so the name must be non-null to give a
        // usable basename.
        String basename = accessRightTree.getName();
        writeToFile(getKernelDocument(accessRightTree), basename, this.rootDirectory);

        // export referenced elements
        exportDirectoryElements(accessRightTree);
    }

    public void exportAsFile(AccessRightTree accessRightTree) {
        String basename = accessRightTree.getName();
        writeToFile(getFullDocument(accessRightTree), basename, this.rootDirectory);
    }

    public void exportToStdout(AccessRightTree accessRightTree) {
        writeToStdout(getFullDocument(accessRightTree));
    }

    /**
     * One builder is shared by every element, so all elements belong to the single document that
     * becomes the group file's root. This method has no clean option.
     */
    public void exportAsGroupFile(List<AccessRightTree> accessRightTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("accessRights");

        for (AccessRightTree accessRightTree : accessRightTreeList) {
            Element element = new AccessRightTreeToXml(elementBuilder).exportFull(accessRightTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "accessRights", this.rootDirectory);
    } // exportAsGroupFile

    /**
     * The kernel document currently holds the same content as the full one, because exportKernel
     * delegates to exportDetails.
     */
    private Document getKernelDocument(AccessRightTree accessRightTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new AccessRightTreeToXml(elementBuilder).exportKernel(accessRightTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(AccessRightTree accessRightTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new AccessRightTreeToXml(elementBuilder).exportFull(accessRightTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(AccessRightTree accessRightTree) {
        // nothing to do here
    }

    private void cleanDir() {
        // Removes the directory itself, not only its contents. writeToFile therefore has to
        // recreate it.
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed after cleanDir, and on first use, before the file is created inside the
        // directory.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The root element must be set on the builder before its document is fetched, or the
        // returned document would not hold this element.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
