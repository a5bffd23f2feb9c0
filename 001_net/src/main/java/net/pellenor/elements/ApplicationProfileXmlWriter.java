/*
 * Writes ApplicationProfileTree objects as XML under a fixed root directory, as one file per tree,
 * as a single group file, or to standard output. Each export builds a DOM document through
 * ElementBuilder and ApplicationProfileTreeToXml, in full or kernel form, then writeToFile creates
 * the directory if needed and saves basename.xml. When requested, cleaning deletes the whole root
 * directory before anything is written.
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

public class ApplicationProfileXmlWriter implements
        ModelWriter<ApplicationProfileTree>
{
    private final File mRootDirectory;

    public ApplicationProfileXmlWriter(File rootDirectory)
    {
        mRootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(
            Collection<ApplicationProfileTree> applicationProfileTrees,
            boolean cleanBeforeExport)

    {
        // Cleaning happens once, before the loop, so files written in this call are not removed by
        // it.
        if (cleanBeforeExport) {
            cleanDir();
        }
        for (ApplicationProfileTree applicationProfileTree : applicationProfileTrees) {
            // Each file is named after the tree's name, so two trees with the same name end in one
            // file, the later overwriting the earlier.
            exportAsFile(applicationProfileTree);
        }
    }

    public void exportAsDirectory(
            ApplicationProfileTree applicationProfileTree, boolean cleanBeforeExport)

    {
        if (cleanBeforeExport) {
            cleanDir();
        }
        String basename = applicationProfileTree.getName();
        // The directory form writes only the kernel document here, unlike exportAsFile which
        // writes the full document.
        Document document = getKernelDocument(applicationProfileTree);
        writeToFile(document, basename, mRootDirectory);
        exportDirectoryElements(applicationProfileTree);
    }

    public void exportAsFile(ApplicationProfileTree applicationProfileTree)
    {
        String basename = applicationProfileTree.getName();
        Document document = getFullDocument(applicationProfileTree);
        writeToFile(document, basename, mRootDirectory);
    }

    public void exportToStdout(ApplicationProfileTree applicationProfileTree)
    {
        Document document = getFullDocument(applicationProfileTree);
        writeToStdout(document);
    }

    public void exportAsGroupFile(
            List<ApplicationProfileTree> applicationProfileTreeList)
    {
        // One builder is shared by all profiles so that every exported element belongs to the same
        // document and can be appended to the common root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("applicationProfiles");
        for (ApplicationProfileTree applicationProfileTree : applicationProfileTreeList) {
            Element e = new ApplicationProfileTreeToXml(elementBuilder)
                    .exportFull(applicationProfileTree);
            rootElement.appendChild(e);
        }
        Document document = asDocument(elementBuilder, rootElement);
        // Always written as applicationProfiles.xml in the root directory; this method never
        // cleans the directory first.
        writeToFile(document, "applicationProfiles", mRootDirectory);
    }

    private Document getKernelDocument(ApplicationProfileTree applicationProfileTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ApplicationProfileTreeToXml(elementBuilder)
                .exportKernel(applicationProfileTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ApplicationProfileTree applicationProfileTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement =
                new ApplicationProfileTreeToXml(elementBuilder).exportFull(applicationProfileTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(
            ApplicationProfileTree applicationProfileTree)
    {
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement)
    {
        // The root element must be set on the builder before its document is requested, or the
        // document would lack the exported content.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

    private void cleanDir()
    {
        DirUtil.deleteDirectory(mRootDirectory);
    }

    private void writeToStdout(Document document)
    {
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory)
    {
        // Needed because cleanDir may have deleted the root directory just before this write.
        DirUtil.ensureDirectoryExists(directory);

        File outputFile = new File(directory, basename + ".xml");
        DocumentWriter documentWriter = new DocumentWriter();
        documentWriter.writeDocument(document, outputFile);
    }
}
