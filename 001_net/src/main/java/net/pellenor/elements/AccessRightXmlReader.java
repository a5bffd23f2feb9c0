/*
 * Reads access-right XML into AccessRightTree objects from single files, streams, whole
 * directories of element files, or group files. A group file has an "accessRights" root, and each
 * child element becomes one tree. Every path parses through DocumentReader into a DOM and hands
 * elements to a parameterless AccessRightXmlToTree. importFromDirectory also records the imported
 * file's parent directory and then runs a directory-element step that does nothing.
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

public class AccessRightXmlReader implements XmlReader<AccessRightTree> {
    /**
     * Set only by importFromDirectory, to the parent directory of the file it imported.
     */
    private File rootDirectory;

    /**
     * Imports one tree per file returned by getElementFiles for ".xml", in that order. An
     * IOException from any file aborts the whole call, and no partial list is returned.
     */
    public List<AccessRightTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<AccessRightTree> accessRightTreeList = new ArrayList<AccessRightTree>();
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            AccessRightTree accessRightTree = importFromFile(file);
            accessRightTreeList.add(accessRightTree);
        }
        return accessRightTreeList;
    }

    @Override
    public AccessRightTree importFromDirectory(File rootFile) throws IOException {
        AccessRightTree accessRightTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(accessRightTree);
        return accessRightTree;
    }

    @Override
    public AccessRightTree importFromFile(File file) throws IOException {
        // The try-with-resources block closes the file stream even if parsing throws.
        try (InputStream stream = new FileInputStream(file)) {
            return importFromFile(stream);
        }
    }

    /**
     * This overload does not close the stream. The caller that opened it stays responsible for it.
     */
    @Override
    public AccessRightTree importFromFile(InputStream inputStream) {
        // generate DOM
        Document document = new DocumentReader().readDocument(inputStream);
        AccessRightXmlToTree accessRightXmlToTree = new AccessRightXmlToTree();
        return accessRightXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<AccessRightTree> importFromGroupFile(InputStream inputStream) {
        // generate DOM
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // Checks that the root is "accessRights" before any child is read.
        XmlElementReader.assertElement("accessRights", rootElement);

        List<AccessRightTree> accessRightTreeList = new ArrayList<AccessRightTree>();
        AccessRightXmlToTree accessRightXmlToTree = new AccessRightXmlToTree();
        // Each child element is imported, whatever its tag, in document order.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            AccessRightTree accessRightTree = accessRightXmlToTree.importFull(element);
            accessRightTreeList.add(accessRightTree);
        }
        return accessRightTreeList;
    }

    private void importDirectoryElements(AccessRightTree accessRightTree) throws IOException {
        // nothing to do here
    }

    @Override
    public String getModelSubDirectory() {
        return "accessRights";
    }
}
