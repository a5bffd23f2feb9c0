/*
 * Serializable holder for a SourceType's id, name, subdir and description, whose identity is a
 * DataRef rebuilt from the id and name on every call. Fields start as 0 and empty strings rather
 * than null.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Composite projection of a SourceType, holding its name, subdir and description.
 */
public class SourceTypeComposite implements CompositeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    private Long mId = Long.valueOf(0);
    private String mName = "";
    private String mSubdir = "";
    private String mDescription = "";

    public SourceTypeComposite()
    {
    }

    @Override
    public DataRef getDataRef()
    {
        // The remaining parts of the reference are fixed, so only the id and name differ between
        // SourceType references; a new DataRef is created on each call.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "SourceType");
    }

    public Long getId()
    {
        return mId;
    }

    public void setId(Long id)
    {
        mId = id;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public void setName(String name)
    {
        mName = name;
    }

    public String getSubdir()
    {
        return mSubdir;
    }

    public void setSubdir(String subdir)
    {
        mSubdir = subdir;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    @Override
    public String toString()
    {
        // The id prefix appears only when the id is not 0: id 7 gives "SourceTypeComposite{7,'…'}"
        // and id 0 gives "SourceTypeComposite{'…'}", where … is the DataRef's toString.
        return "SourceTypeComposite{" + (mId != 0 ? (mId + ",") : "") + "'" + getDataRef().toString() + "'" + "}";
    }
}
