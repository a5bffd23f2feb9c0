/*
 * Reads ExpanderModelTree objects from XML. The single-file and directory paths parse one document
 * per model and hand its root element to ExpanderModelXmlToTree. The group-file path expects an
 * "expanderModels" root and converts each child element into one tree. importAllFromDirectory
 * applies the single-file import to every .xml file that ModelDirectories lists under a root.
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

public class ExpanderModelXmlReader implements XmlReader<ExpanderModelTree> {

    /**
     * Set by importFromDirectory to the parent directory of the model file it was given.
     */
    private File rootDirectory;

    public List<ExpanderModelTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ExpanderModelTree> expanderModelTreeList = new ArrayList<>();
        // Each listed file yields exactly one tree, added in the order the files are listed. An
        // IOException from any file aborts the whole import.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ExpanderModelTree expanderModelTree = importFromFile(file);
            expanderModelTreeList.add(expanderModelTree);
        }
        return expanderModelTreeList;
    }

    @Override
    public ExpanderModelTree importFromDirectory(File rootFile) throws IOException {
        ExpanderModelTree expanderModelTree = importFromFile(rootFile);
        // rootFile is the model's own XML file, not a directory. It is parsed first, and its
        // parent then becomes rootDirectory.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(expanderModelTree);
        return expanderModelTree;
    }

    @Override
    public ExpanderModelTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try(InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ExpanderModelTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        ExpanderModelXmlToTree expanderModelXmlToTree = new ExpanderModelXmlToTree();
        // The document's root element is taken as the model itself, and its tag name is not
        // checked, unlike the group-file path.
        return expanderModelXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpanderModelTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // A group file whose root tag is not "expanderModels" fails here, before any tree is
        // built.
        XmlElementReader.assertElement("expanderModels", rootElement);
        List<ExpanderModelTree> expanderModelTreeList = new ArrayList<>();
        ExpanderModelXmlToTree expanderModelXmlToTree = new ExpanderModelXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ExpanderModelTree expanderModelTree = expanderModelXmlToTree.importFull(element);
            expanderModelTreeList.add(expanderModelTree);
        }
        return expanderModelTreeList;
    }

    private void importDirectoryElements(ExpanderModelTree expanderModelTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        // Name of the model subdirectory that this reader handles.
        return "expanderModels";
    }
}
