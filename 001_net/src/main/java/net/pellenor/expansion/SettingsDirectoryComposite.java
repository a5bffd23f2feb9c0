package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Composite representation of a SettingsDirectory object.
 */
public class SettingsDirectoryComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An id of 0 is treated as unset by toString.
     */
    private Long mId = new Long(0);
    private String mName = "";

    private String mDirectory = "";

    private ExpansionSettingsComposite mExpansionSettings;

    private ApplicationExpansionSettingsComposite mApplicationExpansionSettings;

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "SettingsDirectory");
    }

    // Accessor methods for each datum

    public Long getId() {
        return this.mId;
    }

    public void setId(Long id) {
        this.mId = id;

    }

    @Override
    public String getName() {
        return this.mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Getter for the directory.
     *
     * @return the directory
     */
    public String getDirectory() {
        return this.mDirectory;
    }

    /**
     * Setter for the directory.
     *
     * @param directory the directory to set
     */
    public void setDirectory(String directory) {
        this.mDirectory = directory;
    }

    /**
     * Getter for the expansionSettings.
     *
     * @return the expansionSettings
     */
    public ExpansionSettingsComposite getExpansionSettings() {
        return mExpansionSettings;
    }

    /**
     * Setter for the expansionSettings.
     *
     * @param expansionSettings the expansionSettings to set
     */
    public void setExpansionSettings(ExpansionSettingsComposite expansionSettings) {
        this.mExpansionSettings = expansionSettings;
    }

    /**
     * Getter for the applicationExpansionSettings.
     *
     * @return the applicationExpansionSettings
     */
    public ApplicationExpansionSettingsComposite getApplicationExpansionSettings() {
        return mApplicationExpansionSettings;
    }

    /**
     * Setter for the applicationExpansionSettings.
     *
     * @param applicationExpansionSettings the applicationExpansionSettings to set
     */
    public void setApplicationExpansionSettings(
        ApplicationExpansionSettingsComposite applicationExpansionSettings) {
        this.mApplicationExpansionSettings = applicationExpansionSettings;
    }

    @Override
    public String toString() {
        // With id 7 the output starts "SettingsDirectoryComposite{7,"; with id 0 the id part is
        // left out.
        return "SettingsDirectoryComposite{" +
            (this.mId != 0 ? this.mId + "," : "") +
            "'" + this.getDataRef().toString() + "'" +
            "}";
    }
}
