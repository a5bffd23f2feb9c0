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

/*
 * <finder id="" name="PatientFinder">
 *   <description>Data Entity to retrieve a Patient by a Patient identifier.</description>
 *   <dataRef/>
 *   <fieldOperatorPairs>
 *       <fieldOperatorPair>
 *           <dataRef/>
 *       </fieldOperatorPair>
 *   </fieldOperatorPairs>
 *   <finderOptions>
 *       <finderOption>
 *          <dataRef/>
 *       </finderOption>
 *   </finderOptions>
 * </finder>
 * 
 */
public class FinderXmlReader implements XmlReader<FinderTree> {
    private File rootDirectory;

    /**
     * Reads every ".xml" file listed under the directory, one tree per file. rootDirectory is not
     * set here.
     */
    public List<FinderTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<FinderTree> finderTreeList = new ArrayList<>();

        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            FinderTree finderTree = importFromFile(file);
            finderTreeList.add(finderTree);
        }

        return finderTreeList;
    }

    /**
     * Imports a FinderTree model from a file in sub-directory
     *
     * @param rootFile
     */
    @Override
    public FinderTree importFromDirectory(File rootFile) throws IOException {
        FinderTree finderTree = importFromFile(rootFile);
        // Set before importDirectoryElements, which reads field-operator pairs relative to it. The
        // value stays on this reader between calls.
        this.rootDirectory = rootFile.getParentFile();

        importDirectoryElements(finderTree);

        return finderTree;
    }

    @Override
    public FinderTree importFromFile(File file) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    /**
     * Imports a FinderTree model from a file
     *
     * @param inputStream an io stream to a file
     * @return finderTree, the unmarshalled tree
     */
    @Override
    public FinderTree importFromFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        FinderXmlToTree finderXmlToTree = new FinderXmlToTree();
        return finderXmlToTree.importFull(document.getDocumentElement());
    }

    /**
     * Imports FinderTree models from a single file
     *
     * @param inputStream an io stream to a file
     * @return finderTree, the unmarshalled tree
     */
    @Override
    public List<FinderTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // The root must be finders. Each child element is read as one finder whatever its tag.
        XmlElementReader.assertElement("finders", rootElement);

        List<FinderTree> finderTreeList = new ArrayList<>();
        FinderXmlToTree finderXmlToTree = new FinderXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            FinderTree finderTree = finderXmlToTree.importFull(element);
            finderTreeList.add(finderTree);
        }

        return finderTreeList;
    }

    private void importDirectoryElements(FinderTree finderTree) throws IOException {

        FieldOperatorPairXmlReader fieldOperatorPairXmlReader = new FieldOperatorPairXmlReader();
        // Replaces any field-operator pairs read from the root file with those found in files
        // under rootDirectory.
        finderTree.setFieldOperatorPairs(ModelDirectories.importAllModels(this.rootDirectory, fieldOperatorPairXmlReader));

    }

    @Override
    public String getModelSubDirectory() {
        // Matches the root tag that importFromGroupFile requires.
        return "finders";
    }
}
