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
 * Reads component dependency trees from XML, either one tree per file or many from a group file.
 */
public class ComponentDependencyXmlReader implements XmlReader<ComponentDependencyTree> {
    private File rootDirectory;

    public List<ComponentDependencyTree> importAllFromDirectory(File inputDirectory) throws IOException {
        List<ComponentDependencyTree> componentDependencyTreeList = new ArrayList<ComponentDependencyTree>();

        // Iterate through all .xml files in the directory
        for (File file : ModelDirectories.getElementFiles(inputDirectory, ".xml")) {
            // Each .xml file found yields one tree; a file that cannot be opened aborts the whole
            // import with IOException.
            ComponentDependencyTree componentDependencyTree = importFromFile(file);
            componentDependencyTreeList.add(componentDependencyTree);
        }

        return componentDependencyTreeList;
    }



    // read from a file.
    // Currently reading File objects not file streams, so we can use the address of the file
    // to read the sibling files relative to current file
    public ComponentDependencyTree importFromDirectory(File rootFile) throws IOException {
        ComponentDependencyTree componentDependencyTree = importFromFile(rootFile);

        // The root directory is set only after the main file has been read, so a failed read
        // leaves the previous value in place.
        this.rootDirectory = rootFile.getParentFile();

        // Further detail needs to be loaded from these detail files
        importDirectoryElements(componentDependencyTree);

        return componentDependencyTree;
    }

    public ComponentDependencyTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    public ComponentDependencyTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        ComponentDependencyXmlToTree componentDependencyXmlToTree = new ComponentDependencyXmlToTree();
        // Only the document element is converted, and it is read as a single dependency.
        return componentDependencyXmlToTree.importFull(document.getDocumentElement());
    }



    // import from a document that has all component trees in it.
    // This is a single XML file with all of the data contained in it.
    // The root element of the group is different -- e.g. componentDependencys, ...
    // and each member is a componentDependency element.
    public List<ComponentDependencyTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);

        Element rootElement = document.getDocumentElement();
        // The group root must be componentDependencys; the assertion rejects any other root before
        // a child is read.
        XmlElementReader.assertElement("componentDependencys", rootElement);

        List<ComponentDependencyTree> componentDependencyTreeList = new ArrayList<ComponentDependencyTree>();

        ComponentDependencyXmlToTree componentDependencyXmlToTree = new ComponentDependencyXmlToTree();
        // Each child element of the root becomes one tree, in document order.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            ComponentDependencyTree componentDependencyTree = componentDependencyXmlToTree.importFull(element);
            componentDependencyTreeList.add(componentDependencyTree);
        }

        return componentDependencyTreeList;
    }

    // import components that are in separate files
    private void importDirectoryElements(ComponentDependencyTree componentDependencyTree) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        // Dependencies live in this subdirectory of the model root, named like the group file's
        // root element.
        return "componentDependencys";
    }
}
