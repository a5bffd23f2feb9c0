/*
 * Reads technology models from XML into TechnologyTree objects, in the same way as the stack
 * reader: from a single file or stream, from every .xml file in a directory, or from a group file
 * with one element per technology. DocumentReader parses the stream, and each element is turned
 * into a tree by a TechnologyXmlToTree built without a parent reference.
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

public class TechnologyXmlReader implements XmlReader<TechnologyTree> {
    private File rootDirectory;

    public List<TechnologyTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<TechnologyTree> technologyTreeList = new ArrayList<>();
        // Each file must hold a single technology as its root element, and an empty directory
        // gives an empty list.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            TechnologyTree technologyTree = importFromFile(file);
            technologyTreeList.add(technologyTree);
        }
        return technologyTreeList;
    }

    @Override
    public TechnologyTree importFromDirectory(File rootFile) throws IOException {
        TechnologyTree technologyTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        // Technologies have no nested directory content, so this hook leaves the tree as parsed.
        importDirectoryElements(technologyTree);
        return technologyTree;
    }

    @Override
    public TechnologyTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public TechnologyTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        TechnologyXmlToTree technologyXmlToTree = new TechnologyXmlToTree();
        return technologyXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<TechnologyTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        final Element rootElement = document.getDocumentElement();
        // The root tag is checked first, and each child under it becomes one technology regardless
        // of its own tag.
        XmlElementReader.assertElement("technologys", rootElement);
        List<TechnologyTree> technologyTreeList = new ArrayList<>();
        TechnologyXmlToTree technologyXmlToTree = new TechnologyXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            TechnologyTree technologyTree = technologyXmlToTree.importFull(element);
            technologyTreeList.add(technologyTree);
        }
        return technologyTreeList;
    }

    private void importDirectoryElements(TechnologyTree technologyTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        // Matches the subfolder that TechnologyStackXmlWriter writes a stack's technologies into.
        return "technologies";
    }
}
