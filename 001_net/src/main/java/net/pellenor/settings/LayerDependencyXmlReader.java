package net.pellenor.settings;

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
 XmlReader class for loading LayerDependencyTree objects.
 */
public class LayerDependencyXmlReader
implements XmlReader<LayerDependencyTree>
{

/**
 * Name of model subdirectory under the root model directory for this object type.
 */
private final static String modelSubDir = "layerDependencys";


/**
 * Root directory where document loaded by this class is located.
 */
private File rootDirectory;

//----------------------------------------------------------------------
//
//  Database reading
//
//----------------------------------------------------------------------

/**
 Retrieves all layerDependencys from an existing directory structure.
 @param rootDirectory Root directory of the model, i.e. based on model xml repository structure, 
                             but containing no layerDependencys at root-level.
 @return List of all layerDependencys in the directory.
 @throws java.io.IOException In case of file reading error.
 */
public List<LayerDependencyTree> importAllFromDirectory(File rootDirectory)
throws IOException
{
    // Files are imported one at a time in the order ModelDirectories returns them. An IOException
    // from any file ends the whole import, and no partial list is returned.
    List<LayerDependencyTree> layerDependencys = new ArrayList<>();

    //  Read in each file.
    for(File file : ModelDirectories.getElementFiles(rootDirectory, ".xml"))
    {
        // Each file is parsed as a single-object document, never as a group file.
        LayerDependencyTree layerDependencyTree = importFromFile(file);
        layerDependencys.add(layerDependencyTree);
    }
    
    return layerDependencys;
}


/**
 * Reads in a LayerDependencyTree and children trees from a file.
 * 
 * @param rootFile Root XML document of the hierarchy define by type Class<LayerDependencyTree>
 * @return Populated LayerDependencyTree object.
 * @throws IOException 
 */
@Override
public LayerDependencyTree importFromDirectory(File rootFile)
throws IOException
{
    //  Read in model object (and all children trees) from file.
    LayerDependencyTree tree = importFromFile(rootFile);
    
    //  Read any entity extension files in the directory.
    File rootDir = rootFile.getParentFile();
    // Holds the directory of the most recent root file read; each call overwrites it, so one
    // reader instance only remembers the last directory.
    rootDirectory = rootDir;
    importDirectoryElements(tree);
    
    
    return tree;
}

/**
 * Reads in a LayerDependencyTree and children trees from a file.
 * @param  file The file containing an XML document.
 * @return populated LayerDependencyTree object.
 */
@Override
public LayerDependencyTree importFromFile(File file)
throws IOException
{
    // Try-with-resources closes the file stream even when parsing throws.
    try(FileInputStream fis = new FileInputStream(file))
    {
        return importFromFile(fis);
    }
}


/**
 Root method for reading an LayerDependencyTree tree from an XML stream.
 @param   inputStream Stream containing an XML document.
 @return  An LayerDependencyTree and all children trees.
 */
@Override
public LayerDependencyTree importFromFile(InputStream inputStream)
{
    //  Open the file and parse it.
    DocumentReader reader = new DocumentReader();
    Document document = reader.readDocument(inputStream);
    
    //  Import an LayerDependencyTree tree from the document.
    LayerDependencyXmlToTree transformer = new LayerDependencyXmlToTree();
    // Only the document's root element is converted. Unlike the group reader, its tag name is not
    // checked.
    return transformer.importFull(document.getDocumentElement());
}


/**
 Reads a list of LayerDependencyTree trees from a single XML group document.
 @param   inputStream Stream containing an XML group document.
 @return  List of LayerDependencyTree objects read from the document.
 */
@Override
public List<LayerDependencyTree> importFromGroupFile(InputStream inputStream)
{
    //  Open the file and parse it.
    DocumentReader reader = new DocumentReader();
    Document document = reader.readDocument(inputStream);
    
     //  Make sure the document root element is the class name plural and contains children.
    Element root = document.getDocumentElement();
    // The root tag must be "layerDependencys", matching the root element that
    // LayerDependencyXmlWriter.exportAsGroupFile writes.
    XmlElementReader.assertElement("layerDependencys", root);
    
    //  Result list.
    List<LayerDependencyTree> layerDependencyList = new ArrayList<>();
    
    //  Import an LayerDependencyTree tree from the document.  Only top-level objects will be read; no DataRef files.
    LayerDependencyXmlToTree transformer = new LayerDependencyXmlToTree();
    // Every child element is read as one object whatever its tag name; a root with no children
    // yields an empty list.
    for(Element layerDependencyElement : XmlElementReader.getChildElements(root))
    {
        // One transformer serves all children; its only state is the empty parent DataRef, so
        // reuse does not leak data between elements.
        LayerDependencyTree tree = transformer.importFull(layerDependencyElement);
        
        //  Add it to the list.
        layerDependencyList.add(tree);
    }
    
    
    return layerDependencyList;
}


//----------------------------------------------------------------------
//
//  Utility Methods
//
//----------------------------------------------------------------------


/**
 * Examines an existing directory to import any ancillary subordinates files, such as DataRef folders or nested classification entities.
 * @param tree The LayerDependencyTree that has just been loaded.
 * @throws IOException 
 */
private void importDirectoryElements (LayerDependencyTree tree)
throws IOException
{
}


/**
 * Name of model subdirectory under the root model directory for this object type.
 * 
 * @return String containing name of the model subdirectory.
 */
@Override
public String getModelSubDirectory()
{
    return modelSubDir;
}

}
