/*
 * Reads feature segment trees from XML. Every entry point parses a DOM Document with
 * DocumentReader and hands elements to a FeatureSegmentXmlToTree, whose importFull builds one
 * FeatureSegmentTree per element. A single-file read turns the document element into one tree, and
 * a group read turns each child of a featureSegments root into one tree. A directory scan treats
 * each .xml file as a single-file read. importFromDirectory stores the root file's parent in
 * rootDirectory before the directory-element step runs.
 */
package net.pellenor.expansion;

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

public class FeatureSegmentXmlReader implements XmlReader<FeatureSegmentTree> {

    private File rootDirectory;

    // ModelReader interface ///////////////////////////

    /**
     * Read an entire undivided FeatureSegmentTree tree.
     */
    public List<FeatureSegmentTree> importAllFromDirectory(File rootDirectory) throws IOException {
        // The parameter shadows the rootDirectory field, so this scan leaves the field as it was.
        // The list order follows the order in which getElementFiles returns the files.
        List<FeatureSegmentTree> featureSegmentTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            FeatureSegmentTree featureSegmentTree = importFromFile(file);
            featureSegmentTreeList.add(featureSegmentTree);
        }

        return featureSegmentTreeList;
    }

    // XmlReader interface ///////////////////////////

    /**
     * Import model for a divided FeatureSegmentTree tree.
     */
    public FeatureSegmentTree importFromDirectory(File rootFile) throws IOException {
        FeatureSegmentTree featureSegmentTree = importFromFile(rootFile);
        // This is set after the root file has been read, so it names the directory holding
        // rootFile by the time importDirectoryElements is called.
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements(featureSegmentTree);

        return featureSegmentTree;
    }

    public FeatureSegmentTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream whether parsing returns or throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    public FeatureSegmentTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        FeatureSegmentXmlToTree featureSegmentXmlToTree = new FeatureSegmentXmlToTree();

        return featureSegmentXmlToTree.importFull(document.getDocumentElement());
    }

    public List<FeatureSegmentTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Any root other than featureSegments is rejected; that is the root tag and base file name
        // FeatureSegmentXmlWriter.exportAsGroupFile writes. One converter serves every child
        // because the only state it holds is its parent reference.
        XmlElementReader.assertElement("featureSegments", rootElement);

        List<FeatureSegmentTree> featureSegmentTreeList = new ArrayList<>();
        FeatureSegmentXmlToTree featureSegmentXmlToTree = new FeatureSegmentXmlToTree();

        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            FeatureSegmentTree featureSegmentTree = featureSegmentXmlToTree.importFull(element);
            featureSegmentTreeList.add(featureSegmentTree);
        }

        return featureSegmentTreeList;
    }

    // private elements //////////////////////////////

    /**
     * Read in the inner elements of an FeatureSegmentTree
     */
    private void importDirectoryElements(FeatureSegmentTree featureSegmentTree) throws IOException {
    }

    // ModelReader interface ///////////////////////////

    public String getModelSubDirectory() {
        return "featureSegments";
    }

}
