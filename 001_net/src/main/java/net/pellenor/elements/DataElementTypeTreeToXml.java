package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * The DataElementTypeTreeToXml provides methods to export DataElementType trees to XML.
 */
public class DataElementTypeTreeToXml
{
    private final ElementBuilder elementBuilder;

    /**
     * Defaults to "dataElementType" and applies to every export after a setTagName call changes
     * it.
     */
    private String tagName;

    /**
     * Create a DataElementTypeTreeToXml to convert DataElementTypeTree contents to XML.
     *
     * @param elementBuilder
     *        for XML generation
     */
    public DataElementTypeTreeToXml( final ElementBuilder elementBuilder )
    {
        this.elementBuilder = elementBuilder;
        tagName = "dataElementType";
    }

    /**
     * Create a full XML Element corresponding to the provided DataElementTypeTree structure.
     *
     * @param dataElementTypeTree
     *        DataElementTypeTree structure to serialise as an XML Element
     *
     * @return full XML Element corresponding to the provided DataElementTypeTree structure
     */
    public Element exportFull( final DataElementTypeTree dataElementTypeTree )
    {
        // The full form equals the details, because a DataElementType has no references to add.
        return exportDetails( dataElementTypeTree );
    }

    /**
     * Create a basic XML Element corresponding to the provided DataElementTypeTree without references.
     *
     * @param dataElementTypeTree
     *        DataElementTypeTree structure to serialise as an XML Element
     *
     * @return basic XML Element corresponding to the provided DataElementTypeTree structure without references
     */
    public Element exportKernel( final DataElementTypeTree dataElementTypeTree )
    {
        // Identical to exportFull for the same reason: there is nothing beyond the details.
        return exportDetails( dataElementTypeTree );
    }

    /**
     * Create an XML Element representing the details of the given DataElementTypeTree data structure excluding references
     * of the DataElementTypeTree.
     *
     * @param dataElementTypeTree
     *        DataElementTypeTree data model to be converted to an XML Element
     *
     * @return XML Element representing the details of the given DataElementTypeTree data structure
     */
    public Element exportDetails( final DataElementTypeTree dataElementTypeTree )
    {
        // The name comes from the builder's data element; description is the only other field
        // written.
        Element dataElementTypeXml = elementBuilder.createDataElement( tagName, dataElementTypeTree.getName() );

        dataElementTypeXml.appendChild( elementBuilder.createTextField( "description",
            dataElementTypeTree.getDescription() ) );

        return dataElementTypeXml;
    }

    /**
     * Set the root element tagname for the subsequent exports.
     *
     * @param tagName
     *        name of the XML Element representing the root element
     */
    public void setTagName( final String tagName )
    {
        this.tagName = tagName;
    }
}
