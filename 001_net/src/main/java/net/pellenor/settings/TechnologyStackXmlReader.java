/*
 * Reads technology stack models from XML into TechnologyStackTree objects, from a single file or
 * stream, from every file in a directory, or from one group file holding many stacks. Every path
 * ends with DocumentReader parsing the stream and TechnologyStackXmlToTree turning the root
 * element, or each child of a group root, into a tree. importFromDirectory adds a second step:
 * after the root file is parsed, it loads the technologies stored beside it with
 * TechnologyXmlReader, and that step needs rootDirectory to have been set from the root file
 * first.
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

public class TechnologyStackXmlReader implements XmlReader<TechnologyStackTree> {
    /**
     * Set only by importFromDirectory, to the folder holding the root file;
     * importDirectoryElements reads it, so it is null until that method has run.
     */
    private File rootDirectory;

    public List<TechnologyStackTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<TechnologyStackTree> technologyStackTreeList = new ArrayList<>();
        // Each .xml element file gives one tree, and an empty directory gives an empty list.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            TechnologyStackTree technologyStackTree = importFromFile(file);
            technologyStackTreeList.add(technologyStackTree);
        }
        return technologyStackTreeList;
    }

    @Override
    public TechnologyStackTree importFromDirectory(File rootFile) throws IOException {
        TechnologyStackTree technologyStackTree = importFromFile(rootFile);
        // Must come before importDirectoryElements, which looks up the technologies relative to
        // this directory.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(technologyStackTree);
        return technologyStackTree;
    }

    @Override
    public TechnologyStackTree importFromFile(File file) throws IOException {
        // try-with-resources closes the file even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public TechnologyStackTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        TechnologyStackXmlToTree technologyStackXmlToTree = new TechnologyStackXmlToTree();
        return technologyStackXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<TechnologyStackTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        final Element rootElement = document.getDocumentElement();
        // Group files must have a technologyStacks root, and each child element below it is read
        // as one stack, whatever its own tag.
        XmlElementReader.assertElement("technologyStacks", rootElement);
        List<TechnologyStackTree> technologyStackTreeList = new ArrayList<>();
        TechnologyStackXmlToTree technologyStackXmlToTree = new TechnologyStackXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            TechnologyStackTree technologyStackTree = technologyStackXmlToTree.importFull(element);
            technologyStackTreeList.add(technologyStackTree);
        }
        return technologyStackTreeList;
    }

    private void importDirectoryElements(TechnologyStackTree technologyStackTree) throws IOException {
        // The technologies loaded from the directory are passed to setTechnologies after the file
        // is parsed, in place of any list the parse built from the file itself.
        technologyStackTree.setTechnologies(
                ModelDirectories.importAllModels(rootDirectory, new TechnologyXmlReader())
        );
    }

    @Override
    public String getModelSubDirectory() {
        // Matches the root tag of group files and the name TechnologyStackXmlWriter gives the
        // group file.
        return "technologyStacks";
    }
}
