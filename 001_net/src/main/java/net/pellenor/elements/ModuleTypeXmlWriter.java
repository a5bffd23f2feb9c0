/*
 * Writes module type trees as XML files under one root directory, or to standard output. Every
 * public export turns a tree into a DOM document through ModuleTypeTreeToXml and a new
 * ElementBuilder, then hands that document to DocumentWriter. File exports name each file after
 * the tree and put it directly in the root directory. When cleanFirst is passed, the whole root
 * directory is deleted first, and writeToFile recreates it before anything is written.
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

public class ModuleTypeXmlWriter implements ModelWriter<ModuleTypeTree> {
    /**
     * Target directory for every file export, and also the directory that cleanDir deletes.
     */
    private final File rootDirectory;

    public ModuleTypeXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * cleanFirst deletes the directory once before the loop, not once per tree. Two trees with the
     * same name resolve to the same file path.
     */
    @Override
    public void exportAsFiles(Collection<ModuleTypeTree> moduleTypeTrees, boolean cleanFirst) {
        if (cleanFirst) {
            cleanDir();
        }
        for (ModuleTypeTree node : moduleTypeTrees) {
            this.exportAsFile(node);
        }
    }

    /**
     * Cleaning runs before the tree's name is read, so even the first file lands in a freshly
     * recreated directory.
     */
    public void exportAsDirectory(ModuleTypeTree moduleType, boolean cleanFirst) {
        if (cleanFirst) {
            cleanDir();
        }

        String basename = moduleType.getName();
        // Directory export writes the kernel form rather than the full form that exportAsFile
        // uses.
        Document kernelDocument = getKernelDocument(moduleType);
        writeToFile(kernelDocument, basename, rootDirectory);

        exportDirectoryElements(moduleType);
    }

    public void exportAsFile(ModuleTypeTree moduleType) {
        String basename = moduleType.getName();
        Document fullDocument = getFullDocument(moduleType);
        writeToFile(fullDocument, basename, rootDirectory);
    }

    /**
     * Produces the same full document as exportAsFile but writes it to System.out, so no directory
     * is created or cleaned.
     */
    public void exportToStdout(ModuleTypeTree moduleType) {
        Document xmlDoc = getFullDocument(moduleType);
        writeToStdout(xmlDoc);
    }

    /**
     * Builds a single document with a moduleTypes root that holds each tree's full element, and
     * writes it as moduleTypes.xml in the root directory.
     */
    public void exportAsGroupFile(List<ModuleTypeTree> moduleTypeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("moduleTypes");

        for (ModuleTypeTree moduleType : moduleTypeList) {
            // Every converter gets the shared builder, so each child is built by the same builder
            // as the root it is appended to.
            ModuleTypeTreeToXml moduleTypeToXml = new ModuleTypeTreeToXml(elementBuilder);
            Element moduleTypeXml = moduleTypeToXml.exportFull(moduleType);
            rootElement.appendChild(moduleTypeXml);
        }
        Document xmlDoc = asDocument(elementBuilder, rootElement);
        writeToFile(xmlDoc, "moduleTypes", rootDirectory);
    }

    private Document getKernelDocument(ModuleTypeTree moduleType) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        ModuleTypeTreeToXml moduleTypeToXml = new ModuleTypeTreeToXml(elementBuilder);
        Element rootElement = moduleTypeToXml.exportKernel(moduleType);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ModuleTypeTree moduleType) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        ModuleTypeTreeToXml moduleTypeToXml = new ModuleTypeTreeToXml(elementBuilder);
        Element rootElement = moduleTypeToXml.exportFull(moduleType);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ModuleTypeTree moduleType) {}


    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document xmlDoc) {
        new DocumentWriter().writeDocument(xmlDoc, System.out);
    }

    /**
     * The directory is ensured first because cleanDir may have removed it. Example: basename
     * "pump" and directory out give out/pump.xml.
     */
    private void writeToFile(Document xmlDoc, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        File outFile = new File(directory, basename+ ".xml");
        new DocumentWriter().writeDocument(xmlDoc, outFile);
    }

    /**
     * Sets the root on the builder and only then takes its document, which is the order every
     * export here relies on.
     */
    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
