package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * The DataElementTreeToXml provides methods to export DataElement structures to XML.
 */
public class DataElementTreeToXml
{

    /**
     * Shared by every nested converter created below, so all exported nodes come from the same
     * builder.
     */
    private final ElementBuilder elementBuilder;

    /**
     * Defaults to "dataElement" and stays in effect for every later export until setTagName
     * changes it.
     */
    private String tagName;

    /**
     * Create a DataElementTreeToXml to convert DataElementTree to XML Elements.
     *
     * @param elementBuilder
     *        build XML Element structures
     */
    public DataElementTreeToXml(final ElementBuilder elementBuilder)
    {
        super();
        this.elementBuilder = elementBuilder;
        tagName = "dataElement";
    }

    /**
     * Create an XML Element representing the given DataElementTree data structure.
     *
     * @param dataElementTree
     *        DataElementTree data structure to be converted to an XML Element
     *
     * @return XML Element representing the given DataElementTree data structure
     */
    public Element exportFull( final DataElementTree dataElementTree )
    {
        // Containers are appended in this fixed order; each one is present even when its list is
        // empty, and each list must be non-null or the loop in its exporter throws.
        Element dataElementXml = exportDetails( dataElementTree );
        dataElementXml.appendChild( exportFields( dataElementTree.getFields() ) );
        dataElementXml.appendChild( exportFinders( dataElementTree.getFinders() ) );
        dataElementXml.appendChild( exportDataCommands( dataElementTree.getDataCommands() ) );
        dataElementXml.appendChild( exportDataProjections( dataElementTree.getDataProjections() ) );
        dataElementXml.appendChild( exportDataOptions( dataElementTree.getDataOptions() ) );
        dataElementXml.appendChild( exportDataChilds( dataElementTree.getDataChilds() ) );
        dataElementXml.appendChild( exportDataStates( dataElementTree.getDataStates() ) );
        dataElementXml.appendChild( exportDataWaterfalls( dataElementTree.getDataWaterfalls() ) );
        return dataElementXml;
    }

    /**
     * Create an XML Element representing the given DataElementTree data structure.
     *
     * @param dataElementTree
     *        DataElementTree data structure to be converted to an XML Element
     *
     * @return XML Element representing the given DataElementTree data structure
     */
    public Element exportKernel( final DataElementTree dataElementTree )
    {
        // The kernel form carries the details plus only the data options; fields, finders,
        // commands, projections, children, states and waterfalls are left out.
        Element dataElementXml = exportDetails( dataElementTree );
        dataElementXml.appendChild( exportDataOptions( dataElementTree.getDataOptions() ) );
        return dataElementXml;
    }

