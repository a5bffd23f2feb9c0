/*
 * Loads artifact XML into ArtifactTree objects from a single file, a stream, a group file whose
 * root is artifacts, or every XML file in a directory. Each path parses the document with
 * DocumentReader and hands the elements to ArtifactXmlToTree. importFromDirectory also remembers
 * the file's parent directory and uses it to replace the tree's custom insertions and feature
 * segments with models read from that directory.
 */
package net.pellenor.elements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.FeatureSegmentXmlReader;
import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Reads XML <code>Artifact</code> descriptor files and transforms them into <code>ArtifactTree</code> instances. */
public class ArtifactXmlReader implements XmlReader<ArtifactTree> {
    /**
     * Set only by importFromDirectory and read by importDirectoryElements, so it holds the
     * directory of the most recent importFromDirectory call.
     */
    private File rootDirectory;

    /** Import all the xml file children within the <code>rootDirectory</code>. */
    public List<ArtifactTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ArtifactTree> artifactTreeList = new ArrayList<>();
        // Each file is parsed on its own; the parameter shadows the field, so this method leaves
        // the field unchanged.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ArtifactTree artifactTree = importFromFile(file);
            artifactTreeList.add(artifactTree);
        }
        return artifactTreeList;
    }

    /** Import that file as is <code>importFromFile</code>, then find other resources referenced in the <code>rootFile</code>'s
     * directory to merge into the parent <code>ArtifactTree</code> that is returned. */
    @Override
    public ArtifactTree importFromDirectory(File rootFile) throws IOException {
        ArtifactTree artifactTree = importFromFile(rootFile);
        // Must be set before importDirectoryElements runs, because that method reads the field
        // rather than taking the directory as an argument.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(artifactTree);
        return artifactTree;
    }

    @Override
    public ArtifactTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ArtifactTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        ArtifactXmlToTree artifactXmlToTree = new ArtifactXmlToTree();
        return artifactXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ArtifactTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element element = document.getDocumentElement();
        // Checks that the root is artifacts, the tag ArtifactXmlWriter.exportAsGroupFile writes
        // for its group file.
        XmlElementReader.assertElement("artifacts", element);
        List<ArtifactTree> artifactTreeList = new ArrayList<>();
        ArtifactXmlToTree artifactXmlToTree = new ArtifactXmlToTree();
        // Every child element is imported as an artifact, whatever its tag.
        for (Element childElement : XmlElementReader.getChildElements(element)) {
            ArtifactTree artifactTree = artifactXmlToTree.importFull(childElement);
            artifactTreeList.add(artifactTree);
        }
        return artifactTreeList;
    }

    /** Pull in the various elements that are expected to be part of this <code>ArtifactTree</code> file. */
    private void importDirectoryElements(ArtifactTree artifactTree) throws IOException {
        // Replaces any lists importFull read from the file itself with the models found under
        // rootDirectory.
        artifactTree.setCustomInsertions(ModelDirectories.importAllModels(rootDirectory, new CustomInsertionXmlReader()));
        artifactTree.setFeatureSegments(ModelDirectories.importAllModels(rootDirectory, new FeatureSegmentXmlReader()));
    }

    @Override
    public String getModelSubDirectory() {
        return "artifacts";
    }
}
