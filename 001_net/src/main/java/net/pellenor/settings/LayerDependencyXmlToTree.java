package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Converts a layerDependency XML element back into a LayerDependencyTree, the reverse of
 * LayerDependencyTreeToXml.
 */
public class LayerDependencyXmlToTree
{

/**
 * DataRef of the parent entity, if any.
 */
private final DataRef parentDataRef;


/**
 * Creates an LayerDependencyXmlToTree for top-level conversion of an Xml element to a tree.  There is no parent DataRef.
 */
public LayerDependencyXmlToTree()
{
    // The empty DataRef marks a top-level object that has no parent.
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
}


/**
 Creates an LayerDependencyXmlToTree for reading in a child object of a parent entity.
 */
public LayerDependencyXmlToTree(DataRef parentDataRef)
{
    this.parentDataRef = parentDataRef;
}



/**
 Creates an in-memory representation of an LayerDependencyTree object from an XML element.
 @param element XML element representing the object.
 @return The constructed tree.
 */
public LayerDependencyTree importFull(Element element)
{
    LayerDependencyTree tree = new LayerDependencyTree();
    
    //  Get the Name from the attribute.
    String name = element.getAttribute("name");
    // DOM returns an empty string for a missing attribute, so the name set here is never null.
    tree.setName(name);
    
    //  Create the reference reader classes.
    LibraryDataRefXmlReader libraryReader = new LibraryDataRefXmlReader();
    
    //  Loop through all of the element's children.
    for(Element childElement : XmlElementReader.getChildElements(element))
    {
        String tagName = childElement.getTagName();
        // Unrecognised child tags are ignored. If "library" appears more than once, the last one
        // wins.
        switch(tagName)
        {
        case "library":
            tree.setLibrary(libraryReader.parseDataRef(childElement));
            break;
        }
    }
            
    return tree;
}


}
