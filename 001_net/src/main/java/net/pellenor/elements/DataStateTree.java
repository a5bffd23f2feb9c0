/*
 * Holds a DataState as read from its source: an id, a name and a reference to its data element.
 * The defaults are 0, an empty name and a blank DataRef.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataStateTree implements TreeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private DataRef mDataElement;

    public DataStateTree()
    {
        this.mId = new Long(0);
        this.mName = "";
        this.mDataElement = new DataRef();
    }

    @Override
    public DataStateDataRef getDataRef()
    {
        // A new reference is built from the current fields on every call, so it reflects later
        // setter calls.
        return new DataStateDataRef(this.mId, this.mName, this.mDataElement);
    }

    public Long getId()
    {
        return mId;
    }

    public void setId(Long mId)
    {
        this.mId = mId;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String mName)
    {
        this.mName = mName;
    }

    public DataRef getDataElement()
    {
        return mDataElement;
    }

    public void setDataElement(DataRef mDataElement)
    {
        this.mDataElement = mDataElement;
    }

    @Override
    public String toString()
    {
        // An id of 7 gives a "7," prefix; the default id 0 gives none.
        return (new StringBuilder())
                .append("DataStateTree{")
                .append((this.mId != 0) ? this.mId + (",") : "")
                .append("'").append(this.getDataRef().toString()).append("'")
                .append("}")
                .toString();
    }
}
