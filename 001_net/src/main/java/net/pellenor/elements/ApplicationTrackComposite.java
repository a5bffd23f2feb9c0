package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * A collection of Applications.
 */
public class ApplicationTrackComposite implements CompositeProjection, Serializable
{

    private static final long serialVersionUID = 1L;
    private Long mId;

    private String mName;

    private String mDescription;

    private String mDisabled;

    /**
     * Starts as an immutable empty list, so adding to it throws. Replace it through
     * setApplications instead.
     */
    private List<ApplicationComposite> mApplications = Collections.emptyList();

    /**
     * Constructor creates a new ApplicationTrackComposite with the default (empty or
     * 0) values.
     */
    public ApplicationTrackComposite()
    {
        // Defaults are id 0 and empty strings, never null.
        mId = new Long(0L);
        mName = "";
        mDescription = "";
        mDisabled = "";
        
    }

    /**
    * Retrieves the unique identifier for this bean instance.
    * @see net.pellenor.projection.CompositeProjection#getDataRef()
    */
    @Override
    public DataRef getDataRef()
    {
        // Builds a new DataRef on each call from the current id and name, so it changes whenever
        // either is set.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ApplicationTrack");
    }

    /**
     * Retrieves the Id for this bean instance.
     */
    public Long getId()
    {
        return mId;
    }

    /**
     * Sets the Id for this bean instance.
     */
    public void setId(Long id)
    {
        mId = id;
    }

    /**
    * Retrieves the name for this bean instance.
    * @see net.pellenor.projection.CompositeProjection#getName()
    */
    @Override
    public String getName()
    {
        return mName;
    }

    /**
     * Sets the Name for this bean instance.
     */
    @Override
    public void setName(String name)
    {
        mName = name;
    }


    /**
     * Retrieves the Description for this bean instance.
     */
    public String getDescription()
    {
        return mDescription;
    }

    /**
     * Sets the Description for this bean instance.
     */
    public void setDescription(String description)
    {
        mDescription = description;
    }

    /**
     * Retrieves the Disabled for this bean instance.
     */
    public String getDisabled()
    {
        return mDisabled;
    }

    /**
     * Sets the Disabled for this bean instance.
     */
    public void setDisabled(String disabled)
    {
        mDisabled = disabled;
    }

    /**
     * Retrieves the Applications for this bean instance.
     */
    public List<ApplicationComposite> getApplications()
    {
        return mApplications;
    }

    /**
     * Sets the Applications for this bean instance.
     */
    public void setApplications(List<ApplicationComposite> applications)
    {
        mApplications = applications;
    }
    @Override
    public String toString()
    {
        StringBuilder builder =
            new StringBuilder("ApplicationTrackComposite{");
        // Id 0 is the constructor default and is left out, giving
        // ApplicationTrackComposite{'<dataRef>'}. An id set to null makes this throw
        // NullPointerException.
        if (mId.longValue() != 0) {
            builder.append(mId).append(",");
        }
        builder.append("'").append(getDataRef().toString()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
