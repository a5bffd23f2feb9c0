package net.pellenor.elements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Provides an ability to read one DataOptionTree from one XML file.
 *
 * @see DataOptionTree
 **/
public class DataOptionXmlReader implements XmlReader<DataOptionTree> {
    /**
     * This is set only by importFromDirectory and holds the parent of the last file it read. It is
     * instance state, so it carries over between calls.
     */
    private File rootDirectory;

    /**
     * Every ".xml" file found under the directory becomes one tree, in the order of the returned
     * collection. A single unreadable file aborts the whole call with an IOException and no
     * partial list is returned.
     */
    public List<DataOptionTree> importAllFromDirectory(final File rootDirectory) throws IOException {
        final List<DataOptionTree> dataOptionTreeList = new ArrayList<>();

        final Collection<File> files = ModelDirectories.getElementFiles(rootDirectory, ".xml");
        for (final File file : files) {
            final DataOptionTree dataOptionTree = importFromFile(file);
            dataOptionTreeList.add(dataOptionTree);
        }

        return dataOptionTreeList;
    }

    /**
     * Import a single {@link DataOptionTree} from an XML file.
     *
     * @param rootFile The XML file.
     * @return The {@link DataOptionTree} object instance.
     * @throws java.io.IOException If there is an issue reading the file.
     */
    @Override
    public DataOptionTree importFromDirectory(final File rootFile) throws IOException {
        final DataOptionTree dataOptionTree = importFromFile(rootFile);

        // This is assigned only after parsing succeeds, so if parsing throws, the previous value
        // stays.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(dataOptionTree);

        return dataOptionTree;
    }

    /**
     * Import a single {@link DataOptionTree} from a named XML file.
     *
     * @param file The XML file.
     * @return The {@link DataOptionTree} object instance.
     * @throws java.io.IOException If there is an issue reading the file.
     */
    @Override
    public DataOptionTree importFromFile(final File file) throws IOException {
        // The stream is opened before the try so that a failed open leaves nothing to close. The
        // try-with-resources then closes it even when parsing throws.
        final InputStream inputStream = new FileInputStream(file);
        try (inputStream) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Import a single {@link DataOptionTree} from an XML file.
     *
     * @param inputStream The input stream to read an XML file from.
     * @return The {@link DataOptionTree} object instance.
     */
    @Override
    public DataOptionTree importFromFile(final InputStream inputStream) {
        final Document document = new DocumentReader().readDocument(inputStream);
        final DataOptionXmlToTree dataOptionXmlToTree = new DataOptionXmlToTree();
        return dataOptionXmlToTree.importFull(document.getDocumentElement());
    }

    /**
     * Import all {@link DataOptionTree} objects from a group XML file.
     *
     * @param inputStream The input stream to read an XML file from.
     * @return The list of {@link DataOptionTree} object instances.
     */
    @Override
    public List<DataOptionTree> importFromGroupFile(final InputStream inputStream) {
        final Document document = new DocumentReader().readDocument(inputStream);

        final Element rootElement = document.getDocumentElement();
        // The root tag must be "dataOptions", the same name the writer uses for group files.
        XmlElementReader.assertElement("dataOptions", rootElement);

        final List<DataOptionTree> dataOptionTreeList = new ArrayList<>();

        final DataOptionXmlToTree dataOptionXmlToTree = new DataOptionXmlToTree();
        final List<Element> children = XmlElementReader.getChildElements(rootElement);
        // Every child element is imported as a data option, whatever its tag name.
        for (final Element child : children) {
            final DataOptionTree dataOptionTree = dataOptionXmlToTree.importFull(child);
            dataOptionTreeList.add(dataOptionTree);
        }

        return dataOptionTreeList;
    }

    private void importDirectoryElements(final DataOptionTree dataOptionTree) throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        // This is the sub-directory name the model files are kept under.
        return "dataOptions";
    }
}
