/*
 * Reads ClassPathDependencyTree objects from XML through DocumentReader and
 * ClassPathDependencyXmlToTree. It can read a single file or stream, a group file whose root is
 * "classPathDependencys", or every .xml file that ModelDirectories finds under a directory. Trees
 * are built with the no-argument converter, so their expansion resource is
 * NullDataRef.EMPTY_DATA_REF.
 */
package net.pellenor.resources;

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

public class ClassPathDependencyXmlReader implements XmlReader<ClassPathDependencyTree> {

    /**
     * Records the parent directory of the last root file passed to importFromDirectory.
     */
    private File rootDirectory;

    public List<ClassPathDependencyTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ClassPathDependencyTree> classPathDependencyTreeList = new ArrayList<>();
        // Each file is parsed on its own, in the order ModelDirectories returns them. An
        // IOException on any file ends the whole import.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            ClassPathDependencyTree classPathDependencyTree = importFromFile(file);
            classPathDependencyTreeList.add(classPathDependencyTree);
        }
        return classPathDependencyTreeList;
    }

    @Override
    public ClassPathDependencyTree importFromDirectory(File rootFile) throws IOException {
        ClassPathDependencyTree classPathDependencyTree = importFromFile(rootFile);

        // Set only after the root file has been parsed, so it does not change if parsing throws.
        rootDirectory = rootFile.getParentFile();

        importDirectoryElements(classPathDependencyTree);

        return classPathDependencyTree;
    }

    @Override
    public ClassPathDependencyTree importFromFile(File file) throws IOException {
        // Try-with-resources closes the stream even when parsing fails.
        try (InputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ClassPathDependencyTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        ClassPathDependencyXmlToTree classPathDependencyXmlToTree = new ClassPathDependencyXmlToTree();
        return classPathDependencyXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ClassPathDependencyTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // Checks the root tag before reading any children.
        XmlElementReader.assertElement("classPathDependencys", rootElement);

        List<ClassPathDependencyTree> classPathDependencyTreeList = new ArrayList<>();
        ClassPathDependencyXmlToTree classPathDependencyXmlToTree = new ClassPathDependencyXmlToTree();
        // Every direct child element is converted whatever its tag name, because importFull does
        // not check the tag.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ClassPathDependencyTree classPathDependencyTree = classPathDependencyXmlToTree.importFull(element);
            classPathDependencyTreeList.add(classPathDependencyTree);
        }

        return classPathDependencyTreeList;
    }

    private void importDirectoryElements(ClassPathDependencyTree classPathDependencyTree) throws IOException {
        // None yet
    }

    @Override
    public String getModelSubDirectory() {
        // Subdirectory name, matching the group-file root tag.
        return "classPathDependencys";
    }
}
