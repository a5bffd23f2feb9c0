/*
 * Writes ExpanderFeatureTest trees as XML under rootDirectory in three layouts. The first is one
 * full file per test named after it. The second is a kernel file with the children written into
 * mappingTests and templateTests subfolders. The third is a single group file. Each document gets
 * a new ElementBuilder, and every file write makes sure the directory exists first, so writing
 * still works after a clean has deleted rootDirectory.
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

public class ExpanderFeatureTestXmlWriter implements ModelWriter<ExpanderFeatureTestTree> {

    private final File rootDirectory;

    public ExpanderFeatureTestXmlWriter(final File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * With clean set, the whole root directory is deleted first. Tests with the same name write to
     * the same file, so the later one wins.
     */
    public void exportAsFiles(final Collection<ExpanderFeatureTestTree> expanderFeatureTestTrees, final boolean clean) {
        if(clean) {
            this.cleanDir();
        }

        for(ExpanderFeatureTestTree expanderFeatureTestTree : expanderFeatureTestTrees) {
            exportAsFile(expanderFeatureTestTree);
        }
    }

    // Full
    // -----------------------------------------------------------
    public void exportAsDirectory(final ExpanderFeatureTestTree expanderFeatureTestTree, final boolean clean) {
        if(clean) {
            this.cleanDir();
        }

        // The test name becomes the file name, so a test named "f1" is written to "f1.xml".
        final String basename = expanderFeatureTestTree.getName();

        writeToFile(this.getKernelDocument(expanderFeatureTestTree), basename, this.rootDirectory);
        this.exportDirectoryElements(expanderFeatureTestTree);
    }

    public void exportAsFile(final ExpanderFeatureTestTree expanderFeatureTestTree) {
        final String basename = expanderFeatureTestTree.getName();

        writeToFile(this.getFullDocument(expanderFeatureTestTree), basename, this.rootDirectory);
    }

    public void exportToStdout(final ExpanderFeatureTestTree expanderFeatureTestTree) {
        writeToStdout(this.getFullDocument(expanderFeatureTestTree));
    }

    /**
     * All tests go under one "expanderFeatureTests" root, which importFromGroupFile checks. The
     * file name is fixed, so each call overwrites the last.
     */
    public void exportAsGroupFile(final List<ExpanderFeatureTestTree> expanderFeatureTestTreeList) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("expanderFeatureTests");

        for(ExpanderFeatureTestTree expanderFeatureTestTree : expanderFeatureTestTreeList) {
            // Each test gets a new converter, but they all share one builder, so every element
            // belongs to the same document.
            Element element = (new ExpanderFeatureTestTreeToXml(elementBuilder)).exportFull(expanderFeatureTestTree);
            rootElement.appendChild(element);
        }

        writeToFile(asDocument(elementBuilder, rootElement), "expanderFeatureTests", this.rootDirectory);
    }

    // Implementation
    // -----------------------------------------------------------
    private Document getKernelDocument(final ExpanderFeatureTestTree expanderFeatureTestTree) {
        // A new builder is used for each document so that root elements from different exports do
        // not mix.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ExpanderFeatureTestTreeToXml(elementBuilder).exportKernel(expanderFeatureTestTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(final ExpanderFeatureTestTree expanderFeatureTestTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ExpanderFeatureTestTreeToXml(elementBuilder).exportFull(expanderFeatureTestTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(final ExpanderFeatureTestTree expanderFeatureTestTree) {
        new MappingTestXmlWriter(new File(this.rootDirectory, "mappingTests"))
                .exportAsFiles(expanderFeatureTestTree.getMappingTests(), false);
        new TemplateTestXmlWriter(new File(this.rootDirectory, "templateTests"))
                .exportAsFiles(expanderFeatureTestTree.getTemplateTests(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(this.rootDirectory);
    }

    private void writeToStdout(final Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    /**
     * Creates the directory if it is missing before writing, so writing works after cleanDir or
     * for a new subfolder.
     */
    private void writeToFile(final Document document, final String basename, final File directory) {
        DirUtil.ensureDirectoryExists(directory);

        File file = new File(directory, basename + ".xml");

        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(final ElementBuilder elementBuilder, final Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }
}
