/*
 * Writes ApplicationInstanceTrees as XML under rootDirectory: one file per instance, a single
 * group file, a kernel-form file, or standard output. Each document gets a fresh ElementBuilder
 * and an ApplicationInstanceTreeToXml. asDocument then installs the root element, and
 * DocumentWriter serialises the result. Per-instance file names come from the instance name: each
 * run of non-word characters becomes an underscore, and the result is lowercased.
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

public class ApplicationInstanceXmlWriter implements ModelWriter<ApplicationInstanceTree> {
    private final File rootDirectory;

    public ApplicationInstanceXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ApplicationInstanceTree> applicationInstanceTrees, boolean clean) {
        // clean deletes the whole root directory first; writeToFile recreates it before the first
        // file is written.
        if (clean) {
            cleanDir();
        }
        for (ApplicationInstanceTree applicationInstanceTree : applicationInstanceTrees) {
            exportAsFile(applicationInstanceTree);
        }
    }

    public void exportAsDirectory(ApplicationInstanceTree applicationInstanceTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = applicationInstanceTree.getName();
        // For example, "My App-2" has its space and hyphen replaced to give "My_App_2", then
        // "my_app_2". Names that differ only in case or punctuation map to the same file, and the
        // later write replaces the earlier one.
        basename = basename.replaceAll("\\W+", "_").toLowerCase();
        // Writes the kernel form, which keeps empty and undefined fields, unlike the full form
        // used by exportAsFile.
        writeToFile(getKernelDocument(applicationInstanceTree), basename, rootDirectory);
        exportDirectoryElements(applicationInstanceTree);
    }

    public void exportAsFile(ApplicationInstanceTree applicationInstanceTree) {
        String basename = applicationInstanceTree.getName();
        basename = basename.replaceAll("\\W+", "_").toLowerCase();
        writeToFile(getFullDocument(applicationInstanceTree), basename, rootDirectory);
    }

    public void exportToStdout(ApplicationInstanceTree applicationInstanceTree) {
        writeToStdout(getFullDocument(applicationInstanceTree));
    }

    public void exportAsGroupFile(List<ApplicationInstanceTree> applicationInstanceTreeList) {
        // A single builder for the whole group, so each instance element can be appended under the
        // same root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("applicationInstances");
        for (ApplicationInstanceTree applicationInstanceTree : applicationInstanceTreeList) {
            Element element = new ApplicationInstanceTreeToXml(elementBuilder).exportFull(applicationInstanceTree);
            rootElement.appendChild(element);
        }
        // Always named applicationInstances.xml; this method does not clean the directory first.
        writeToFile(asDocument(elementBuilder, rootElement), "applicationInstances", rootDirectory);
    }

    // -- s u p p o r t ---------------------------------------------------------

    private Document getKernelDocument(ApplicationInstanceTree applicationInstanceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationInstanceTreeToXml(elementBuilder).exportKernel(applicationInstanceTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ApplicationInstanceTree applicationInstanceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationInstanceTreeToXml(elementBuilder).exportFull(applicationInstanceTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ApplicationInstanceTree applicationInstanceTree) {

    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Needed because cleanDir may have removed the directory.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The root element must be set before getDocument is called, otherwise the document would
        // lack this root.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
