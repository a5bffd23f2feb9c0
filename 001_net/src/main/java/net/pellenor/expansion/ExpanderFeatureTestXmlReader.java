/*
 * Reads ExpanderFeatureTest trees from XML in three layouts: one file per test, a directory with a
 * kernel file plus child folders, or a group file. Each parsed element is turned into a tree by
 * ExpanderFeatureTestXmlToTree. For the directory layout, importFromDirectory records the kernel
 * file's parent as rootDirectory before it loads the child tests through ModelDirectories.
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

public class ExpanderFeatureTestXmlReader implements XmlReader<ExpanderFeatureTestTree> {

    /**
     * Set only by importFromDirectory. importDirectoryElements reads it, so it must be assigned
     * first.
     */
    private File rootDirectory;

    /**
     * Parses each ".xml" file that ModelDirectories finds, as a full element. Nothing is loaded
     * from child folders here.
     */
    public List<ExpanderFeatureTestTree> importAllFromDirectory(final File rootDirectory) throws IOException {
        List<ExpanderFeatureTestTree> expanderFeatureTestTreeList = new ArrayList<ExpanderFeatureTestTree>();

        List<File> fileList = ModelDirectories.getElementFiles(rootDirectory, ".xml");

        for(File file : fileList) {
            ExpanderFeatureTestTree expanderFeatureTestTree = this.importFromFile(file);
            expanderFeatureTestTreeList.add(expanderFeatureTestTree);
        }

        return expanderFeatureTestTreeList;
    }

    /**
     * Any child lists parsed from the file itself are replaced by those loaded from the folders.
     */
    public ExpanderFeatureTestTree importFromDirectory(final File rootFile) throws IOException {
        ExpanderFeatureTestTree expanderFeatureTestTree = importFromFile(rootFile);

        // Assigned before importDirectoryElements, which resolves the child folders against this
        // directory.
        this.rootDirectory = rootFile.getParentFile(); // todo: remove parent context (i.e. tests in tests in tests)

        // import (other) folder-linked elements
        importDirectoryElements(expanderFeatureTestTree);

        return expanderFeatureTestTree;
    }

    public ExpanderFeatureTestTree importFromFile(final File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Uses the no-argument converter, so the tree gets no parent reference.
     */
    public ExpanderFeatureTestTree importFromFile(final InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        ExpanderFeatureTestXmlToTree expanderFeatureTestXmlToTree = new ExpanderFeatureTestXmlToTree();

        return expanderFeatureTestXmlToTree.importFull(document.getDocumentElement());
    }

    public List<ExpanderFeatureTestTree> importFromGroupFile(final InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();

        // Group files must have "expanderFeatureTests" as the root tag. That is the tag
        // exportAsGroupFile writes.
        XmlElementReader.assertElement("expanderFeatureTests", rootElement);

        List<ExpanderFeatureTestTree> expanderFeatureTestTreeList = new ArrayList<ExpanderFeatureTestTree>();
        ExpanderFeatureTestXmlToTree expanderFeatureTestXmlToTree = new ExpanderFeatureTestXmlToTree();

        // Each child element is imported as a test without checking its tag name.
        for(Element element : XmlElementReader.getChildElements(rootElement)) {
            ExpanderFeatureTestTree expanderFeatureTestTree = expanderFeatureTestXmlToTree.importFull(element);
            expanderFeatureTestTreeList.add(expanderFeatureTestTree);
        }

        return expanderFeatureTestTreeList;
    }

    private void importDirectoryElements(final ExpanderFeatureTestTree expanderFeatureTestTree) throws IOException {
        expanderFeatureTestTree.setMappingTests(ModelDirectories.importAllModels(this.rootDirectory, new MappingTestXmlReader()));
        expanderFeatureTestTree.setTemplateTests(ModelDirectories.importAllModels(this.rootDirectory, new TemplateTestXmlReader()));
    }

    public String getModelSubDirectory() {
        return "expanderFeatureTests";
    }
}
