/*
 * Reads ExpandableElementTree objects from XML: from a single file, an input stream, a group file,
 * or all element files under a directory. Each element is turned into a tree by
 * ExpandableElementXmlToTree.importFull. A group file needs an "expandableElements" root, and each
 * of its child elements holds one element. importFromDirectory reads the given file and records
 * that file's parent folder in rootDirectory.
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

public class ExpandableElementXmlReader
        implements XmlReader<ExpandableElementTree> {
    /**
     * Set by importFromDirectory to the parent folder of the file it read; each later call
     * replaces it.
     */
    private File rootDirectory;

    public List<ExpandableElementTree> importAllFromDirectory(File rootDirectory)
            throws IOException {
        List<ExpandableElementTree> expandableElementTreeList = new ArrayList<>();

        // ModelDirectories.getElementFiles decides which ".xml" files are read. A file that can't
        // be opened throws IOException from importFromFile, and the trees read before it are not
        // returned.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ExpandableElementTree expandableElementTree = importFromFile(file);
            expandableElementTreeList.add(expandableElementTree);
        }

        return expandableElementTreeList;
    }

    @Override
    public ExpandableElementTree importFromDirectory(File rootFile)
            throws IOException {
        ExpandableElementTree expandableElementTree = importFromFile(rootFile);

        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(expandableElementTree);

        return expandableElementTree;
    }

    @Override
    public ExpandableElementTree importFromFile(File file)
            throws IOException {

        // try-with-resources closes the stream after parsing, including when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ExpandableElementTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        ExpandableElementXmlToTree expandableElementXmlToTree = new ExpandableElementXmlToTree();
        // Only the document's root element is imported, so a single-element file must have the
        // element itself as its root.
        return expandableElementXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpandableElementTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // XmlElementReader.assertElement checks that the root is an "expandableElements" element
        // before any child is read.
        XmlElementReader.assertElement("expandableElements", rootElement);

        List<ExpandableElementTree> expandableElementTreeList = new ArrayList<>();

        final ExpandableElementXmlToTree expandableElementXmlToTree = new ExpandableElementXmlToTree();
        // Every child element is imported as a tree, whatever its tag name.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ExpandableElementTree expandableElementTree = expandableElementXmlToTree.importFull(element);
            expandableElementTreeList.add(expandableElementTree);
        }

        return expandableElementTreeList;
    }

    private void importDirectoryElements(ExpandableElementTree expandableElementTree)
        throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "expandableElements";
    }
}
