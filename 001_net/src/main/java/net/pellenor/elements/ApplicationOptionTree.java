package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Serializable form of an ApplicationOption that holds its application and option type as DataRefs
 * instead of composites.
 */
public class ApplicationOptionTree implements TreeProjection , Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Fields start as id 0, empty strings and empty DataRefs instead of null, so an unset tree
     * still yields a DataRef.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private DataRef mApplication = new DataRef();
    private DataRef mApplicationOptionType = new DataRef();
    private String mValue = "";

	/**
	 * Get the DataRef for this ApplicationOption.
	 */
	@Override
	public DataRef getDataRef() {
		// Built fresh on each call from the current id and name, so changing either changes the
		// reference.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ApplicationOption");
	}
    /**
     * Get the value of Id
     */
    public Long getId()
    {
        return mId;
    }
    /**
     * Set the value of Id
     *
     * @param id new value of Id
     */
    public void setId(Long id)
    {
        this.mId = id;
    }
    /**
     * Get the value of Name
     */
    public String getName()
    {
        return mName;
    }
    /**
     * Set the value of Name
     *
     * @param name new value of Name
     */
    public void setName(String name)
    {
        this.mName = name;
    }
    /**
     * Get the value of Application
     */
    public DataRef getApplication()
    {
        return mApplication;
    }
    /**
     * Set the value of Application
     *
     * @param application new value of Application
     */
    public void setApplication(DataRef application)
    {
        this.mApplication = application;
    }
    /**
     * Get the value of ApplicationOptionType
     */
    public DataRef getApplicationOptionType()
    {
        return mApplicationOptionType;
    }
    /**
     * Set the value of ApplicationOptionType
     *
     * @param applicationOptionType new value of ApplicationOptionType
     */
    public void setApplicationOptionType(DataRef applicationOptionType)
    {
        this.mApplicationOptionType = applicationOptionType;
    }
    /**
     * Get the value of Value
     */
    public String getValue()
    {
        return mValue;
    }
    /**
     * Set the value of Value
     *
     * @param value new value of Value
     */
    public void setValue(String value)
    {
        this.mValue = value;
    }
    /**
     * @return String version of this ApplicationOptionTree.
     */
    @Override
    public String toString() {
        // An id of 0 is left out: id 5 gives ApplicationOptionTree{5,'...'}, and id 0 gives
        // ApplicationOptionTree{'...'}.
        return "ApplicationOptionTree{" +
                ( mId != 0L ? (mId + ","): "") +
                "'" +(getDataRef().toString()) + "'" +
                "}";
    }
}
