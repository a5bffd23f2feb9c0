/*
 * Writes ArtifactTree objects as XML under one root directory: one full file per artifact, one
 * kernel file plus subdirectories for custom insertions and feature segments, a single
 * artifacts.xml group file, or standard output. Each document is built with a new ElementBuilder,
 * converted by ArtifactTreeToXml and written by DocumentWriter. Passing clean as true deletes the
 * whole root directory before anything is written.
 */
package net.pellenor.elements;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.expansion.FeatureSegmentXmlWriter;
import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Saves <code>ArtifactTree</code> objects out to XML files. */
public class ArtifactXmlWriter implements ModelWriter<ArtifactTree> {
    private final File rootDirectory;

    public ArtifactXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ArtifactTree> artifactTrees, boolean clean) {
        // Cleaning happens once before the loop, so files written earlier in the same call are
        // kept.
        if (clean) {
            cleanDir();
        }
        for (ArtifactTree artifactTree : artifactTrees) {
            exportAsFile(artifactTree);
        }
    }

    public void exportAsDirectory(ArtifactTree artifactTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        String basename = artifactTree.getName();
        // Only the kernel goes into the main file; the children are written to subdirectories of
        // the root below.
        writeToFile(getKernelDocument(artifactTree), basename, rootDirectory);
        exportDirectoryElements(artifactTree);
    }

    public void exportAsFile(ArtifactTree artifactTree) {
        // The file is named after the artifact, so two artifacts with the same name write to the
        // same file and the later one replaces the earlier.
        String basename = artifactTree.getName();
        writeToFile(getFullDocument(artifactTree), basename, rootDirectory);
    }

    public void exportToStdout(ArtifactTree artifactTree) {
        writeToStdout(getFullDocument(artifactTree));
    }

    public void exportAsGroupFile(List<ArtifactTree> artifactTreeList) {
        // One builder is shared so every artifact element belongs to the same document as the
        // root.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("artifacts");
        for (ArtifactTree artifactTree : artifactTreeList) {
            Element element = new ArtifactTreeToXml(elementBuilder).exportFull(artifactTree);
            rootElement.appendChild(element);
        }
        // The fixed basename gives artifacts.xml, whose root tag
        // ArtifactXmlReader.importFromGroupFile checks.
        writeToFile(asDocument(elementBuilder, rootElement), "artifacts", rootDirectory);
    }

    private Document getKernelDocument(ArtifactTree artifactTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ArtifactTreeToXml(elementBuilder).exportKernel(artifactTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ArtifactTree artifactTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ArtifactTreeToXml(elementBuilder).exportFull(artifactTree);
        return asDocument(elementBuilder, rootElement);
    }

    /** Save referenced models to the subdirectories <code>customInsertions</code> and <code>featureSegments</code>. */
    private void exportDirectoryElements(ArtifactTree artifactTree) {
        // clean is false here because exportAsDirectory has already decided whether to wipe the
        // root, which contains these subdirectories.
        new CustomInsertionXmlWriter(new File(rootDirectory, "customInsertions"))
                .exportAsFiles(artifactTree.getCustomInsertions(), false);
        new FeatureSegmentXmlWriter(new File(rootDirectory, "featureSegments"))
                .exportAsFiles(artifactTree.getFeatureSegments(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // Recreates the directory, which cleanDir may just have deleted.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory, basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        // The element must be set as root before the document is fetched.
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
