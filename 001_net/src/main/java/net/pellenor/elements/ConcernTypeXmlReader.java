/*
 * Reads concern type XML into tree objects from a single file or stream, from every .xml element
 * file under a model directory, or from a group file whose root is concernTypes. Every element is
 * turned into a tree by ConcernTypeXmlToTree. File inputs open a stream, parse it into a DOM
 * document and pass its document element on. importFromDirectory reads the kernel file and records
 * the file's parent as rootDirectory before running a directory step that imports nothing.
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

public class ConcernTypeXmlReader implements XmlReader<ConcernTypeTree>
{

    private File rootDirectory;

    public List<ConcernTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ConcernTypeTree> concernTypeTreeList = new ArrayList<>();

        // Each file found yields one tree, in the order the listing returns the files. An
        // IOException from any file aborts the whole import.
        for(File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ConcernTypeTree concernTypeTree = importFromFile(file);
            concernTypeTreeList.add(concernTypeTree);
        }
        return concernTypeTreeList;
    }

    @Override
    public ConcernTypeTree importFromDirectory(File rootFile) throws IOException {
        ConcernTypeTree concernTypeTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(concernTypeTree);

        return concernTypeTree;
    }

    @Override
    public ConcernTypeTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try(FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ConcernTypeTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        ConcernTypeXmlToTree concernTypeXmlToTree = new ConcernTypeXmlToTree();
        return concernTypeXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ConcernTypeTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // Import fails unless the root is named concernTypes. After that check, every child
        // element is imported as a concern type, whatever its tag.
        XmlElementReader.assertElement("concernTypes", rootElement);

        List<ConcernTypeTree> concernTypeTreeList = new ArrayList<>();
        ConcernTypeXmlToTree concernTypeXmlToTree = new ConcernTypeXmlToTree();
        for(Element element : XmlElementReader.getChildElements(rootElement)) {
            ConcernTypeTree concernTypeTree = concernTypeXmlToTree.importFull(element);
            concernTypeTreeList.add(concernTypeTree);
        }
        return concernTypeTreeList;
    }

    /**
     * Concern types have no elements in sub directories, so nothing is imported here.
     *
     * @param concernTypeTree the ConcernTypeTree read from the kernel file
     * @throws IOException never thrown by this implementation
     */
    private void importDirectoryElements(ConcernTypeTree concernTypeTree) throws IOException {
    }

    /**
     * Names the model subdirectory used for concern types, "concernTypes".
     */
    @Override
    public String getModelSubDirectory() {
        return "concernTypes";
    }
}
