/*
 * Writes business logic settings trees as XML files under rootDirectory, as one group file, or to
 * stdout. Each export creates a fresh ElementBuilder, converts the tree with
 * BusinessLogicSettingsTreeToXml, and makes the result the document root through asDocument. It
 * then hands the document to DocumentWriter. When clean is true, cleanDir removes rootDirectory
 * before anything is written, and writeToFile recreates the directory.
 */
package net.pellenor.settings;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BusinessLogicSettingsXmlWriter implements ModelWriter<BusinessLogicSettingsTree>
{
    private final File rootDirectory;


    public BusinessLogicSettingsXmlWriter(File rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }


    @Override
    public void exportAsFiles(Collection<BusinessLogicSettingsTree> businessLogicSettingsTrees, boolean clean)
    {
        // Cleaning happens once, before the loop, so the files written by this call are not
        // removed.
        if (clean)
        {
            cleanDir();
        }
        for (BusinessLogicSettingsTree businessLogicSettingsTree : businessLogicSettingsTrees)
        {
            exportAsFile(businessLogicSettingsTree);
        }
    }


    public void exportAsDirectory(BusinessLogicSettingsTree businessLogicSettingsTree, boolean clean)
    {
        if (clean)
        {
            cleanDir();
        }
        String basename = businessLogicSettingsTree.getName();
        // Each run of non-word characters becomes one underscore, then the result is lowercased.
        // For example, "Main Settings-v2" becomes "main_settings_v2". Names that differ only in
        // case or punctuation map to the same file, and the later write replaces the earlier one.
        basename = basename.replaceAll("\\W+", "_").toLowerCase();

        // exportKernel currently yields the same element as exportFull, so this file has the same
        // content that exportAsFile writes.
        writeToFile(getKernelDocument(businessLogicSettingsTree), basename, rootDirectory);

        exportDirectoryElements(businessLogicSettingsTree);
    }


    public void exportAsFile(BusinessLogicSettingsTree businessLogicSettingsTree)
    {
        String basename = businessLogicSettingsTree.getName();
        basename = basename.replaceAll("\\W+", "_").toLowerCase();
        writeToFile(getFullDocument(businessLogicSettingsTree), basename, rootDirectory);
    }


    public void exportToStdout(BusinessLogicSettingsTree businessLogicSettingsTree)
    {
        writeToStdout(getFullDocument(businessLogicSettingsTree));
    }


    public void exportAsGroupFile(List<BusinessLogicSettingsTree> businessLogicSettingsTreeList)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        // The group root tag must match the one BusinessLogicSettingsXmlReader.importFromGroupFile
        // asserts.
        Element rootElement = elementBuilder.createElement("businessLogicSettingss");

        for (BusinessLogicSettingsTree businessLogicSettingsTree : businessLogicSettingsTreeList)
        {
            // Every element is created by the one shared builder, so all of them can be appended
            // to the same root.
            Element element = new BusinessLogicSettingsTreeToXml(elementBuilder).exportFull(businessLogicSettingsTree);
            rootElement.appendChild(element);
        }
        // Written as "businessLogicSettingss.xml" in rootDirectory, beside any per-tree files.
        writeToFile(asDocument(elementBuilder, rootElement), "businessLogicSettingss", rootDirectory);
    }


    private Document getKernelDocument(BusinessLogicSettingsTree businessLogicSettingsTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement =
                new BusinessLogicSettingsTreeToXml(elementBuilder).exportKernel(businessLogicSettingsTree);

        return asDocument(elementBuilder, rootElement);
    }


    private Document getFullDocument(BusinessLogicSettingsTree businessLogicSettingsTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new BusinessLogicSettingsTreeToXml(elementBuilder).exportFull(businessLogicSettingsTree);
        return asDocument(elementBuilder, rootElement);
    }


    private void exportDirectoryElements(BusinessLogicSettingsTree businessLogicSettingsTree)
    {
    }


    private void cleanDir()
    {
        DirUtil.deleteDirectory(rootDirectory);
    }


    private void writeToStdout(Document document)
    {
        new DocumentWriter().writeDocument(document, System.out);
    }


    private void writeToFile(Document document, String basename, File directory)
    {
        // Needed because cleanDir may have removed the directory just before this write.
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");

        new DocumentWriter().writeDocument(document, file);
    }


    private Document asDocument(ElementBuilder elementBuilder, Element element)
    {
        // The builder is created fresh for each export, so this element becomes the only root of
        // its document.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
