/*
 * Reads PresentationSettings trees from XML in several forms. It can read one file, every .xml
 * file in a directory, or a group file whose root holds many entries. Every path parses a DOM
 * document and hands elements to PresentationSettingsXmlToTree.importFull, so a tree looks the
 * same whichever entry point produced it.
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

/**
 * Reader for {@link PresentationSettingsTree} xml files.
 */
public class PresentationSettingsXmlReader implements XmlReader<PresentationSettingsTree> {
    /**
     * Set by importFromDirectory to the parent of the file it read; the other import methods leave
     * it untouched.
     */
    private File rootDirectory;

    /**
     * Imports all presentationSettingsTree from the given directory.
     */
    public List<PresentationSettingsTree> importAllFromDirectory(File rootDirectory) throws IOException {
        // Files are read in the order ModelDirectories.getElementFiles returns them, one tree
        // each. An IOException from any file abandons the whole list.
        List<PresentationSettingsTree> presentationSettingsTreeList = new ArrayList<>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            PresentationSettingsTree presentationSettingsTree = importFromFile(file);
            presentationSettingsTreeList.add(presentationSettingsTree);

        }
        return presentationSettingsTreeList;
    }

    /**
     * Imports the presentationSettingsTree from the specified file and remembers
     * the directory containing it.
     */
    @Override
    public PresentationSettingsTree importFromDirectory(File rootFile) throws IOException {
        // The given path is a file, not a directory: it is parsed first, and its parent is
        // recorded afterwards.
        PresentationSettingsTree presentationSettingsTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(presentationSettingsTree);
        return presentationSettingsTree;
    }

    @Override
    public PresentationSettingsTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public PresentationSettingsTree importFromFile(InputStream inputStream) {
        // The document root itself is treated as a single presentationSettings element.
        Document document = new DocumentReader().readDocument(inputStream);
        PresentationSettingsXmlToTree presentationSettingsXmlToTree = new PresentationSettingsXmlToTree();
        return presentationSettingsXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<PresentationSettingsTree> importFromGroupFile(InputStream inputStream) {
        // Read the document
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The group root must be named "presentationSettingss". Each child element becomes one
        // tree, in document order, all built by the same importer instance.
        XmlElementReader.assertElement("presentationSettingss", rootElement);
        List<PresentationSettingsTree> presentationSettingsTreeList = new ArrayList<>();
        PresentationSettingsXmlToTree presentationSettingsXmlToTree = new PresentationSettingsXmlToTree();
        List<Element> presentationSettingssElementList = XmlElementReader.getChildElements(rootElement);
        for (Element element : presentationSettingssElementList) {
            PresentationSettingsTree presentationSettingsTree = presentationSettingsXmlToTree.importFull(element);
            presentationSettingsTreeList.add(presentationSettingsTree);
        }
        return presentationSettingsTreeList;
    }

    private void importDirectoryElements(PresentationSettingsTree presentationSettingsTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        // Matches the root tag required by importFromGroupFile.
        return "presentationSettingss";
    }
}
