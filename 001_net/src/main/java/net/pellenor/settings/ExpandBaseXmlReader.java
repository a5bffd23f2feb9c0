/*
 * Reads expand-base definitions from XML into ExpandBaseTree objects. It can read one document per
 * file, every ".xml" file that ModelDirectories finds under a directory, or several definitions
 * grouped under one "expandBases" root element. Whether it starts from a file or a stream, a
 * single document is parsed with DocumentReader, and its root element goes to
 * ExpandBaseXmlToTree.importFull. importFromDirectory also records the given file's parent
 * directory before it handles directory elements.
 */
package net.pellenor.settings;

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

public class ExpandBaseXmlReader implements XmlReader<ExpandBaseTree> {
    /**
     * Only importFromDirectory sets this, to the parent of the file it was given. It is null until
     * then, and the value carries over between calls on the same reader.
     */
    private File rootDirectory;

    public ExpandBaseXmlReader() {
    }

    /**
     * Each file is parsed on its own. If any file fails, the IOException is thrown and the trees
     * already read are discarded.
     */
    public List<ExpandBaseTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ExpandBaseTree> expandBaseTreeList = new ArrayList<>();
        List<File> fileList = ModelDirectories.getElementFiles(rootDirectory, ".xml");

        for (File file : fileList) {
            ExpandBaseTree expandBaseTree = importFromFile(file);
            expandBaseTreeList.add(expandBaseTree);
        }

        return expandBaseTreeList;
    }

    public ExpandBaseTree importFromDirectory(File rootFile) throws IOException {
        ExpandBaseTree expandBaseTree = importFromFile(rootFile);

        // The file is parsed first, so a failing parse leaves rootDirectory unchanged.
        this.rootDirectory = rootFile.getParentFile();
        this.importDirectoryElements(expandBaseTree);
        return expandBaseTree;
    }

    public ExpandBaseTree importFromFile(File file) throws IOException {
        ExpandBaseTree expandBaseTree;
        // The try-with-resources block closes the stream whether parsing succeeds or throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            expandBaseTree = this.importFromFile(inputStream);
        } catch (IOException e) {
            throw e;
        }

        return expandBaseTree;
    }

    public ExpandBaseTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        // Built without a parent reference, so the converter holds NullDataRef.EMPTY_DATA_REF.
        ExpandBaseXmlToTree expandBaseXmlToTree = new ExpandBaseXmlToTree();

        return expandBaseXmlToTree.importFull(document.getDocumentElement());
    }

    public List<ExpandBaseTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // XmlElementReader.assertElement checks the root against "expandBases" before any child is
        // converted.
        XmlElementReader.assertElement("expandBases", rootElement);

        List<ExpandBaseTree> expandBaseTreeList = new ArrayList<>();
        ExpandBaseXmlToTree expandBaseXmlToTree = new ExpandBaseXmlToTree();

        // Every child element is converted as an expand base, whatever its tag. One converter is
        // reused for all of them.
        for (Element expandBaseElement : XmlElementReader.getChildElements(rootElement)) {
            ExpandBaseTree expandBaseTree = expandBaseXmlToTree.importFull(expandBaseElement);
            expandBaseTreeList.add(expandBaseTree);
        }

        return expandBaseTreeList;
    }

    private void importDirectoryElements(ExpandBaseTree parentExpandBaseTree) throws IOException {
    }

    public String getModelSubDirectory() {
        // This matches the root tag and file basename that group files use.
        return "expandBases";
    }
}
