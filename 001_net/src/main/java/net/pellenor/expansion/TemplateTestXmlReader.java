/*
 * Reads TemplateTest trees from XML in three layouts: one file per element found under a
 * directory, a single file, or a group file whose templateTests root holds one child per test.
 * Each path parses the document with DocumentReader and passes elements to a TemplateTestXmlToTree
 * built without a parent, so the trees it returns carry EMPTY_DATA_REF as their
 * ExpanderFeatureTest reference. getModelSubDirectory reports templateTests as the subdirectory
 * for this type.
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

public class TemplateTestXmlReader implements XmlReader<TemplateTestTree> {

    /**
     * Set only by importFromDirectory, to the parent directory of the file it read.
     */
    private File rootDirectory;

    public List<TemplateTestTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<TemplateTestTree> templateTestTreeList = new ArrayList<>();
        // Files are read in the order ModelDirectories.getElementFiles returns them; an
        // IOException from any file ends the whole import.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            TemplateTestTree templateTestTree = importFromFile(file);
            templateTestTreeList.add(templateTestTree);
        }
        return templateTestTreeList;
    }
    
    public TemplateTestTree importFromDirectory(File rootFile) throws IOException {
        TemplateTestTree templateTestTree = importFromFile(rootFile);
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(templateTestTree);
        return templateTestTree;
    }
    
    public TemplateTestTree importFromFile(File file) throws IOException {
        // try-with-resources closes the stream whether parsing succeeds or throws.
        try(FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }
    
	public TemplateTestTree importFromFile(InputStream inputStream) {
		Document document = new DocumentReader().readDocument(inputStream);
		TemplateTestXmlToTree templateTestXmlToTree = new TemplateTestXmlToTree();
		// The document's root element is parsed as the templateTest element itself; its tag name
		// is not checked here.
		return templateTestXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<TemplateTestTree> importFromGroupFile(InputStream inputStream) {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();
        // The root must be templateTests; below it, every child element is parsed as one test
        // whatever its tag.
        XmlElementReader.assertElement("templateTests", rootElement);
        List<TemplateTestTree> templateTestTreeList = new ArrayList<>();
        TemplateTestXmlToTree templateTestXmlToTree = new TemplateTestXmlToTree();
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            TemplateTestTree templateTestTree = templateTestXmlToTree.importFull(element);
            templateTestTreeList.add(templateTestTree);
        }
        return templateTestTreeList;
    }

	private void importDirectoryElements(TemplateTestTree templateTestTree) throws IOException {
	}

    @Override
    public String getModelSubDirectory() {
        return "templateTests";
    }

}