    /**
     * Create an XML Element representing the details of the given DataElementTree data structure excluding Fields and the
     * other references of the DataElementTree.
     *
     * @param dataElementTree
     *        DataElementTree data structure to be converted to an XML Element
     *
     * @return XML Element representing the details of the given DataElementTree data structure
     */
    public Element exportDetails( final DataElementTree dataElementTree )
    {
        // The root tag is the current tagName, so a setTagName call before this changes the root
        // of every export form.
        Element dataElementXml = elementBuilder.createDataElement( tagName, dataElementTree.getName() );

        DataElementTypeDataRefXmlWriter dataElementTypeDataRefXmlWriter = new DataElementTypeDataRefXmlWriter(
            elementBuilder );

        dataElementXml.appendChild( elementBuilder.createTextField( "packageName", dataElementTree.getPackageName() ) );
        dataElementXml.appendChild( elementBuilder.createTextField( "description", dataElementTree.getDescription() ) );
        dataElementXml.appendChild( elementBuilder.createTextField( "disabled", dataElementTree.getDisabled() ) );

        // An undefined type is written as the builder's undefined field rather than being omitted,
        // so the dataElementType child is always present.
        dataElementXml.appendChild( dataElementTypeDataRefXmlWriter.createDataRefField( "dataElementType",
            dataElementTree.getType() ) );

        return dataElementXml;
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

    /**
     * One FieldTreeToXml is built per call and reused for every field; the fields keep the list's
     * order. The other container exporters below follow the same pattern.
     */
    private Element exportFields( final List< FieldTree > fieldTreeList )
    {
        Element containerElement = elementBuilder.createElement( "fields" );

        FieldTreeToXml fieldTreeToXml = new FieldTreeToXml( elementBuilder );

        for ( FieldTree fieldTree : fieldTreeList )
        {
            containerElement.appendChild( fieldTreeToXml.exportFull( fieldTree ) );
        }

        return containerElement;
    }

    private Element exportFinders( final List< FinderTree > finderTreeList )
    {
        Element containerElement = elementBuilder.createElement( "finders" );

        FinderTreeToXml finderTreeToXml = new FinderTreeToXml( elementBuilder );

        for ( FinderTree finderTree : finderTreeList )
        {
            containerElement.appendChild( finderTreeToXml.exportFull( finderTree ) );
        }

        return containerElement;
    }

    private Element exportDataCommands( final List< DataCommandTree > dataCommandTreeList )
    {
        Element containerElement = elementBuilder.createElement( "dataCommands" );

        DataCommandTreeToXml dataCommandTreeToXml = new DataCommandTreeToXml( elementBuilder );

        for ( DataCommandTree dataCommandTree : dataCommandTreeList )
        {
            containerElement.appendChild( dataCommandTreeToXml.exportFull( dataCommandTree ) );
        }

        return containerElement;
    }

    private Element exportDataProjections( final List< DataProjectionTree > dataProjectionTreeList )
    {
        Element containerElement = elementBuilder.createElement( "dataProjections" );

        DataProjectionTreeToXml dataProjectionTreeToXml = new DataProjectionTreeToXml( elementBuilder );

        for ( DataProjectionTree dataProjectionTree : dataProjectionTreeList )
        {
            containerElement.appendChild( dataProjectionTreeToXml.exportFull( dataProjectionTree ) );
        }

        return containerElement;
    }

    private Element exportDataOptions( final List< DataOptionTree > dataOptionTreeList )
    {
        Element containerElement = elementBuilder.createElement( "dataOptions" );

        DataOptionTreeToXml dataOptionTreeToXml = new DataOptionTreeToXml( elementBuilder );

        for ( DataOptionTree dataOptionTree : dataOptionTreeList )
        {
            containerElement.appendChild( dataOptionTreeToXml.exportFull( dataOptionTree ) );
        }

        return containerElement;
    }

    private Element exportDataChilds( final List< DataChildTree > dataChildTreeList )
    {
        // The container tag is "dataChildren" even though the getter and method say "Childs".
        Element containerElement = elementBuilder.createElement( "dataChildren" );

        DataChildTreeToXml dataChildTreeToXml = new DataChildTreeToXml( elementBuilder );

        for ( DataChildTree dataChildTree : dataChildTreeList )
        {
            containerElement.appendChild( dataChildTreeToXml.exportFull( dataChildTree ) );
        }

        return containerElement;
    }

    private Element exportDataStates( final List< DataStateTree > dataStateTreeList )
    {
        Element containerElement = elementBuilder.createElement( "dataStates" );

        DataStateTreeToXml dataStateTreeToXml = new DataStateTreeToXml( elementBuilder );

        for ( DataStateTree dataStateTree : dataStateTreeList )
        {
            containerElement.appendChild( dataStateTreeToXml.exportFull( dataStateTree ) );
        }

        return containerElement;
    }

    private Element exportDataWaterfalls( final List< DataWaterfallTree > dataWaterfallTreeList )
    {
        Element containerElement = elementBuilder.createElement( "dataWaterfalls" );

        DataWaterfallTreeToXml dataWaterfallTreeToXml = new DataWaterfallTreeToXml( elementBuilder );

        for ( DataWaterfallTree dataWaterfallTree : dataWaterfallTreeList )
        {
            containerElement.appendChild( dataWaterfallTreeToXml.exportFull( dataWaterfallTree ) );
        }

        return containerElement;
    }
}
