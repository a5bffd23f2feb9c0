/*
 * Reads layer implementation trees from XML in four ways: one from a single file, one per element
 * file under a directory, many from a group file whose root is layerImplementations, or one from a
 * root file whose child sources and dependencies are imported from files found from that file's
 * parent directory. Each way parses a DOM document and passes the elements to
 * LayerImplementationXmlToTree. Only importFromDirectory fills the child lists from separate
 * files.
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

public class LayerImplementationXmlReader implements XmlReader<LayerImplementationTree> {
    /**
     * Set by importFromDirectory just before importDirectoryElements reads it; it holds the parent
     * folder of the last root file imported.
     */
    private File rootDirectory;

    /**
     * Each matching .xml file gives one tree, in the order that getElementFiles returns them.
     * Child lists come only from what each file itself contains.
     */
    public List<LayerImplementationTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<LayerImplementationTree> layerImplementationTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            LayerImplementationTree layerImplementationTree = importFromFile(file);
            layerImplementationTreeList.add(layerImplementationTree);
        }

        return layerImplementationTreeList;
    }

    public LayerImplementationTree importFromDirectory(File rootFile) throws IOException {
        LayerImplementationTree layerImplementationTree = importFromFile(rootFile);

        // This must be set before importDirectoryElements runs, because that method reads it.
        rootDirectory = rootFile.getParentFile();
        // Replaces any child lists parsed from the root file with the ones imported from files.
        importDirectoryElements(layerImplementationTree);

        return layerImplementationTree;
    }

    @Override
    public LayerImplementationTree importFromFile(File file) throws IOException {
        // try-with-resources ensures the stream gets closed
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public LayerImplementationTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        LayerImplementationXmlToTree layerImplementationXmlToTree =
                new LayerImplementationXmlToTree();
        return layerImplementationXmlToTree.importFull(document.getDocumentElement());
    }


    /**
     * The root must be a layerImplementations element. Each of its child elements becomes one
     * tree, whatever its tag.
     */
    @Override
    public List<LayerImplementationTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        XmlElementReader.assertElement("layerImplementations", rootElement);

        List<LayerImplementationTree> layerImplementationTreeList = new ArrayList<>();
        LayerImplementationXmlToTree layerImplementationXmlToTree =
                new LayerImplementationXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            LayerImplementationTree layerImplementationTree = 
                layerImplementationXmlToTree.importFull(element);
            layerImplementationTreeList.add(layerImplementationTree);
        }

        return layerImplementationTreeList;
    }

    /**
     * Sources are imported before dependencies, and each setter replaces the whole list.
     */
    private void importDirectoryElements(LayerImplementationTree layerImplementationTree)
            throws IOException {
        layerImplementationTree.setLayerSources(ModelDirectories
                .importAllModels(rootDirectory, new LayerSourceXmlReader()));
        layerImplementationTree.setLayerDependencys(ModelDirectories
                .importAllModels(rootDirectory, new LayerDependencyXmlReader()));
    }

    @Override
    public String getModelSubDirectory() {
        return "layerImplementations";
    }
}
