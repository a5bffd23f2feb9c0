/*
 * Reads ApplicationTrack trees from XML in three ways: a single-track file, every .xml file found
 * under a directory, or a group file whose root is applicationTracks. Each path parses a document
 * with DocumentReader and passes elements to ApplicationTrackXmlToTree.importFull to build the
 * trees. importFromDirectory also records the given file's parent as rootDirectory before
 * processing directory elements. getModelSubDirectory reports the fixed name applicationTracks.
 */
package net.pellenor.elements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * ApplicationTrack XML to domain reader
 *
 * @element ApplicationTrack
 *
 **/
public class ApplicationTrackXmlReader  implements XmlReader <ApplicationTrackTree> {

    /**
     * Set only by importFromDirectory, so it stays null until that method has run.
     */
    private File rootDirectory;

    public ApplicationTrackXmlReader() {
    }

    public List<ApplicationTrackTree> importAllFromDirectory(File rootDirectory) throws IOException {

        List<ApplicationTrackTree> applicationTrackTreeList = new ArrayList<>();

        // - process all files in the directory assuming that they are applicationTrack kernels
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ApplicationTrackTree applicationTrackTree = importFromFile(file);

            // -add to list
            applicationTrackTreeList.add(applicationTrackTree);
        }

        return applicationTrackTreeList;
    }

    public ApplicationTrackTree importFromDirectory(File rootFile) throws IOException {
        ApplicationTrackTree applicationTrackTree = importFromFile(rootFile);

        rootDirectory = rootFile.getParentFile();

        // -process all files in the directory assuming that they are applicationTrack elements
        importDirectoryElements(applicationTrackTree);

        return applicationTrackTree;
    }

    public ApplicationTrackTree importFromFile(File file) throws IOException {
        ApplicationTrackTree applicationTrackTree;

        // Try-with-resources closes the file stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            applicationTrackTree = importFromFile(inputStream);
        }

        return applicationTrackTree;
    }

    /**
     * This overload does not close the stream itself; the File overload above is the one that
     * closes its own stream.
     */
    public ApplicationTrackTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader()
                .readDocument(inputStream);

        ApplicationTrackXmlToTree applicationTrackXmlToTree = new ApplicationTrackXmlToTree();

        // Only the document's root element is imported, and its tag name is not checked here,
        // unlike in the group-file path.
        return applicationTrackXmlToTree.importFull(document.getDocumentElement());
    }

    public List<ApplicationTrackTree> importFromGroupFile(InputStream inputStream) {

        Document document = new DocumentReader()
                .readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // The root must pass XmlElementReader's check for applicationTracks. Each child element is
        // then imported as one track whatever its tag, so a root with no children gives an empty
        // list.
        XmlElementReader.assertElement("applicationTracks", rootElement);

        List<ApplicationTrackTree> applicationTrackTreeList = new ArrayList<>();

        // One converter is reused for every child, because it holds only the empty parent
        // reference.
        ApplicationTrackXmlToTree applicationTrackXmlToTree = new ApplicationTrackXmlToTree();

        // -process all element children
        for (Element childElement : XmlElementReader.getChildElements(rootElement)) {
            ApplicationTrackTree applicationTrackTree = applicationTrackXmlToTree.importFull(childElement);

            applicationTrackTreeList.add(applicationTrackTree);
        }

        return applicationTrackTreeList;
    }

    private void importDirectoryElements(ApplicationTrackTree applicationTrackTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        String subDir = "applicationTracks";
        return subDir;
    }

}
