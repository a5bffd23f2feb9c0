/*
 * Writes DataRegistryTree objects out as XML, as one file per registry, one combined group file,
 * or standard output. Each export builds a fresh ElementBuilder, lets DataRegistryTreeToXml turn
 * the tree into a root element in full or kernel form, wraps it in a Document through asDocument,
 * and hands that to DocumentWriter. Files land in rootDirectory, named after the registry with
 * ".xml" appended. Passing clean=true to exportAsFiles or exportAsDirectory first deletes the
 * whole rootDirectory, including files unrelated to the registries being written.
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

public class DataRegistryXmlWriter implements ModelWriter<DataRegistryTree> {
    /**
     * Folder for every written file; cleanDir deletes it and writeToFile creates it again when it
     * is missing.
     */
    private final File rootDirectory;

    public DataRegistryXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<DataRegistryTree> dataRegistries, boolean clean) {
        if (clean) {
            cleanDir();
        }
        for (DataRegistryTree dataRegistry : dataRegistries) {
            exportAsFile(dataRegistry);
        }
    }

    /**
     * Unlike exportAsFile, this writes the kernel form from exportKernel to <name>.xml rather than
     * the full form.
     */
    public void exportAsDirectory(DataRegistryTree dataRegistry, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = dataRegistry.getName();
        writeToFile(getKernelDocument(dataRegistry), basename, this.rootDirectory);
        exportDirectoryElements(dataRegistry);
    }

    public void exportAsFile(DataRegistryTree dataRegistry) {
        String basename = dataRegistry.getName();
        writeToFile(getFullDocument(dataRegistry), basename, this.rootDirectory);
    }

    public void exportToStdout(DataRegistryTree dataRegistry) {
        writeToStdout(getFullDocument(dataRegistry));
    }

    /**
     * All registries share one ElementBuilder, so every element belongs to the same Document. Two
     * registries give one dataRegistrys root with two children, written to dataRegistrys.xml.
     */
    public void exportAsGroupFile(List<DataRegistryTree> dataRegistrys) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("dataRegistrys");
        for (DataRegistryTree dataRegistryTree : dataRegistrys) {
            Element element = new DataRegistryTreeToXml(elementBuilder).exportFull(dataRegistryTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "dataRegistrys", this.rootDirectory);
    }

    private Document getKernelDocument(DataRegistryTree dataRegistry) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataRegistryTreeToXml(elementBuilder).exportKernel(dataRegistry);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(DataRegistryTree dataRegistry) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new DataRegistryTreeToXml(elementBuilder).exportFull(dataRegistry);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(DataRegistryTree dataRegistry) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        DirUtil.ensureDirectoryExists(directory);
        // A registry named "core" is written to rootDirectory/core.xml.
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root must be set on the same builder that created the element before the Document is
        // read from it.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
