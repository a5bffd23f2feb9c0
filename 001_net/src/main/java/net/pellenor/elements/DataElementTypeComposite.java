package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * The DataElementTypeComposite holds the id, name and description of a DataElementType.
 */
public class DataElementTypeComposite implements CompositeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    // Application Data
    private Long mId = new Long( 0 ); // Unique ID for the DataElementType
    private String mName = ""; // Name of the DateElementType
    private String mDescription = ""; // Description of the DataElementType

    /**
     * Create a DataElementTypeComposite.
     */
    public DataElementTypeComposite()
    {
        super();
    }

    /**
     * Returns the dataRef for this DataElementTypeComposite
     *
     * @return the dataRef for this DataElementTypeComposite.
     */
    @Override
    public DataRef getDataRef()
    {
        // Built fresh on each call from the current id and name, so a later setId or setName
        // changes the dataRef returned afterwards.
        return new DataRef( mId, mName, "elements", "net.pellenor.elements", "DataElementType" );
    }

    /**
     * Returns the id of this DataElementType
     *
     * @return the id of this DataElementType
     */
    public Long getId()
    {
        return mId;
    }

    /**
     * Sets the id of this DataElementType
     *
     * @param id
     *        unique ID of this DataElementType
     */
    public void setId( final Long id )
    {
        mId = id;
    }

    /**
     * Returns the name of this DataElementType
     *
     * @return the name of this DataElementType
     */
    @Override
    public String getName()
    {
        return mName;
    }

    /**
     * Sets the name of this DataElementType
     *
     * @param name
     *        name of this DataElementType
     */
    @Override
    public void setName( final String name )
    {
        mName = name;
    }

    /**
     * Returns the description of this DataElementType
     *
     * @return the description of this DataElementType
     */
    public String getDescription()
    {
        return mDescription;
    }

    /**
     * Sets the description of this DataElementType
     *
     * @param description
     *        description of this DataElementType
     */
    public void setDescription( final String description )
    {
        mDescription = description;
    }

    @Override
    public String toString()
    {
        // The id is left out when it is 0. For id 5 the result starts
        // "DataElementTypeComposite{5,'". The id must be non-null because the comparison unboxes
        // it.
        return "DataElementTypeComposite{" + ( mId != 0 ? mId + "," : "" ) + "'" + getDataRef().toString() + "'}";
    }
}
