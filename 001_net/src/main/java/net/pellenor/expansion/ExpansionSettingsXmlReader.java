/*
 * Reads expansion settings trees from XML files, streams or a group file, parsing each document
 * with DocumentReader and handing elements to ExpansionSettingsXmlToTree. importFromDirectory is
 * the one path that also fills the four child lists from model directories next to the root file.
 * It stores the root file's parent in the rootDirectory field before importDirectoryElements reads
 * it. Every other path takes the child lists only from what the XML itself contains.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ExpansionOptionXmlReader;
import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpansionSettingsXmlReader implements XmlReader<ExpansionSettingsTree> {
    /**
     * Set by importFromDirectory and read by importDirectoryElements; it stays null until the
     * first importFromDirectory call.
     */
    private File rootDirectory;

    /**
     * The parameter shadows the field, so this neither sets rootDirectory nor loads child model
     * directories. Each .xml file found is parsed as one standalone tree, in the order
     * getElementFiles returns them.
     */
    public List<ExpansionSettingsTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ExpansionSettingsTree> expansionSettingsTreeList = new ArrayList<ExpansionSettingsTree>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ExpansionSettingsTree expansionSettingsTree = importFromFile(file);
            expansionSettingsTreeList.add(expansionSettingsTree);
        }
        return expansionSettingsTreeList;
    }

    @Override
    public ExpansionSettingsTree importFromDirectory(File rootFile) throws IOException {
        ExpansionSettingsTree expansionSettingsTree = importFromFile(rootFile);
        // Must run before importDirectoryElements, which resolves every child directory against
        // this field.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(expansionSettingsTree);
        return expansionSettingsTree;
    }

    @Override
    public ExpansionSettingsTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream whether parsing returns or throws.
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            return importFromFile(fileInputStream);
        }
    }

    @Override
    public ExpansionSettingsTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        ExpansionSettingsXmlToTree expansionSettingsXmlToTree = new ExpansionSettingsXmlToTree();
        // Uses the no-argument converter, which holds NullDataRef.EMPTY_DATA_REF as its parent
        // ref.
        return expansionSettingsXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpansionSettingsTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root must be expansionSettingss; each of its child elements is then read as one full
        // tree, in document order.
        XmlElementReader.assertElement("expansionSettingss", rootElement);
        List<ExpansionSettingsTree> expansionSettingsTreeList = new ArrayList<>();
        ExpansionSettingsXmlToTree expansionSettingsXmlToTree = new ExpansionSettingsXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ExpansionSettingsTree expansionSettingsTree = expansionSettingsXmlToTree.importFull(element);
            expansionSettingsTreeList.add(expansionSettingsTree);
        }
        return expansionSettingsTreeList;
    }

    /**
     * Each of the four child lists is set from the models that ModelDirectories reads under
     * rootDirectory with that type's reader. This happens after the root file has already been
     * parsed into the tree.
     */
    private void importDirectoryElements(ExpansionSettingsTree expansionSettingsTree) throws IOException {
        expansionSettingsTree.setProgramExpansions(ModelDirectories.importAllModels(rootDirectory,
                                                                                    new ProgramExpansionXmlReader()));
        expansionSettingsTree.setSettingsDirectorys(ModelDirectories.importAllModels(rootDirectory,
                                                                                     new SettingsDirectoryXmlReader()));
        expansionSettingsTree.setExpansionOptions(ModelDirectories.importAllModels(rootDirectory,
                                                                                   new ExpansionOptionXmlReader()));
        expansionSettingsTree.setModelDirectories(ModelDirectories.importAllModels(rootDirectory,
                                                                                   new ModelDirectoryXmlReader()));
    }

    @Override
    public String getModelSubDirectory() {
        return "expansionSettingss";
    }
}
