package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Serializable tree form of an ExpanderConfigFile, in which links to other entities are held as
 * DataRefs.
 */
public class ExpanderConfigFileTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    // Attributes

    private Long mId = new Long(0);
    /**
     * Defaults of 0 and empty strings keep getDataRef and toString free of nulls until a setter
     * passes null.
     */
    private String mName = "";
    private String mLocation = "";

    // References

    private DataRef mApplicationExpansionSettings = new DataRef();
    private DataRef mNsfInstallation = new DataRef();

    /**
     * Constructs a DataRef for this ExpanderConfigFile.
     *
     * @return a DataRef instance
     */
    @Override
    public DataRef getDataRef() {
        // Built on every call from id and name, so a call to setId or setName shows in the next
        // DataRef.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpanderConfigFile");
    }

     /**
     * Get the entity Id.
     */
    public Long getId() {
        return mId;
    }

    /**
     * Set the entity Id.
     */
    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    /**
     * Set the name attribute.
     *
     * @param name the value for this name
     */
    public void setName(String name) {
        mName = name;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    /**
     * Get the ApplicationExpansionSettings reference.
     */
    public DataRef getApplicationExpansionSettings() {
        return mApplicationExpansionSettings;
    }

    /**
     * Set the ApplicationExpansionSettings refernce value.
     *
     * @param applicationExpansionSettings the ApplicationExpansionSettings value
     */
    public void setApplicationExpansionSettings(DataRef applicationExpansionSettings) {
        mApplicationExpansionSettings = applicationExpansionSettings;
    }

    /**
     * Get the NsfInstallation reference.
     */
    public DataRef getNsfInstallation() {
        return mNsfInstallation;
    }

    /**
     * Set the NsfInstallation refernce value.
     *
     * @param nsfInstallation the NsfInstallation value
     */
    public void setNsfInstallation(DataRef nsfInstallation) {
        mNsfInstallation = nsfInstallation;
    }

    /**
     * Return the string representation for this ExpanderConfigFileTree.
     *
     * @return a String representation of this object.
     */
    @Override
    public String toString() {
        // The id prefix appears only when the id is non-zero.
        return "ExpanderConfigFileTree{"
                + (mId != 0 ? mId + "," : "")
                + "'" + this.getDataRef().toString() + "'"
                + "}";
    }
}
