/*
 * Writes ServiceOptionTree objects as XML files under a fixed root directory, either one file per
 * tree named after the tree or one group file holding them all. Each public export builds a DOM
 * document through an ElementBuilder and ServiceOptionTreeToXml, then passes it to writeToFile,
 * which creates the directory on demand. The clean flag deletes the root directory before anything
 * is written, which is why writeToFile has to recreate it.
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

public class ServiceOptionXmlWriter implements ModelWriter<ServiceOptionTree>
{
    private final File rootDirectory;


    public ServiceOptionXmlWriter(File rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ServiceOptionTree> serviceOptionTrees, boolean clean)
    {
        // Cleaning happens before the loop, so the deletion cannot remove files that this call
        // writes.
        if(clean)
        {
            cleanDir();
        }
        for(ServiceOptionTree serviceOptionTree : serviceOptionTrees)
        {
            // Each tree goes to its name plus .xml, so two trees with the same name target the
            // same file.
            exportAsFile(serviceOptionTree);
        }
    }

    public void exportAsDirectory(
            ServiceOptionTree serviceOptionTree,
            boolean clean)
    {
        if(clean)
        {
            cleanDir();
        }
        String basename = serviceOptionTree.getName();
        // Unlike exportAsFile, this writes only the kernel form from exportKernel and leaves other
        // parts to exportDirectoryElements.
        writeToFile(getKernelDocument(serviceOptionTree), basename, rootDirectory);
        exportDirectoryElements(serviceOptionTree);
    }

    /***
     * Export this serviceOption to a file in the root folder
     */
    public void exportAsFile(ServiceOptionTree serviceOptionTree)
    {
        String basename = serviceOptionTree.getName();
        writeToFile(getFullDocument(serviceOptionTree), basename, rootDirectory);
    }

    public void exportToStdout(ServiceOptionTree serviceOptionTree)
    {
        writeToStdout(getFullDocument(serviceOptionTree));
    }

    /***
     * Export all the serviceOptionTrees to a single group file
     * @param serviceOptionTreeList
     */
    public void exportAsGroupFile(List<ServiceOptionTree> serviceOptionTreeList)
    {
        // One builder serves every element, so that each child belongs to the same DOM document as
        // the root it is appended to, as appendChild requires.
        ElementBuilder elementBuilder =
                ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement(
                "serviceOptions");

        for (ServiceOptionTree serviceOptionTree : serviceOptionTreeList)
        {
            Element serviceOptionElement =
                    new ServiceOptionTreeToXml(elementBuilder)
                            .exportFull(serviceOptionTree);
            rootElement.appendChild(serviceOptionElement);
        }

        // The group file is always named serviceOptions.xml, and its root tag is the
        // serviceOptions tag that the reader's importFromGroupFile asserts.
        writeToFile(asDocument(elementBuilder, rootElement),
                "serviceOptions",
                rootDirectory);
    }

    private Document getKernelDocument(ServiceOptionTree serviceOptionTree)
    {
        ElementBuilder elementBuilder =
                ElementBuilder.createElementBuilder();

        Element element =
                new ServiceOptionTreeToXml(elementBuilder)
                        .exportKernel(serviceOptionTree);

        return asDocument(elementBuilder, element);
    }

    private Document getFullDocument(ServiceOptionTree serviceOptionTree)
    {
        ElementBuilder elementBuilder =
                ElementBuilder.createElementBuilder();

        Element element =
                new ServiceOptionTreeToXml(elementBuilder)
                        .exportFull(serviceOptionTree);

        return asDocument(elementBuilder, element);
    }

    private void exportDirectoryElements(ServiceOptionTree serviceOptionTree)
    {
        // add other components of the serviceOption here.
    }

    private void cleanDir()
    {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document)
    {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(
            Document document,
            String basename,
            File directory)
    {
        // The directory is created here because cleanDir may have removed it.
        DirUtil.ensureDirectoryExists(directory);
        File file =
                new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement)
    {
        // The element becomes the document root only through setRootElement; getDocument then
        // returns that document.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
