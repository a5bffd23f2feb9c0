package net.pellenor.settings;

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
 ModelWriter class for saving LayerDependencyTree objects.
 */
public class LayerDependencyXmlWriter
implements ModelWriter<LayerDependencyTree>
{

/**
 * Root directory for the model that will be written.
 */
private final File rootDirectory;

/**
 * Create an LayerDependencyXmlWriter for writing out a model.
 * @param rootDirectory Root directory for the model that will be saved.
 */
public LayerDependencyXmlWriter(File rootDirectory)
{
    // Every file is written directly into this directory; it is created on the first write if
    // absent.
    this.rootDirectory = rootDirectory;
}


/**
 Stores a set of LayerDependencyTree objects in a directory structure as a collection.
 @param layerDependencyTrees List of layerDependencys to store in a directory structure.
 @param clean If true, target directory will be scrubbed prior to the save operation.
 */
@Override
public void exportAsFiles(Collection<LayerDependencyTree> layerDependencyTrees, boolean clean)
{
    //  Clear out the directory for the type.
    if(clean)
    {
        // Deletes the whole root directory, not just this type's files, so clean=true also removes
        // anything else stored there.
        cleanDir();
    }
    
    //  Loop over all objects.
    for(LayerDependencyTree model : layerDependencyTrees)
    {
        //  Save the object to file.
        exportAsFile(model);
    }
}

/**
 Stores an LayerDependencyTree to a directory structure.
 @param layerDependencyTree LayerDependencyTree to store in a directory structure.
 @param clean If true, dir will be scrubbed first.
 */
public void exportAsDirectory(LayerDependencyTree layerDependencyTree, boolean clean)
{
    //  Clear out the directory for the type.
    if(clean)
    {
        cleanDir();
    }
    
    //  Save the root object to file.
    String basename = layerDependencyTree.getName();
    // The file name comes from the tree name, so two trees with the same name write the same file
    // and the last one wins.
    writeToFile(getKernelDocument(layerDependencyTree), basename, rootDirectory);
    
    //  Export any DataRef references or child objects as subordinate files.
    exportDirectoryElements (layerDependencyTree);
}

/**
 Stores an LayerDependencyTree to a directory structure as a single file.
 @param layerDependencyTree LayerDependencyTree to store in a directory structure.
 */
public void exportAsFile(LayerDependencyTree layerDependencyTree)
{
    // Same naming rule as exportAsDirectory: trees with equal names overwrite each other's file.
    String basename = layerDependencyTree.getName();
    writeToFile(getFullDocument(layerDependencyTree), basename, rootDirectory);
}


/**
 Exports a single LayerDependencyTree object to stdout.
 @param layerDependencyTree LayerDependencyTree to write out.
 */
public void exportToStdout(LayerDependencyTree layerDependencyTree)
{
    writeToStdout(getFullDocument(layerDependencyTree));
}

/**
 Exports a list of LayerDependencyTree objects to a single XML group file.
 @param layerList LayerDependencyTree objects to store in the group file.
 */
public void exportAsGroupFile(List<LayerDependencyTree> layerList)
{
    //  Create a document with a base element for the collection.
    ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
    // This root tag must stay "layerDependencys"; LayerDependencyXmlReader.importFromGroupFile
    // checks for it.
    Element rootElement = elementBuilder.createElement("layerDependencys");
    
    //  Add an element for each object, without entity extensions.
    for(LayerDependencyTree tree : layerList)
    {
        // Each element is built with the same builder as rootElement, because DOM only lets a node
        // be appended to a parent in the same document.
        LayerDependencyTreeToXml toElement = new LayerDependencyTreeToXml(elementBuilder);
        Element singleRootElement = toElement.exportFull(tree);
        rootElement.appendChild(singleRootElement);
    }
    
    //  Write the root element to file.
    Document document = asDocument(elementBuilder, rootElement);
    // The group file is always "layerDependencys.xml". A tree with that name written by
    // exportAsFile would share the same file.
    writeToFile(document, "layerDependencys", rootDirectory);
}


/**
 Generates a document with only kernel data for the given LayerDependencyTree.
 @param layerDependencyTree
 @return 
 */
private Document getKernelDocument(LayerDependencyTree layerDependencyTree)
{
    //  Write out the LayerDependencyTree to a document.
    ElementBuilder builder = ElementBuilder.createElementBuilder();
    LayerDependencyTreeToXml writer = new LayerDependencyTreeToXml(builder);
    Element element = writer.exportKernel(layerDependencyTree);
    // The kernel element becomes the root of the builder's document.
    return asDocument(builder, element);
}


/**
 Generates a document with ALL data for the given LayerDependencyTree.
 @param layerDependencyTree
 @return 
 */
private Document getFullDocument(LayerDependencyTree layerDependencyTree)
{
    //  Write out the LayerDependencyTree to a document.
    ElementBuilder builder = ElementBuilder.createElementBuilder();
    LayerDependencyTreeToXml writer = new LayerDependencyTreeToXml(builder);
    Element element = writer.exportFull(layerDependencyTree);
    // The full element becomes the root of the builder's document.
    return asDocument(builder, element);
}


/**
 Writes DataRef references and subordinate objects to disk.
 @param layerDependencyTree
 */
private void exportDirectoryElements (LayerDependencyTree layerDependencyTree)
{
}


/**
 Cleans out a directory on disk.
 */
private void cleanDir()
{
    // Removes rootDirectory itself; writeToFile creates it again on the next write.
    DirUtil.deleteDirectory(rootDirectory);
}


//-----------------------------------------------------------------
//  Output routines.
//-----------------------------------------------------------------

/**
 Writes a document to stdout.
 @param document
 */
private void writeToStdout(Document document)
{
    DocumentWriter writer = new DocumentWriter();
    writer.writeDocument(document, System.out);    
}


/**
 Writes a document to disk as an XML file.
 Filename will be "BASENAME.xml" in the given directory.
 @param document Xml Document to write out.
 @param basename Base name of the file to write.
 @param directory Directory to receive file.
 */
private void writeToFile(Document document, String basename, File directory)
{
    //  Ensure target directory exists.
    DirUtil.ensureDirectoryExists(directory);
    //  Compute full target path.
    File file = new File(directory, basename + ".xml");
    //  Write out document.
    DocumentWriter writer = new DocumentWriter();
    // For example, basename "core" in directory "models" gives the file models/core.xml, replacing
    // any existing file of that name.
    writer.writeDocument(document, file);
}

/**
 Converts an Element to a full XML document.
 @param elementBuilder Builder for the XML document.
 @param element Root element for the document.
 @return Complete document based on element.
 */
private Document asDocument(ElementBuilder elementBuilder, Element element)
{
    // The root is set first so that the document fetched next has this element as its root.
    elementBuilder.setRootElement(element);
    
    //  Convert the element builder's document to a physical document.
    return elementBuilder.getDocument();
}


}
