package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 Class to transform a LayerDependencyTree object into an XML stream.
 */


public class LayerDependencyTreeToXml
{

/**
 * Element builder stores partial XML trees while they are being created.
 */
private final ElementBuilder elementBuilder;

/**
 * Tag name for the root-level XML element for the transformed tree.
 */
private String tagName;


/**
 * Creates a transformer for writing a LayerDependencyTree object to XML.
 *
 * @param elementBuilder An element builder that will create the XML elements being transformed.
 */
public LayerDependencyTreeToXml(ElementBuilder elementBuilder)
{
    this.elementBuilder = elementBuilder;
    // Default root tag. It is read on every exportDetails call, so setTagName affects only exports
    // made after it.
    this.tagName = "layerDependency";
}


/**
 Creates a full representation of a LayerDependencyTree.
 @param tree LayerDependencyTree to be represented.
 @return The constructed XML element.
 */
public Element exportFull(LayerDependencyTree tree)
{
    Element element = exportDetails(tree);
    
    return element;
}

/**
 Creates a kernel representation of a LayerDependencyTree, with no child trees.
 @param tree LayerDependencyTree to be represented, includes no children trees.
 @return The constructed XML element.
 */
public Element exportKernel(LayerDependencyTree tree)
{
    Element element = exportDetails(tree);
    
    return element;
}

/**
 Creates an XML representation for the given tree, with no children.
 @param tree LayerDependencyTree to be represented as an XML element, without child trees.  Any links to other objects are made via DataRef objects.
 @return The transformed XML element.
 */
public Element exportDetails(LayerDependencyTree tree)
{
    // The tree's name becomes the data of the root element, which uses whatever tag name is
    // current.
    Element element = elementBuilder.createDataElement(tagName, tree.getName());

    LibraryDataRefXmlWriter libraryDataRefXmlWriter = new LibraryDataRefXmlWriter(this.elementBuilder);
    // The library link is written as a DataRef field named "library", the same tag
    // LayerDependencyXmlToTree reads back into the tree.
    element.appendChild(libraryDataRefXmlWriter.createDataRefField("library", tree.getLibrary()));
    return element;
}


//-----------------------------------------------------------------
//    Accessors
//-----------------------------------------------------------------

/**
 Alters the tag name used for the root-level element of the transformed tree.  Defaults to "layerDependency".
 @param tagName Name to use for tag of the root-level XML element of the tree.
 */
public void setTagName(String tagName)
{
    // The value is not checked; a null or empty name goes straight to the element builder on the
    // next export.
    this.tagName = tagName;
    
}

}
