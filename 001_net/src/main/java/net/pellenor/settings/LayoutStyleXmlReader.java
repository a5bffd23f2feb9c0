/*
 * Reads layout style definitions from XML into LayoutStyleTree objects. The source can be a single
 * file, a stream, a folder of files or one grouped file. Every path parses a DOM document with
 * DocumentReader and hands elements to LayoutStyleXmlToTree.importFull, so that class decides
 * which XML content is kept. importAllFromDirectory collects one tree per .xml file that
 * ModelDirectories reports. importFromGroupFile expects a layoutStyles root with one child element
 * per style, the shape LayoutStyleXmlWriter.exportAsGroupFile produces.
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

public class LayoutStyleXmlReader implements XmlReader<LayoutStyleTree> {
    private File rootDirectory;

    /**
     * Trees come back in the order ModelDirectories yields the files. An IOException on any file
     * ends the whole import, and trees already read are discarded with the list.
     */
    public List<LayoutStyleTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<LayoutStyleTree> layoutStyleTreeList = new ArrayList<LayoutStyleTree>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            LayoutStyleTree layoutStyleTree = importFromFile(file);

            layoutStyleTreeList.add(layoutStyleTree);
        }

        return layoutStyleTreeList;
    }

    /**
     * Takes the style's own XML file, not a folder. Its parent folder is stored in rootDirectory
     * only after the file has been parsed, so a failed parse leaves the field unchanged.
     */
    public LayoutStyleTree importFromDirectory(File rootFile) throws IOException {
        LayoutStyleTree layoutStyleTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();

        importDirectoryElements(layoutStyleTree);

        return layoutStyleTree;
    }

    public LayoutStyleTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    public LayoutStyleTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        LayoutStyleXmlToTree layoutStyleXmlToTree = new LayoutStyleXmlToTree();

        return layoutStyleXmlToTree.importFull(document.getDocumentElement());
    }

    public List<LayoutStyleTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // The root element is checked against the layoutStyles tag before any child is read.
        XmlElementReader.assertElement("layoutStyles", rootElement);

        List<LayoutStyleTree> layoutStyleTreeList = new ArrayList<LayoutStyleTree>();
        LayoutStyleXmlToTree layoutStyleXmlToTree = new LayoutStyleXmlToTree();
        // One converter instance is reused for all children. Each child element becomes one tree,
        // in document order.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            LayoutStyleTree layoutStyleTree = layoutStyleXmlToTree.importFull(element);
            layoutStyleTreeList.add(layoutStyleTree);
        }

        return layoutStyleTreeList;
    }

    private void importDirectoryElements(LayoutStyleTree layoutStyleTree) throws IOException {
    }

    public String getModelSubDirectory() {
        String subDir;
        subDir = "layoutStyles";

        return subDir;
    }

}
