/*
 * Reads ModelResourceTree objects from XML in three layouts: one file per resource, a whole
 * directory of such files, or a group file whose modelResources root holds one element per
 * resource. Each path parses a DOM document with DocumentReader and hands each resource element to
 * a ModelResourceXmlToTree built without a parent. Imported trees therefore carry the empty
 * expansion resource.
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
 * Reads ModelResourceTree objects from Xml.
 *
 */
public class ModelResourceXmlReader implements XmlReader<ModelResourceTree> {

	private File rootDirectory;


	public List<ModelResourceTree> importAllFromDirectory(File srcDir) throws IOException {
		
		List<ModelResourceTree> modelResourceTreeList = new ArrayList<>();

		// Each .xml file found becomes one tree, in the order getElementFiles returns them; a file
		// that fails to read or parse stops the whole import, since nothing here catches the
		// failure.
		for (File file : ModelDirectories.getElementFiles(srcDir, ".xml")) {
			ModelResourceTree modelResourceTree = importFromFile(file);
			modelResourceTreeList.add(modelResourceTree);
		}
		return modelResourceTreeList; 
	}


	@Override
	public ModelResourceTree importFromDirectory(File rootFile) throws IOException {
		ModelResourceTree modelResourceTree = importFromFile(rootFile);
        // The directory is taken from the root file and is set only after that file has been read
        // successfully.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(modelResourceTree);
		return modelResourceTree;
	}

	@Override
	public ModelResourceTree importFromFile(File file) throws IOException {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream inputStream = new FileInputStream(file)){
			return importFromFile(inputStream);
		}
	}


	@Override
	public ModelResourceTree importFromFile(InputStream inputStream) {
		DocumentReader documentReader = new DocumentReader();
		Document doc = documentReader.readDocument(inputStream);
        ModelResourceXmlToTree modelResourceXmlToTree = new ModelResourceXmlToTree();
		return modelResourceXmlToTree.importFull(doc.getDocumentElement());
	}


	@Override
	public List<ModelResourceTree> importFromGroupFile(InputStream inputStream) {
		DocumentReader documentReader = new DocumentReader();
		Document doc = documentReader.readDocument(inputStream);
		Element rootElement = doc.getDocumentElement();
        // The root element must be modelResources, the name exportAsGroupFile writes. Each child
        // element, whatever its tag, is imported as one resource.
        XmlElementReader.assertElement("modelResources", rootElement);

		List<ModelResourceTree> modelResourceTreeList = new ArrayList<>();
        ModelResourceXmlToTree modelResourceXmlToTree = new ModelResourceXmlToTree();
		for (Element modelResourceXmlElement : XmlElementReader.getChildElements(rootElement)) {
            ModelResourceTree modelResourceTree = modelResourceXmlToTree.importFull(modelResourceXmlElement);
			modelResourceTreeList.add(modelResourceTree);
		}
		return modelResourceTreeList;
	}

    private void importDirectoryElements(ModelResourceTree modelResourceTree) throws IOException {

    }

    @Override
    public String getModelSubDirectory() {
        return "modelResources";
    }


}
