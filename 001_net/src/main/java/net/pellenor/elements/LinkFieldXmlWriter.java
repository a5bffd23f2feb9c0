/*
 * Writes link field trees as XML in one of three ways: one file per tree in rootDirectory named
 * from getName() plus .xml, standard output, or a single linkFields.xml group file. Every document
 * is built by a fresh ElementBuilder and rendered by LinkFieldTreeToXml, then made the builder's
 * root and written by DocumentWriter. Setting clean deletes rootDirectory before writing.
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

/**
 * Serialize model into multiple XML files.
 *
 */
public class LinkFieldXmlWriter implements ModelWriter<LinkFieldTree> {

    private final File rootDirectory;

    public LinkFieldXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<LinkFieldTree> linkFieldTrees, boolean clean) {
        // Clean runs once for the whole batch; exportAsFile on its own leaves existing files in
        // place.
        cleanOutputDirIfNecessary(clean);

        for (LinkFieldTree linkFieldTree : linkFieldTrees) {
            exportAsFile(linkFieldTree);
        }
    }

    /**
     * Writes the kernel rendering, then calls the directory hook, which has no body for link
     * fields.
     */
    public void exportAsDirectory(LinkFieldTree linkFieldTree, boolean clean) {
        cleanOutputDirIfNecessary(clean);

        String basename = linkFieldTree.getName();
        writeToFile(getKernelDocument(linkFieldTree), basename, rootDirectory);

        exportDirectoryElements(linkFieldTree);
    }

    public void exportAsFile(LinkFieldTree linkFieldTree) {
        // A tree whose name is null gets the file name null.xml, because of how Java concatenates
        // strings.
        String basename = linkFieldTree.getName();
        writeToFile(getFullDocument(linkFieldTree), basename, rootDirectory);
    }

    public void exportToStdout(LinkFieldTree linkFieldTree) {
        writeToStdout(getFullDocument(linkFieldTree));
    }

    public void exportAsGroupFile(List<LinkFieldTree> linkFieldTrees) {
        // All group elements come from this one builder, so they belong to the document that
        // asDocument returns.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element linkFieldsListElement = elementBuilder.createElement("linkFields");

        for (LinkFieldTree linkFieldTree : linkFieldTrees) {
            Element linkFieldElement = new LinkFieldTreeToXml(elementBuilder).exportFull(linkFieldTree);
            linkFieldsListElement.appendChild(linkFieldElement);
        }

        Document linkFieldsXmlDoc = asDocument(elementBuilder, linkFieldsListElement);

        // The group file name is fixed and matches the root tag linkFields.
        writeToFile(linkFieldsXmlDoc, "linkFields", rootDirectory);
    }

    private Document getKernelDocument(LinkFieldTree linkField) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element linkFieldXml = new LinkFieldTreeToXml(elementBuilder).exportKernel(linkField);
        return asDocument(elementBuilder, linkFieldXml);
    }

    private Document getFullDocument(LinkFieldTree linkField) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element linkFieldXml = new LinkFieldTreeToXml(elementBuilder).exportFull(linkField);
        return asDocument(elementBuilder, linkFieldXml);
    }

    private void exportDirectoryElements(LinkFieldTree linkFieldTree) {
        // at this time, nothing special needs to happen here.
    }

    private void cleanOutputDirIfNecessary(boolean clean) {
        if (clean) {
            // Removes the directory itself; writeToFile recreates it on the next write.
            DirUtil.deleteDirectory(rootDirectory);
        }
    }

    private void writeToStdout(Document xmlDoc) {
        new DocumentWriter().writeDocument(xmlDoc, System.out);
    }

    private void writeToFile(Document xmlDoc, String basename, File targetDirectory) {

        // Lets the write succeed on first use or after a clean removed the directory.
        DirUtil.ensureDirectoryExists(targetDirectory);

        // Example: a tree named orderLink is written to rootDirectory/orderLink.xml.
        String targetRelPath = basename + ".xml";
        File targetFile = new File(targetDirectory, targetRelPath);
        new DocumentWriter().writeDocument(xmlDoc, targetFile);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element linkFieldsListElement) {
        elementBuilder.setRootElement(linkFieldsListElement);
        return elementBuilder.getDocument();
    }
}
