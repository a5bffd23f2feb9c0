/*
 * Reads option trees from XML, either one file per option, all element files under a directory, or
 * a group file whose applicationInstanceOptions root holds many entries. Each path parses with
 * DocumentReader and delegates every relevant element to
 * ApplicationInstanceOptionXmlToTree.importFull, which resolves the type reference and value.
 * importFromDirectory reads the root file first, then stores its parent as rootDirectory and calls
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

public class ApplicationInstanceOptionXmlReader implements XmlReader<ApplicationInstanceOptionTree> {
    /**
     * Set only by importFromDirectory from the root file's parent; it remains null for the other
     * import methods.
     */
    private File rootDirectory;

    public List<ApplicationInstanceOptionTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<ApplicationInstanceOptionTree> applicationInstanceOptionTreeList = new ArrayList<>();
        // Files come from ModelDirectories.getElementFiles with the .xml suffix. The first file
        // that throws IOException aborts the whole import.
        for( File file : ModelDirectories.getElementFiles(rootDirectory, ".xml") ) {
            ApplicationInstanceOptionTree applicationInstanceOptionTree = importFromFile(file);
            applicationInstanceOptionTreeList.add(applicationInstanceOptionTree);
        }
        return applicationInstanceOptionTreeList;
    }

    public ApplicationInstanceOptionTree importFromDirectory(File rootFile) throws IOException {
        ApplicationInstanceOptionTree applicationInstanceOptionTree = importFromFile(rootFile);
        // Set after the root file parses, so a failed read leaves the previous value untouched.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(applicationInstanceOptionTree);
        return applicationInstanceOptionTree;
    }

    public ApplicationInstanceOptionTree importFromFile(File file) throws IOException {
        // The stream is closed by try-with-resources on both normal return and exception.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    public ApplicationInstanceOptionTree importFromFile(InputStream inputStream)  {
        DocumentReader documentReader = new DocumentReader();
        Document applicationInstanceOptionDocument = documentReader.readDocument(inputStream);

        ApplicationInstanceOptionXmlToTree xmlToTree = new ApplicationInstanceOptionXmlToTree();
        return xmlToTree.importFull(applicationInstanceOptionDocument.getDocumentElement());
    }

    public List<ApplicationInstanceOptionTree> importFromGroupFile(InputStream inputStream)  {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument(inputStream);

        Element applicationInstanceOptionsXml = document.getDocumentElement();
        // The root is checked to be named applicationInstanceOptions first. Its child elements are
        // then parsed as options without checking their tags.
        XmlElementReader.assertElement("applicationInstanceOptions", applicationInstanceOptionsXml);

        List<ApplicationInstanceOptionTree> applicationInstanceOptionTreeList = new ArrayList<>();
        // A single converter is reused for every child, since importFull returns a new tree per
        // call.
        ApplicationInstanceOptionXmlToTree xmlToTree = new ApplicationInstanceOptionXmlToTree();
        for( Element applicationInstanceOptionXml : XmlElementReader.getChildElements(applicationInstanceOptionsXml) ) {
            ApplicationInstanceOptionTree applicationInstanceOptionTree = xmlToTree.importFull(applicationInstanceOptionXml);
            applicationInstanceOptionTreeList.add(applicationInstanceOptionTree);
        }
        return applicationInstanceOptionTreeList;
    }

    private void importDirectoryElements(ApplicationInstanceOptionTree applicationInstanceOptionTree) throws IOException{
    }

    public String getModelSubDirectory() {
        // Same name as the group root tag and the group file base name used by the writer.
        return "applicationInstanceOptions";
    }
}
