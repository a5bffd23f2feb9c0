/*
 * Writes link field type trees to XML, either to files in rootDirectory named after each tree's
 * name plus .xml, or to standard output. Each document gets a fresh ElementBuilder:
 * LinkFieldTypeTreeToXml renders the element, and asDocument makes it the builder's root before
 * DocumentWriter writes it. exportAsGroupFile instead gathers every tree under one linkFieldTypes
 * root in a single linkFieldTypes.xml. A true clean flag deletes the whole root directory first.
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
public class LinkFieldTypeXmlWriter implements ModelWriter<LinkFieldTypeTree> {

    private final File rootDirectory;

    public LinkFieldTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<LinkFieldTypeTree> linkFieldTrees, boolean clean) {
        // Cleaning happens once before the loop; exportAsFile never cleans on its own, so separate
        // calls add files next to existing ones.
        cleanOutputDirIfNecessary(clean);

        for (LinkFieldTypeTree linkFieldTypeTree : linkFieldTrees) {
            exportAsFile(linkFieldTypeTree);
        }
    }

    public void exportAsDirectory(LinkFieldTypeTree linkFieldTypeTree, boolean clean) {
        cleanOutputDirIfNecessary(clean);

        // Uses the kernel document rather than the full one; with the present
        // LinkFieldTypeTreeToXml both render identical XML.
        String basename = linkFieldTypeTree.getName();
        writeToFile(getKernelDocument(linkFieldTypeTree), basename, rootDirectory);

        exportDirectoryElements(linkFieldTypeTree);
    }

    public void exportAsFile(LinkFieldTypeTree linkFieldTypeTree) {
        String basename = linkFieldTypeTree.getName();
        writeToFile(getFullDocument(linkFieldTypeTree), basename, rootDirectory);
    }

    public void exportToStdout(LinkFieldTypeTree linkFieldTypeTree) {
        // Same full document as exportAsFile, but nothing touches the disk and no cleaning is
        // involved.
        writeToStdout(getFullDocument(linkFieldTypeTree));
    }

    public void exportAsGroupFile(List<LinkFieldTypeTree> linkFieldTypeTrees) {
        // All group elements come from this one builder, so they belong to the document that
        // asDocument returns.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element linkFieldTypeListElement = elementBuilder.createElement("linkFieldTypes");

        for (LinkFieldTypeTree linkFieldTypeTree : linkFieldTypeTrees) {
            Element linkFieldTypeElement = new LinkFieldTypeTreeToXml(elementBuilder).exportFull(linkFieldTypeTree);
            linkFieldTypeListElement.appendChild(linkFieldTypeElement);
        }

        Document linkFieldTypesXmlDoc = asDocument(elementBuilder, linkFieldTypeListElement);

        // The group always goes to linkFieldTypes.xml in rootDirectory.
        writeToFile(linkFieldTypesXmlDoc, "linkFieldTypes", rootDirectory);
    }

    private Document getKernelDocument(LinkFieldTypeTree linkField) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element linkFieldTypeXml = new LinkFieldTypeTreeToXml(elementBuilder).exportKernel(linkField);
        return asDocument(elementBuilder, linkFieldTypeXml);
    }

    private Document getFullDocument(LinkFieldTypeTree linkField) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element linkFieldTypeXml = new LinkFieldTypeTreeToXml(elementBuilder).exportFull(linkField);
        return asDocument(elementBuilder, linkFieldTypeXml);
    }

    private void exportDirectoryElements(LinkFieldTypeTree linkFieldType) {
        // at this time, nothing special needs to happen here.
    }

    private void cleanOutputDirIfNecessary(boolean clean) {
        if (clean) {
            // Deletes rootDirectory itself, not just its contents; writeToFile recreates it before
            // each write.
            DirUtil.deleteDirectory(rootDirectory);
        }
    }

    private void writeToStdout(Document xmlDoc) {
        new DocumentWriter().writeDocument(xmlDoc, System.out);
    }

    private void writeToFile(Document xmlDoc, String basename, File targetDirectory) {

        // Needed because a clean may have removed the directory.
        DirUtil.ensureDirectoryExists(targetDirectory);

        String targetRelPath = basename + ".xml";
        File targetFile = new File(targetDirectory, targetRelPath);
        new DocumentWriter().writeDocument(xmlDoc, targetFile);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element linkFieldTypesListElement) {
        elementBuilder.setRootElement(linkFieldTypesListElement);
        return elementBuilder.getDocument();
    }
}
