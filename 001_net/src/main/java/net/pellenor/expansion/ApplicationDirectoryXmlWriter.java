/*
 * Writes ApplicationDirectoryTree models as XML under a fixed root directory, as one file per
 * tree, one combined group file, or standard output. Each export makes a fresh ElementBuilder and
 * lets ApplicationDirectoryTreeToXml turn the tree into a root element. asDocument wraps that
 * element into a Document, which DocumentWriter then writes. Files are named after the tree's name
 * plus ".xml". A clean flag on the bulk and directory exports deletes the root directory before
 * anything is written.
 */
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

public class ApplicationDirectoryXmlWriter implements ModelWriter<ApplicationDirectoryTree> {

    public ApplicationDirectoryXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ApplicationDirectoryTree> applicationDirectoryTrees, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for(ApplicationDirectoryTree applicationDirectoryTree : applicationDirectoryTrees) {
            exportAsFile(applicationDirectoryTree);
        }
    }


    /**
     * Writes the kernel form of the tree (exportKernel rather than exportFull) to <name>.xml, then
     * passes the tree to exportDirectoryElements.
     */
    public void exportAsDirectory(ApplicationDirectoryTree applicationDirectoryTree, boolean clean) {
        if (clean) {
            cleanDir();
        }

        String basename = applicationDirectoryTree.getName();

        writeToFile(getKernelDocument(applicationDirectoryTree), basename, rootDirectory);
        exportDirectoryElements(applicationDirectoryTree);
    }


    public void exportAsFile(ApplicationDirectoryTree applicationDirectoryTree) {
        String basename = applicationDirectoryTree.getName();

        writeToFile(getFullDocument(applicationDirectoryTree), basename, rootDirectory);
    }


    public void exportToStdout(ApplicationDirectoryTree applicationDirectoryTree) {
        writeToStdout(getFullDocument(applicationDirectoryTree));
    }


    /**
     * All trees share one ElementBuilder, so their elements belong to the same document and can be
     * appended under the single applicationDirectorys root. The result always goes to
     * applicationDirectorys.xml in rootDirectory, and no clean step runs.
     */
    public void exportAsGroupFile(List<ApplicationDirectoryTree> applicationDirectoryTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("applicationDirectorys");
        for (ApplicationDirectoryTree applicationDirectoryTree : applicationDirectoryTreeList) {
            Element element = new ApplicationDirectoryTreeToXml(elementBuilder).exportFull(applicationDirectoryTree);

            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "applicationDirectorys", rootDirectory);
    }

    private Document getKernelDocument(ApplicationDirectoryTree applicationDirectoryTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationDirectoryTreeToXml(elementBuilder).exportKernel(applicationDirectoryTree);
        return asDocument(elementBuilder, rootElement);
    }


    private Document getFullDocument(ApplicationDirectoryTree applicationDirectoryTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationDirectoryTreeToXml(elementBuilder).exportFull(applicationDirectoryTree);
        return asDocument(elementBuilder, rootElement);
    }


    private void exportDirectoryElements(ApplicationDirectoryTree applicationDirectoryTree) {
        // TODO: is there anything to do here that is specific to this?
    }


    /**
     * Removes rootDirectory through DirUtil; writeToFile recreates it before the next write.
     */
    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }


    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }


    /**
     * Ensuring the directory exists before each file is what lets writes follow a cleanDir call.
     * For basename "app" the file is rootDirectory/app.xml.
     */
    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    
    /**
     * The element is set as the builder's root before getDocument is called, so the returned
     * Document is built around it.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
    
    
    private final File rootDirectory;
}
