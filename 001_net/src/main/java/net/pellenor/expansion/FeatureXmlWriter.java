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

/**
 * Writes Feature elements structures to the XML file.
 */
public class FeatureXmlWriter implements ModelWriter<FeatureTree>
{
    private final File rootDirectory;

    public FeatureXmlWriter(File rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Create an XML representation of the given Features in individual files.
     *
     * @param featureTrees The Feature(s) to export
     */
    @Override
    public void exportAsFiles(Collection<FeatureTree> featureTrees, boolean clean)
    {
        // Cleaning deletes the whole root directory, so any earlier export that is not written
        // again in this call is gone afterwards.
        if (clean)
            cleanDir();
        // Each tree goes to a file named after the tree, so two trees with the same name write to
        // the same path.
        for (FeatureTree featureTree : featureTrees)
            exportAsFile(featureTree);
    }

    /**
     * Create an XML representation of the given Feature in the root directory
     * and write its expander features to the "expanderFeatures" subdirectory.
     *
     * @param featureTree The Feature to export
     */
    public void exportAsDirectory(FeatureTree featureTree, boolean clean)
    {
        if (clean)
            cleanDir();
        String basename = featureTree.getName();
        // Only the kernel goes in the root file; the expander features are written separately
        // below.
        writeToFile(getKernelDocument(featureTree), basename, rootDirectory);
        // This runs after the root directory is cleaned, so the subdirectory it creates is not
        // removed by this call.
        exportDirectoryElements(featureTree);
    }

    /**
     * Create an XML representation of the given Feature in a document.
     *
     * @param featureTree The Feature to export
     */
    public void exportAsFile(FeatureTree featureTree)
    {
        String basename = featureTree.getName();
        writeToFile(getFullDocument(featureTree), basename, rootDirectory);
    }

    /**
     * Create an XML representation of the given Feature and any of its
     * dependent objects to System.out.
     *
     * @param featureTree The Feature to export
     */
    public void exportToStdout(FeatureTree featureTree)
    {
        writeToStdout(getFullDocument(featureTree));
    }

    /**
     * Writes all given FeatureTrees as elements under a single "features"
     * root element in one document.
     *
     * @param featureTreeList The list of FeatureTrees to make a parent element for
     */
    public void exportAsGroupFile(List<FeatureTree> featureTreeList)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("features");
        for (FeatureTree featureTree : featureTreeList)
        {
            // All trees share one element builder, so every element belongs to the one document
            // that holds the "features" root.
            Element element = new FeatureTreeToXml(elementBuilder).exportFull(featureTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder, rootElement), "features", rootDirectory);
    }

    private org.w3c.dom.Document getKernelDocument(FeatureTree featureTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FeatureTreeToXml(elementBuilder).exportKernel(featureTree);
        return asDocument(elementBuilder, rootElement);
    }

    private org.w3c.dom.Document getFullDocument(FeatureTree featureTree)
    {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new FeatureTreeToXml(elementBuilder).exportFull(featureTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(FeatureTree featureTree)
    {
        // Passes false because "expanderFeatures" lies under rootDirectory, which cleanDir has
        // already removed when asked to.
        new ExpanderFeatureXmlWriter(new File(rootDirectory, "expanderFeatures")).exportAsFiles(featureTree.getExpanderFeatures(), false);
    }

    private void cleanDir()
    {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(org.w3c.dom.Document document)
    {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(org.w3c.dom.Document document, String basename, File directory)
    {
        // The directory is created on demand, so writing right after cleanDir still works.
        DirUtil.ensureDirectoryExists(directory);
        // For example, a feature named "core" is written to "core.xml".
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }


    private org.w3c.dom.Document asDocument(ElementBuilder elementBuilder, Element element)
    {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }


}
