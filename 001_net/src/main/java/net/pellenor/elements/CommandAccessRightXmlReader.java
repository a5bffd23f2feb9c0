/*
 * Reads CommandAccessRightTree objects from XML sources. The source can be a single file or stream
 * holding one element, a group stream whose commandAccessRights root wraps many, or every .xml
 * file that ModelDirectories lists under a directory. Each path parses its input into a DOM
 * document with DocumentReader and hands elements to CommandAccessRightXmlToTree.importFull.
 * importFromDirectory also records the file's parent directory before running the
 * directory-element step.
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
 * Reads CommandAccessRight trees from XML.
 *
 */
public class CommandAccessRightXmlReader implements XmlReader<CommandAccessRightTree> {

    /**
     * Set only by importFromDirectory, to the parent of the file it was given; the other import
     * methods leave it unchanged.
     */
    private File rootDirectory;

    public CommandAccessRightXmlReader() {
    }

    public List<CommandAccessRightTree> importAllFromDirectory(final File rootDirectory) throws IOException {
        final List<CommandAccessRightTree> commandAccessRightTreeList = new ArrayList<>();
        // Files are read one at a time in the order getElementFiles returns them. An IOException
        // from any file ends the import, and no partial list is returned.
        for (final File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            final CommandAccessRightTree commandAccessRightTree = this.importFromFile(file);
            commandAccessRightTreeList.add(commandAccessRightTree);
        }
        return commandAccessRightTreeList;
    }

    @Override
    public CommandAccessRightTree importFromDirectory(final File rootFile) throws IOException {
        final CommandAccessRightTree commandAccessRightTree = this.importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(commandAccessRightTree);
        return commandAccessRightTree;
    }

    @Override
    public CommandAccessRightTree importFromFile(final File file) throws IOException {
        // try-with-resources closes the file stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return this.importFromFile(inputStream);
        }
    }

    @Override
    public CommandAccessRightTree importFromFile(final InputStream inputStream) {
        // A new DocumentReader and converter are made per call, so no parsing state is shared
        // between calls.
        final Document document = new DocumentReader().readDocument(inputStream);
        final CommandAccessRightXmlToTree commandAccessRightXmlToTree = new CommandAccessRightXmlToTree();
        return commandAccessRightXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<CommandAccessRightTree> importFromGroupFile(final InputStream inputStream) {
        final Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root must be commandAccessRights, and assertElement checks this before any child is
        // read.
        XmlElementReader.assertElement("commandAccessRights", rootElement);

        List <CommandAccessRightTree> commandAccessRightTreeList = new ArrayList<>();
        CommandAccessRightXmlToTree commandAccessRightXmlToTree = new CommandAccessRightXmlToTree();
        // Every child element of the root is imported as one tree; its tag name is not checked
        // here.
        Iterable<Element> elements = XmlElementReader.getChildElements(rootElement);
        for (final Element element : elements) {
            final CommandAccessRightTree commandAccessRightTree = commandAccessRightXmlToTree.importFull(element);
            commandAccessRightTreeList.add(commandAccessRightTree);
        }
        return commandAccessRightTreeList;
    }

    /**
     * Command access rights have no directory elements to import.
     *
     * @param commandAccessRightTree the tree to import details for
     */
    private void importDirectoryElements(final CommandAccessRightTree commandAccessRightTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        return "commandAccessRights";
    }
}
