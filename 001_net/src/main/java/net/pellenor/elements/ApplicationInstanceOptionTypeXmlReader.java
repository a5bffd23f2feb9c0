/*
 * Reads option-type trees from XML in three shapes: one file per tree, every element file under a
 * directory, or a single group file whose root wraps many entries. Each path parses the input with
 * DocumentReader and passes the relevant elements to
 * ApplicationInstanceOptionTypeXmlToTree.importFull, so field mapping lives in one place.
 * importFromDirectory also records the root file's parent as rootDirectory before calling
 * importDirectoryElements.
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

public class ApplicationInstanceOptionTypeXmlReader implements XmlReader<ApplicationInstanceOptionTypeTree> {
    /**
     * Set only by importFromDirectory, from the root file's parent; it stays null after the other
     * import paths.
     */
    private File rootDirectory;

    public List<ApplicationInstanceOptionTypeTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ApplicationInstanceOptionTypeTree> applicationInstanceOptionTypeTreeList = new ArrayList<>();
        // Files come from ModelDirectories.getElementFiles with the .xml suffix. An IOException
        // from any file ends the loop and propagates, so no partial list is returned.
        for( File file : ModelDirectories.getElementFiles(rootDirectory, ".xml") ) {
            ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree = importFromFile(file);
            applicationInstanceOptionTypeTreeList.add(applicationInstanceOptionTypeTree);
        }
        return applicationInstanceOptionTypeTreeList;
    }

    public ApplicationInstanceOptionTypeTree importFromDirectory(File rootFile) throws IOException {
        ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree = importFromFile(rootFile);
        // Assigned after the root file has been read, so it is in place before
        // importDirectoryElements runs.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(applicationInstanceOptionTypeTree);
        return applicationInstanceOptionTypeTree;
    }

    public ApplicationInstanceOptionTypeTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream whether parsing returns or throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    public ApplicationInstanceOptionTypeTree importFromFile(InputStream inputStream)  {
        DocumentReader documentReader = new DocumentReader();
        Document applicationInstanceOptionTypeDocument = documentReader.readDocument(inputStream);

        ApplicationInstanceOptionTypeXmlToTree xmlToTree = new ApplicationInstanceOptionTypeXmlToTree();
        return xmlToTree.importFull(applicationInstanceOptionTypeDocument.getDocumentElement());
    }

    public List<ApplicationInstanceOptionTypeTree> importFromGroupFile(InputStream inputStream)  {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);

        Element applicationInstanceOptionTypesXml = document.getDocumentElement();
        // The root must be named applicationInstanceOptionTypes before any child is read. No tag
        // check is made on the children, so each child element is parsed as one option type.
        XmlElementReader.assertElement("applicationInstanceOptionTypes", applicationInstanceOptionTypesXml);

        List<ApplicationInstanceOptionTypeTree> applicationInstanceOptionTypeTreeList = new ArrayList<>();
        // One converter serves every child, since importFull builds a new tree on each call.
        ApplicationInstanceOptionTypeXmlToTree xmlToTree = new ApplicationInstanceOptionTypeXmlToTree();
        for( Element applicationInstanceOptionTypeXml : XmlElementReader.getChildElements(applicationInstanceOptionTypesXml) ) {
            ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree = xmlToTree.importFull(applicationInstanceOptionTypeXml);
            applicationInstanceOptionTypeTreeList.add(applicationInstanceOptionTypeTree);
        }
        return applicationInstanceOptionTypeTreeList;
    }

    private void importDirectoryElements(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree) throws IOException{
    }

    /**
     * Matches the root tag that importFromGroupFile asserts and the group file name the writer
     * uses.
     */
    public String getModelSubDirectory() {
        return "applicationInstanceOptionTypes";
    }
}
