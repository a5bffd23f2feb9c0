/*
 * Writes ReferenceFieldTree models as XML, either as one .xml file per tree under the root
 * directory, as a single grouped file, or to standard output. Each export builds a fresh
 * ElementBuilder and asks ReferenceFieldTreeToXml for a full or kernel element. asDocument then
 * makes that element the builder's document root, and DocumentWriter writes the document out.
 * Exports that take a clean flag delete the root directory before writing. writeToFile makes sure
 * the directory exists before every write, so cleaning has to happen first.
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

public class ReferenceFieldXmlWriter implements ModelWriter<ReferenceFieldTree>
{
    /**
     * Target directory for every file written; DirUtil deletes it when a clean export is
     * requested.
     */
    private final File rootDirectory;

    //------------------------------------------------------------------------------------------------------------------
    public ReferenceFieldXmlWriter(File rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void exportAsFiles(Collection<ReferenceFieldTree> referenceFieldTrees, boolean clean)
    {
        // Cleaning runs once, before the loop, so files written by this call are kept. File names
        // come from tree names, so two trees with the same name map to the same path.
        if (clean) {cleanDir();}

        for (ReferenceFieldTree referenceFieldTree : referenceFieldTrees)
        {
            exportAsFile(referenceFieldTree);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    public void exportAsDirectory(ReferenceFieldTree referenceFieldTree, boolean clean)
    {
        if (clean) {cleanDir();}

        String basename = referenceFieldTree.getName();
        // Only the kernel export goes into <name>.xml here, whereas exportAsFile writes the full
        // export under the same name.
        writeToFile(getKernelDocument(referenceFieldTree), basename, rootDirectory);

        exportDirectoryElements(referenceFieldTree);
    }

    //------------------------------------------------------------------------------------------------------------------
    public void exportAsFile(ReferenceFieldTree referenceFieldTree)
    {
        String basename = referenceFieldTree.getName();

        // For example, a tree named "orders" is written in full to rootDirectory/orders.xml.
        writeToFile(getFullDocument(referenceFieldTree), basename, rootDirectory);
    }

    //------------------------------------------------------------------------------------------------------------------
    public void exportToStdout(ReferenceFieldTree referenceFieldTree)
    {
        writeToStdout(getFullDocument(referenceFieldTree));
    }

    //------------------------------------------------------------------------------------------------------------------
    public void exportAsGroupFile(List<ReferenceFieldTree> referenceFieldTreeList)
    {
        // One builder is shared by all trees, so every converted element belongs to the same DOM
        // document and can be appended under the single "referenceFields" root. An empty list
        // gives a root with no children.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("referenceFields");

        for (ReferenceFieldTree referenceFieldTree : referenceFieldTreeList)
        {
            // A new converter is made for each tree, but it uses the shared builder, so its
            // element is created in the common document.
            Element element = new ReferenceFieldTreeToXml(elementBuilder).exportFull(referenceFieldTree);
            rootElement.appendChild(element);
        }
        // The file name is fixed as referenceFields.xml, and there is no clean step, so other
        // files in the directory stay.
        writeToFile(asDocument(elementBuilder, rootElement), "referenceFields", rootDirectory);
    }

    //------------------------------------------------------------------------------------------------------------------
    private Document getKernelDocument(ReferenceFieldTree referenceFieldTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        // Uses exportKernel where getFullDocument uses exportFull; apart from that the two
        // builders are the same.
        Element rootElement = new ReferenceFieldTreeToXml(elementBuilder).exportKernel(referenceFieldTree);
        return asDocument(elementBuilder, rootElement);
    }

    //------------------------------------------------------------------------------------------------------------------
    private Document getFullDocument(ReferenceFieldTree referenceFieldTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ReferenceFieldTreeToXml(elementBuilder).exportFull(referenceFieldTree);
        return asDocument(elementBuilder, rootElement);
    }

    //------------------------------------------------------------------------------------------------------------------
    private void exportDirectoryElements(ReferenceFieldTree referenceFieldTree)
    {
    }

    //------------------------------------------------------------------------------------------------------------------
    private void cleanDir()
    {
        // DirUtil deletes rootDirectory. Later writes then depend on writeToFile calling
        // ensureDirectoryExists to have a directory again.
        DirUtil.deleteDirectory(rootDirectory);
    }

    //------------------------------------------------------------------------------------------------------------------
    private void writeToStdout(Document document)
    {
        // Goes to System.out without touching rootDirectory.
        new DocumentWriter().writeDocument(document, System.out);
    }

    //------------------------------------------------------------------------------------------------------------------
    private void writeToFile(Document document, String basename, File directory)
    {
        // Needed because a clean export may just have deleted the directory, and on first use it
        // may not exist yet.
        DirUtil.ensureDirectoryExists(directory);

        // write .xml
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    //------------------------------------------------------------------------------------------------------------------
    private Document asDocument(ElementBuilder elementBuilder, Element element)
    {
        // The element becomes the root of this builder's document, which is why each export
        // creates its own builder rather than reusing one.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
