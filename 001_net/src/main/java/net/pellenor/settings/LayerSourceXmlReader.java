/*
 * Reads LayerSourceTree objects from XML: each entry point ends in a parsed DOM Document whose
 * elements LayerSourceXmlToTree converts into trees. A single file holds one layer-source root
 * element, while a group stream holds a layerSources root whose every child element becomes a
 * separate tree. importAllFromDirectory parses each .xml file that ModelDirectories reports under
 * a directory. importFromDirectory also records the file's parent in rootDirectory before its
 * directory step runs.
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

public class LayerSourceXmlReader implements XmlReader<LayerSourceTree> {
    /**
     * Set by importFromDirectory to the parent of the file it reads; stays null until that method
     * runs.
     */
    private File rootDirectory;

    public List<LayerSourceTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<LayerSourceTree> layerSourceTreeList = new ArrayList<>();
        // Produces one tree per file, in the order the files are listed; an IOException from any
        // file stops the loop and the partial list is not returned.
        for(File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            LayerSourceTree layerSourceTree = importFromFile(file);
            layerSourceTreeList.add(layerSourceTree);
        }
        return layerSourceTreeList;
    }

    @Override
    public LayerSourceTree importFromDirectory(File rootFile) throws IOException {
        LayerSourceTree layerSourceTree = importFromFile(rootFile);
        // Assigned only after parsing succeeds, so a file that fails to open leaves the previous
        // value in place.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(layerSourceTree);
        return layerSourceTree;
    }

    @Override
    public LayerSourceTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream whether parsing returns or throws.
        try(InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public LayerSourceTree importFromFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        LayerSourceXmlToTree xmlToTree = new LayerSourceXmlToTree();
        return xmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<LayerSourceTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // Checks that the root is layerSources before any child is converted.
        XmlElementReader.assertElement("layerSources", rootElement);
        List<LayerSourceTree> layerSourceTreeList = new ArrayList<>();

        LayerSourceXmlToTree xmlToTree = new LayerSourceXmlToTree();
        // The converter keeps no per-call state, so one instance serves every child element, taken
        // in document order.
        for(Element layerSourceElement : XmlElementReader.getChildElements(rootElement)) {
            LayerSourceTree layerSourceTree = xmlToTree.importFull(layerSourceElement);
            layerSourceTreeList.add(layerSourceTree);
        }
        return layerSourceTreeList;
    }

    private void importDirectoryElements(LayerSourceTree tree) throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        // The subdirectory name matches the root tag used by group files.
        return "layerSources";
    }

}
