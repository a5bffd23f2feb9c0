/*
 * Writes expansion resource trees as XML in four ways: a full single document, a group document of
 * many resources, a kernel document plus one subdirectory per element kind, or a document to
 * standard output. Each export builds elements with ExpansionResourceTreeToXml on an
 * ElementBuilder. asDocument wraps the root into a Document, and DocumentWriter writes it under
 * rootDirectory. Passing clean runs cleanDir on rootDirectory before anything is written.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepXmlWriter;
import net.pellenor.elements.ExpanderXmlWriter;
import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpansionResourceXmlWriter implements ModelWriter<ExpansionResourceTree> {

    private final File rootDirectory;

    public ExpansionResourceXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ExpansionResourceTree> expansionResourceTrees, boolean clean) {
        // Cleaning happens once, before the loop, so files written for earlier trees in this call
        // are not removed by it.
        if (clean) {
            cleanDir();
        }
        for (ExpansionResourceTree expansionResourceTree : expansionResourceTrees) {
            exportAsFile(expansionResourceTree);
        }
    }

    public void exportAsDirectory(ExpansionResourceTree expansionResourceTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // The kernel file is named after the tree: a tree named core becomes core.xml in
        // rootDirectory.
        String basename = expansionResourceTree.getName();
        
        writeToFile(getKernelDocument(expansionResourceTree), basename, rootDirectory);
        // Runs after the kernel file is written, with clean false for each subdirectory writer, so
        // that file is not removed. Files already in those subdirectories stay unless the outer
        // clean was set.
        exportDirectoryElements(expansionResourceTree);
    }

    public void exportAsFile(ExpansionResourceTree expansionResourceTree) {
        String basename = expansionResourceTree.getName();
        basename = "expansionResource";
        // The full document goes to expansionResource.xml in rootDirectory, whatever the tree's
        // name.
        writeToFile(getFullDocument(expansionResourceTree), basename, rootDirectory);
    }

    public void exportToStdout(ExpansionResourceTree expansionResourceTree) {
        writeToStdout(getFullDocument(expansionResourceTree));
    }

    public void exportAsGroupFile(List<ExpansionResourceTree> expansionResourceTreeList) {
        // One builder is shared so every resource element belongs to the same Document, because
        // DOM refuses appendChild across documents.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("expansionResources");
        for (ExpansionResourceTree expansionResourceTree : expansionResourceTreeList) {
            Element expansionResourceElement = new ExpansionResourceTreeToXml(elementBuilder).exportFull(expansionResourceTree);
            rootElement.appendChild(expansionResourceElement);
        }
        // The root tag expansionResources is what importFromGroupFile checks for when the file is
        // read back.
        writeToFile(asDocument(elementBuilder, rootElement), "expansionResources", rootDirectory);
    }

    // document producing methods

    private Document getKernelDocument(ExpansionResourceTree expansionResourceTree) {
        // Used only by exportAsDirectory, which writes the element lists as separate files through
        // exportDirectoryElements.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpansionResourceTreeToXml(elementBuilder).exportKernel(expansionResourceTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ExpansionResourceTree expansionResourceTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpansionResourceTreeToXml(elementBuilder).exportFull(expansionResourceTree);
        return asDocument(elementBuilder, rootElement);
    }

    // Instance helper methods
    private void exportDirectoryElements(ExpansionResourceTree expansionResourceTree) {
        // Six element lists go to named subdirectories of rootDirectory, each through its own
        // writer with clean false.
        new ExpanderXmlWriter(new File(rootDirectory, "expanders"))
                .exportAsFiles(expansionResourceTree.getExpanders(), false);
        new FeatureXmlWriter(new File(rootDirectory, "features"))
                .exportAsFiles(expansionResourceTree.getFeatures(), false);
        new AdditionalExpansionStepXmlWriter(new File(rootDirectory, "additionalExpansionSteps"))
                .exportAsFiles(expansionResourceTree.getAdditionalExpansionSteps(), false);
        new DataResourceXmlWriter(new File(rootDirectory, "dataResources"))
                .exportAsFiles(expansionResourceTree.getDataResources(), false);
        new ModelResourceXmlWriter(new File(rootDirectory, "modelResources"))
                .exportAsFiles(expansionResourceTree.getModelResources(), false);
        new ExpansionResourceDependencyXmlWriter(new File(rootDirectory, "expansionResourceDependencys"))
                .exportAsFiles(expansionResourceTree.getExpansionResourceDependencys(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Missing directories are created first so that a fresh or cleaned rootDirectory can be
        // written to.
        DirUtil.ensureDirectoryExists(directory);
        File outputFile = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, outputFile);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // The root element has to be set on the builder before its Document is taken.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }

}
