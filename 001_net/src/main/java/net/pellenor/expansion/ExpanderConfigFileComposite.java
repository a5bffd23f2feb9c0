package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * In-memory form of an ExpanderConfigFile. Its elements hold the linked composites themselves,
 * while the tree form holds only their DataRefs.
 */
public class ExpanderConfigFileComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    // Attributes

    private Long mId = new Long(0);
    /**
     * Name and location start as empty strings rather than null, so getDataRef sees a non-null
     * name unless a setter passes null.
     */
    private String mName = "";
    private String mLocation = "";

    // Elements

    private ApplicationExpansionSettingsComposite mApplicationExpansionSettings;
    /**
     * Both elements stay null until set. CompositeToTree maps a null element to the empty DataRef.
     */
    private NsfInstallationComposite mNsfInstallation;

    /**
     * Constructs a DataRef for this ExpanderConfigFile.
     *
     * @return a DataRef instance
     */
    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on every call from the current id and name, so a call to setId or
        // setName shows in the next DataRef.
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

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Set the name attribute.
     *
     * @param name the value for this name
     */
    @Override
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
     * Get the ApplicationExpansionSettings element.
     */
    public ApplicationExpansionSettingsComposite getApplicationExpansionSettings() {
        return mApplicationExpansionSettings;
    }

    /**
     * Set the ApplicationExpansionSettings element value.
     *
     * @param applicationExpansionSettings the ApplicationExpansionSettings value
     */
    public void setApplicationExpansionSettings(ApplicationExpansionSettingsComposite applicationExpansionSettings) {
        mApplicationExpansionSettings = applicationExpansionSettings;
    }

    /**
     * Get the NsfInstallation element.
     */
    public NsfInstallationComposite getNsfInstallation() {
        return mNsfInstallation;
    }

    /**
     * Set the NsfInstallation element value.
     *
     * @param nsfInstallation the NsfInstallation value
     */
    public void setNsfInstallation(NsfInstallationComposite nsfInstallation) {
        mNsfInstallation = nsfInstallation;
    }

    /**
     * Return the string representation for this ExpanderConfigFileComposite.
     *
     * @return a String representation of this object.
     */
    @Override
    public String toString() {
        // The id prefix is left out while the id is 0. For example, id 0 gives only the quoted
        // DataRef, and id 7 puts "7," before it.
        return "ExpanderConfigFileComposite{"
                + (mId != 0 ? mId + "," : "")
                + "'" + this.getDataRef().toString() + "'"
                + "}";
    }
}
