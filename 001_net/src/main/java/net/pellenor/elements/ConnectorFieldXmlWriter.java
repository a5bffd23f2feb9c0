/*
 * Writes ConnectorFieldTree objects to XML files under a fixed root directory: either one file per
 * tree, named after the tree, or all of them in a single connectorFields.xml group file. Each
 * document is built with a fresh ElementBuilder and converted by ConnectorFieldTreeToXml.
 * asDocument then makes the exported element the document root before DocumentWriter serialises
 * it. Passing clean removes the root directory first, and writeToFile ensures it exists before
 * every write.
 */
package net.pellenor.elements;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConnectorFieldXmlWriter implements ModelWriter<ConnectorFieldTree>{
    private final File rootDirectory;

    
    public ConnectorFieldXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Export a bunch of root ConnectorFields as separate files in the root directory
     * Note: does not export child files
     * @param clean: wipe out existing directory before writing
     */
    @Override
    public void exportAsFiles(Collection<ConnectorFieldTree> connectorFieldTrees, boolean clean) {
        if(clean) cleanDir();
        // Trees are written in iteration order, so two trees with the same name map to the same
        // file and the later one overwrites the earlier.
        for (ConnectorFieldTree connectorFieldTree : connectorFieldTrees) {
            exportAsFile(connectorFieldTree);
        }
    }
    
    /**
     * Export one root ConnectorField as separate files in the directory
     * Note: does not export child files
     */
    public void exportAsDirectory(ConnectorFieldTree connectorFieldTree, boolean clean) {
        if(clean) cleanDir();
        String basename = connectorFieldTree.getName();
        // Writes the kernel document, which ConnectorFieldTreeToXml builds identically to the full
        // one.
        writeToFile(getKernelDocument(connectorFieldTree), basename, rootDirectory);
        exportDirectoryElements(connectorFieldTree);
    }
    
    public void exportAsFile(ConnectorFieldTree connectorFieldTree){
        // A null name yields a file called null.xml, because string concatenation turns null into
        // that text.
        String basename = connectorFieldTree.getName(); 
        writeToFile(getFullDocument(connectorFieldTree), basename, rootDirectory);
    }

    public void exportToStdout(ConnectorFieldTree connectorFieldTree) {
        writeToStdout(getFullDocument(connectorFieldTree));
    }
    
    public void exportAsGroupFile(List<ConnectorFieldTree> connectorFieldTreeList) {
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

		// The root tag matches what ConnectorFieldXmlReader.importFromGroupFile checks for, and
		// every tree is converted with the same builder, so all elements share one document.
		Element rootElement = elementBuilder.createElement("connectorFields");
		for (ConnectorFieldTree connectorFieldTree : connectorFieldTreeList) {
	    	Element element = new ConnectorFieldTreeToXml(elementBuilder).exportFull(connectorFieldTree);
	    	rootElement.appendChild(element);
		}
		
        writeToFile(asDocument(elementBuilder, rootElement), "connectorFields", rootDirectory);
	}

    private Document getKernelDocument(ConnectorFieldTree connectorFieldTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    	Element rootElement = new ConnectorFieldTreeToXml(elementBuilder).exportKernel(connectorFieldTree);
        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ConnectorFieldTree connectorFieldTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    	Element rootElement = new ConnectorFieldTreeToXml(elementBuilder).exportFull(connectorFieldTree);
        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ConnectorFieldTree connectorFieldTree) {
    }

	private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
	}

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out); 
    }

    private void writeToFile(Document document, String basename, File directory) {
         // Called before every write, so a missing root directory, for instance after cleanDir,
         // does not stop the file from being created.
         DirUtil.ensureDirectoryExists(directory);
         File file = new File(directory,
                basename + ".xml");
         
         new DocumentWriter().writeDocument(document, file);
    }
    
    private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
        // Installs the exported element as the root of the builder's document before that document
        // is handed on.
        elementBuilder.setRootElement(rootElement);
        return elementBuilder.getDocument();
    }
}
