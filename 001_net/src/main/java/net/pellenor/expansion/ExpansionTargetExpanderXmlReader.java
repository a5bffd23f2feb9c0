/*
 * Reads expander trees from XML, either one tree per file or several trees from a single group
 * file. The File-based imports open a stream and pass it to the stream import, which parses a DOM
 * document and converts its root element through ExpansionTargetExpanderXmlToTree. The group
 * import converts every child of the root instead. No parent reference is given to the converter,
 * so each tree's expansion goal is NullDataRef.EMPTY_DATA_REF.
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

public class ExpansionTargetExpanderXmlReader implements XmlReader<ExpansionTargetExpanderTree>
{
    /**
     * Set by importFromDirectory to the parent folder of the root file it read.
     */
    private File rootDirectory;

    public List<ExpansionTargetExpanderTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ExpansionTargetExpanderTree> expansionTargetExpanderTreeList = new ArrayList<ExpansionTargetExpanderTree>();
        // Each file is parsed on its own, so one unreadable file ends the import with its
        // IOException and no partial list is returned.
        for(File file: ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ExpansionTargetExpanderTree expansionTargetExpanderTree = importFromFile(file);
            expansionTargetExpanderTreeList.add(expansionTargetExpanderTree);
        }
        return expansionTargetExpanderTreeList;
    }

    @Override
    public ExpansionTargetExpanderTree importFromDirectory(File rootFile) throws IOException {
        ExpansionTargetExpanderTree expansionTargetExpanderTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(expansionTargetExpanderTree);
        return expansionTargetExpanderTree;
    }

    @Override
    public ExpansionTargetExpanderTree importFromFile(File file) throws IOException {
        // Try-with-resources closes the stream even when parsing throws. A missing file fails here
        // with FileNotFoundException, before any parsing starts.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ExpansionTargetExpanderTree importFromFile(InputStream inputStream) {
        // This method does not close the stream itself, so closing it stays with the caller, as
        // the File overload does.
        Document document = new DocumentReader().readDocument(inputStream);
        ExpansionTargetExpanderXmlToTree expansionTargetExpanderXmlToTree = new ExpansionTargetExpanderXmlToTree();
        return expansionTargetExpanderXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpansionTargetExpanderTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        XmlElementReader.assertElement("expansionTargetExpanders", rootElement);
        List<ExpansionTargetExpanderTree> expansionTargetExpanderTreeList = new ArrayList<ExpansionTargetExpanderTree>();
        ExpansionTargetExpanderXmlToTree expansionTargetExpanderXmlToTree = new ExpansionTargetExpanderXmlToTree();
        // One converter serves every child because it holds only its fixed parent reference. An
        // empty group yields an empty list, and each tree gets only the name attribute of its
        // element.
        for(Element element: XmlElementReader.getChildElements(rootElement)) {
            ExpansionTargetExpanderTree expansionTargetExpanderTree = expansionTargetExpanderXmlToTree.importFull(element);
            expansionTargetExpanderTreeList.add(expansionTargetExpanderTree);
        }
        return expansionTargetExpanderTreeList;
    }

    private void importDirectoryElements(ExpansionTargetExpanderTree expansionTargetExpanderTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        // This is the same name as the group file's root element.
        return "expansionTargetExpanders";
    }
}
