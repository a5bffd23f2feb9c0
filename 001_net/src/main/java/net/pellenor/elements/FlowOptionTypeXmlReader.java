/*
 * Reads flow option type trees from XML. A single file or stream is parsed by DocumentReader, and
 * FlowOptionTypeXmlToTree.importFull converts its root element. A group stream must have a
 * "flowOptionTypes" root, and each of its child elements is imported. importAllFromDirectory
 * imports every XML file found under a root directory. importFromDirectory reads one file and
 * records that file's parent folder.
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

/**
 * This class imports a tree of FlowOptionType models
 * 
 * It imports one file at a time.
 * 
 */
public class FlowOptionTypeXmlReader implements XmlReader<FlowOptionTypeTree> {

    /**
     * Set only by importFromDirectory, to the parent of the file it read; it is null until then.
     */
    private File rootDirectory;

    public List<FlowOptionTypeTree> importAllFromDirectory(final File rootDirectory) throws IOException {
        final List<FlowOptionTypeTree> flowOptionTypeTreeList = new ArrayList<>();

        // ModelDirectories finds the files by the ".xml" extension. Each file yields one tree, in
        // the order the list returns the files.
        final List<File> xmlFiles = ModelDirectories.getElementFiles(rootDirectory, ".xml");

        for (final File file : xmlFiles) {

            final FlowOptionTypeTree flowOptionTypeTree = importFromFile(file);

            flowOptionTypeTreeList.add(flowOptionTypeTree);
        }

        return flowOptionTypeTreeList;
    }

    @Override
    public FlowOptionTypeTree importFromDirectory(final File rootFile) throws IOException {

        final FlowOptionTypeTree flowOptionTypeTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements(flowOptionTypeTree);

        return flowOptionTypeTree;
    }

    @Override
    public FlowOptionTypeTree importFromFile(final File file) throws IOException {

        // try-with-resources closes the stream even when parsing fails. An IOException from
        // opening the file propagates to the caller.
        try (final FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public FlowOptionTypeTree importFromFile(final InputStream inputStream) {

        final Document document = new DocumentReader().readDocument(inputStream);
        final Element rootElement = document.getDocumentElement();

        final FlowOptionTypeXmlToTree flowOptionTypeXmlToTree = new FlowOptionTypeXmlToTree();
        return flowOptionTypeXmlToTree.importFull(rootElement);
    }

    @Override
    public List<FlowOptionTypeTree> importFromGroupFile(final InputStream inputStream) {

        final Document document = new DocumentReader().readDocument(inputStream);
        final Element rootElement = document.getDocumentElement();

        // The root must be a "flowOptionTypes" element, which assertElement checks before any
        // child is read.
        XmlElementReader.assertElement("flowOptionTypes", rootElement);

        final List<FlowOptionTypeTree> flowOptionTypeTreeList = new ArrayList<>();

        final FlowOptionTypeXmlToTree flowOptionTypeXmlToTree = new FlowOptionTypeXmlToTree();
        // Every child element is imported, whatever its tag name, since importFull does not check
        // the tag.
        for (final Element element : XmlElementReader.getChildElements(rootElement)) {
            final FlowOptionTypeTree flowOptionTypeTree = flowOptionTypeXmlToTree.importFull(element);
            flowOptionTypeTreeList.add(flowOptionTypeTree);
        }

        return flowOptionTypeTreeList;
    }

    private void importDirectoryElements(final FlowOptionTypeTree flowOptionTypeTree) throws IOException {

    }

    /**
     * @return model subDirectory
     */
    @Override
    public String getModelSubDirectory() {
        // Names the model subdirectory for flow option types, the same word as the group file's
        // root tag.
        return "flowOptionTypes";
    }
}
