/*
 * Reads ProgramTree objects from XML. A single file or stream is parsed with DocumentReader and
 * converted by ProgramXmlToTree. A group file must have a "programs" root with one program per
 * child element. A directory import reads the root file and then replaces its modules with those
 * loaded by ModuleXmlReader from the file's parent directory.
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

/**
 * XML Reader for ProgramCell.
 *
 */
public class ProgramXmlReader implements XmlReader<ProgramTree> {
    /**
     * Only importFromDirectory sets this field, and importDirectoryElements reads it, so the two
     * must run in that order.
     */
    private File rootDirectory;

    public List<ProgramTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ProgramTree> programTreeList = new ArrayList<>();
        // Each .xml element file is imported on its own, and an IOException on any file aborts the
        // whole list.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ProgramTree programTree = importFromFile(file);
            programTreeList.add(programTree);
        }
        return programTreeList;
    }

    /**
     * Import from directory using the file specified.
     *
     * @param rootFile the XML file to be imported
     * @return the imported ProgramTree
     * @throws IOException if unable to read file
     */
    @Override
    public ProgramTree importFromDirectory(File rootFile) throws IOException {
        ProgramTree programTree = importFromFile(rootFile);

        // Must be assigned before importDirectoryElements. Modules are read relative to the root
        // file's parent directory.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(programTree);

        return programTree;
    }

    @Override
    public ProgramTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing fails.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ProgramTree importFromFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);

        ProgramXmlToTree programXmlToTree = new ProgramXmlToTree();

        return programXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ProgramTree> importFromGroupFile(InputStream inputStream) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root tag is checked as "programs" before any child is read.
        XmlElementReader.assertElement("programs", rootElement);

        List<ProgramTree> programTreeList = new ArrayList<>();

        ProgramXmlToTree programXmlToTree = new ProgramXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ProgramTree programTree = programXmlToTree.importFull(element);
            programTreeList.add(programTree);
        }

        return programTreeList;
    }

    // private methods

    private void importDirectoryElements(ProgramTree programTree) throws IOException {
        // Replaces any modules that were parsed from the root file itself.
        programTree.setModules(ModelDirectories.importAllModels(rootDirectory, new ModuleXmlReader()));
    }

    @Override
    public String getModelSubDirectory() {
        // Name of the subdirectory that holds program models.
        return "programs";
    }
}
