/*
 * Reads model loading listener XML into trees. A single file or stream holds one listener as its
 * root element. A group stream must have a modelLoadingListeners root and yields one tree per
 * child. A directory import reads each .xml file as a single listener. Every path parses with a
 * new DocumentReader and hands elements to ModelLoadingListenerXmlToTree.importFull.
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

public class ModelLoadingListenerXmlReader implements XmlReader<ModelLoadingListenerTree> {
    /**
     * Set by importFromDirectory to the parent of the file it reads.
     */
    private File rootDirectory;

    public ModelLoadingListenerXmlReader() {
    }

    /**
     * Imports all model loading listener files (.xml) found under the provided directory. Each file holds
     * a single &lt;modelLoadingListener&gt; element.
     *
     * @param rootDirectory directory containing the model loading listener files
     * @return the imported trees, one per file
     * @throws IOException if a file cannot be read
     */
    public List<ModelLoadingListenerTree> importAllFromDirectory(File rootDirectory) throws IOException {
        // Each file from ModelDirectories.getElementFiles with suffix ".xml" becomes one tree, in
        // the order returned. An IOException from any file propagates, and the trees read so far
        // are discarded with the local list.
        List<ModelLoadingListenerTree> modelLoadingListenerTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ModelLoadingListenerTree modelLoadingListenerTree = importFromFile(file);
            modelLoadingListenerTreeList.add(modelLoadingListenerTree);
        }

        return modelLoadingListenerTreeList;
    }

    @Override
    public ModelLoadingListenerTree importFromDirectory(File rootFile) throws IOException {
        // The argument is read as a single listener file, and its parent directory is recorded as
        // rootDirectory.
        ModelLoadingListenerTree modelLoadingListenerTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(modelLoadingListenerTree);
        return modelLoadingListenerTree;
    }

    @Override
    public ModelLoadingListenerTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ModelLoadingListenerTree importFromFile(InputStream inputStream) {
        // This overload does not close the stream; the caller who opened it owns it.
        Document document = new DocumentReader().readDocument(inputStream);

        ModelLoadingListenerXmlToTree modelLoadingListenerXmlToTree = new ModelLoadingListenerXmlToTree();
        return modelLoadingListenerXmlToTree.importFull( document.getDocumentElement() );
    }

    @Override
    public List<ModelLoadingListenerTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root tag is checked before any child is parsed.
        XmlElementReader.assertElement("modelLoadingListeners", rootElement);

        List<ModelLoadingListenerTree> modelLoadingListenerTreeList = new ArrayList<>();

        // One converter serves every child. Each child element goes to importFull whatever its
        // tag, so the name comes from each child's own name attribute.
        ModelLoadingListenerXmlToTree modelLoadingListenerXmlToTree = new ModelLoadingListenerXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ModelLoadingListenerTree modelLoadingListenerTree = modelLoadingListenerXmlToTree.importFull( element );
            modelLoadingListenerTreeList.add(modelLoadingListenerTree);
        }

        return modelLoadingListenerTreeList;
    }


    private void importDirectoryElements(ModelLoadingListenerTree modelLoadingListenerTree) throws IOException {
    }


    @Override
    public String getModelSubDirectory() {
        // Name of the model subdirectory that holds listener files.
        return "modelLoadingListeners";
    }
}
