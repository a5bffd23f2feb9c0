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

/**
 * Writes trees under rootDirectory, either as one <name>.xml per tree or as a single
 * modelLoadingListeners.xml group file.
 */
public class ModelLoadingListenerXmlWriter implements ModelWriter<ModelLoadingListenerTree> {
    private final File rootDirectory;

    public ModelLoadingListenerXmlWriter( final File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ModelLoadingListenerTree> modelLoadingListenerTrees, boolean clean) {
        // Deletes the whole root directory first, including files of trees not in this collection.
        if( clean ) {
            cleanDir();
        }   // endif
        
        for( ModelLoadingListenerTree modelLoadingListenerTree : modelLoadingListenerTrees ) {
            exportAsFile( modelLoadingListenerTree );
        }
    }

    /**
     * Writes the kernel document, which for this element matches the full one.
     */
    public void exportAsDirectory(ModelLoadingListenerTree modelLoadingListenerTree, boolean clean )
	{
		if( clean ) {
			cleanDir();
		}   // endif
		
		String basename = modelLoadingListenerTree.getName();
		writeToFile( getKernelDocument( modelLoadingListenerTree ), basename, rootDirectory );
		
		exportDirectoryElements( modelLoadingListenerTree );
	}

    /**
     * Writes the provided ModelLoadingListenerTree to the appropriate XML file.  This method
     * assumes that all XML data files are placed in a single directory.  The name of the file is determined
     * by the name property of the ModelLoadingListenerTree.  Normally, clients will call <code>exportAsFile()</code>
     * many times, once for each ModelLoadingListenerTree instance.
     *
     * @param modelLoadingListenerTree
     */
    public void exportAsFile( ModelLoadingListenerTree modelLoadingListenerTree ) {
        // The name is used unchanged as the basename. Two trees with the same name therefore
        // target the same file.
        String basename = modelLoadingListenerTree.getName();
        writeToFile( getFullDocument( modelLoadingListenerTree ), basename, rootDirectory );
    }

    public void exportToStdout(ModelLoadingListenerTree modelLoadingListenerTree) {
        writeToStdout( getFullDocument( modelLoadingListenerTree ) );
    }
	
//------------------------------------
// exportAsGroupFile( modelLoadingListenerTreeList )
//------------------------------------

    public void exportAsGroupFile(List<ModelLoadingListenerTree> modelLoadingListenerTreeList) {
        // The root and every child element come from this one builder, so they share a document.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("modelLoadingListeners");

        for (ModelLoadingListenerTree modelLoadingListenerTree : modelLoadingListenerTreeList) {
            Element element = new ModelLoadingListenerTreeToXml( elementBuilder ).exportFull( modelLoadingListenerTree );
            rootElement.appendChild( element );
        }   // end for

        // The group file is always named modelLoadingListeners.xml, and its root tag is what
        // importFromGroupFile asserts. A tree with that name would target the same file.
        writeToFile( asDocument( elementBuilder, rootElement ), "modelLoadingListeners", rootDirectory );
    }


	/**
	 * Returns an XML document containing the kernel contents of the java object: ModelLoadingListenerTree.
	 *
	 * @param modelLoadingListenerTree
	 * @return
	 */
    private Document getKernelDocument(ModelLoadingListenerTree modelLoadingListenerTree )
	{
		// Each document gets its own builder.
		ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
		Element rootElement = new ModelLoadingListenerTreeToXml( elementBuilder ).exportKernel( modelLoadingListenerTree );
		
		return asDocument( elementBuilder, rootElement );
    }

    /**
     * Returns an XML document containing the full contents of the java object: ModelLoadingListenerTree.
     *
     * @param modelLoadingListenerTree
     * @return
     */
    private Document getFullDocument(ModelLoadingListenerTree modelLoadingListenerTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ModelLoadingListenerTreeToXml(elementBuilder).exportFull(modelLoadingListenerTree);

        return asDocument( elementBuilder, rootElement );
    }

    private void exportDirectoryElements( ModelLoadingListenerTree modelLoadingListenerTree )
	{
	}

//------------------------------------
// cleanDir()
//------------------------------------
    private void cleanDir()
	{
		// Removes rootDirectory itself; writeToFile recreates it on the next write.
		DirUtil.deleteDirectory( rootDirectory );
	}
	
//------------------------------------
// writeToStdout( document )
//------------------------------------

    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

//------------------------------------
// writeToFile( document, basename, dir )
//------------------------------------

    private void writeToFile(Document document, String basename, File directory) {
		// Needed after cleanDir, which removes the directory.
		DirUtil.ensureDirectoryExists( directory );

		File file = new File( directory, basename + ".xml" );
        new DocumentWriter().writeDocument(document, file);
	}

	private Document asDocument(ElementBuilder elementBuilder, Element rootElement) {
		// The root must be set on the builder before the document is taken from it.
		elementBuilder.setRootElement( rootElement );
		return elementBuilder.getDocument();
	}
}
