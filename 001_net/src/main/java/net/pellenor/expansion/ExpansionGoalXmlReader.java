/*
 * Reads ExpansionGoalTree objects from XML in four ways: one file or stream, a group file of many
 * goals, every .xml file in a directory, or a root file plus the child models stored beside it.
 * Every parse goes through DocumentReader and then ExpansionGoalXmlToTree.importFull on an
 * element. The rootDirectory field is state shared between importFromDirectory and
 * importDirectoryElements, so it must be assigned before the child models are loaded.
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
 * Reads ExpansionGoalTree objects from XML
 */
public class ExpansionGoalXmlReader implements XmlReader<ExpansionGoalTree> {


    /**
     * Assigned only by importFromDirectory and null until then; importAllFromDirectory takes its
     * own parameter of the same name and leaves this field alone.
     */
    private File rootDirectory;

    /**
     * Import all ExpansionGoalTree objects stored in .xml files within rootDirectory.
     * @param rootDirectory the directory holding ExpansionGoalTree files.
     * @return a list of ExpansionGoalTree objects.
     * @throws IOException if files can't be read.
     */
    public List<ExpansionGoalTree> importAllFromDirectory(File rootDirectory) throws IOException {
        final List<ExpansionGoalTree> expansionGoalTreeList = new ArrayList<>();

        // Each file is parsed on its own through importFromFile(File), in the order
        // getElementFiles returns them; an IOException from any file ends the whole import and the
        // partly built list is dropped.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ExpansionGoalTree expansionGoalTree = importFromFile(file);
            expansionGoalTreeList.add(expansionGoalTree);
        }

        return expansionGoalTreeList;
    }

    @Override
    public ExpansionGoalTree importFromDirectory(File rootFile) throws IOException {
        // Any child collections written inline in the root file are read here, but
        // importDirectoryElements later replaces all three lists, so the directory contents win.
        final ExpansionGoalTree expansionGoalTree = importFromFile(rootFile);

        // Must come before importDirectoryElements, which reads this field; a root file given
        // without a parent path makes it null.
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements(expansionGoalTree);

        return expansionGoalTree;
    }

    @Override
    public ExpansionGoalTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ExpansionGoalTree importFromFile(InputStream inputStream) {
        final Document document = new DocumentReader().readDocument(inputStream);

        final ExpansionGoalXmlToTree expansionGoalXmlToTree = new ExpansionGoalXmlToTree();

        // The document element is passed on whatever its tag, unlike importFromGroupFile, which
        // checks the root tag.
        return expansionGoalXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpansionGoalTree> importFromGroupFile(InputStream inputStream) {
        final Document document = new DocumentReader().readDocument(inputStream);
        final Element rootElement = document.getDocumentElement();

        // Expects the root tag that ExpansionGoalXmlWriter.exportAsGroupFile writes.
        XmlElementReader.assertElement("expansionGoals", rootElement);

        final List<ExpansionGoalTree> expansionGoalTreeList = new ArrayList<>();

        // One converter serves every child, and each child element becomes one tree, in document
        // order.
        final ExpansionGoalXmlToTree expansionGoalXmlToTree = new ExpansionGoalXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            final ExpansionGoalTree expansionGoalTree = expansionGoalXmlToTree.importFull(element);
            expansionGoalTreeList.add(expansionGoalTree);
        }
        return expansionGoalTreeList;
    }

    private void importDirectoryElements(ExpansionGoalTree expansionGoal) throws IOException {
        // Each setter replaces a whole list, and each child kind gets a fresh reader.
        expansionGoal.setExpansionTargetElements(ModelDirectories.importAllModels(rootDirectory, new ExpansionTargetElementXmlReader()));

        expansionGoal.setExpansionTargetElementTypes(ModelDirectories.importAllModels(rootDirectory, new ExpansionTargetElementTypeXmlReader()));

        expansionGoal.setExpansionTargetExpanders(ModelDirectories.importAllModels(rootDirectory, new ExpansionTargetExpanderXmlReader()));

    }

    @Override
    public String getModelSubDirectory() {
        // Same name as the root tag of a group file.
        return "expansionGoals";
    }

}
