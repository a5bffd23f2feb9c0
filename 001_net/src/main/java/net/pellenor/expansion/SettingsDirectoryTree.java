/*
 * Flat, serializable form of a settings directory, as read from and written to XML. It holds
 * scalar fields plus DataRef links to its expansion settings and application expansion settings.
 * getDataRef builds a fresh reference from the current id and name, so the reference follows any
 * later setId or setName.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class SettingsDirectoryTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId;
    private String mName;
    private String mDirectory;
    private DataRef mExpansionSettings;
    private DataRef mApplicationExpansionSettings;

    /**
     * The defaults are id 0, empty strings and blank DataRefs, so every getter returns a non-null
     * value until a setter stores null.
     */
    public SettingsDirectoryTree() {
        this.mId = new Long(0L);
        this.mName = "";
        this.mDirectory = "";
        this.mExpansionSettings = new DataRef();
        this.mApplicationExpansionSettings = new DataRef();
    }

    /**
     * Every call returns a new DataRef. Only id and name vary; the remaining arguments are fixed
     * type coordinates that mark it as a SettingsDirectory.
     */
    public DataRef getDataRef() {
        return new DataRef(this.mId, this.mName, "solraTia", "net.pellenor.expansion", "SettingsDirectory");
    }

    public Long getId() {
        return this.mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getDirectory() {
        return this.mDirectory;
    }

    public void setDirectory(String directory) {
        this.mDirectory = directory;
    }

    public DataRef getExpansionSettings() {
        return this.mExpansionSettings;
    }

    public void setExpansionSettings(DataRef expansionSettings) {
        this.mExpansionSettings = expansionSettings;
    }

    public DataRef getApplicationExpansionSettings() {
        return this.mApplicationExpansionSettings;
    }

    public void setApplicationExpansionSettings(DataRef applicationExpansionSettings) {
        this.mApplicationExpansionSettings = applicationExpansionSettings;
    }

    public String toString() {
        // The id prefix appears only for a non-zero id, e.g. id 5 gives
        // "SettingsDirectoryTree{5,'…'}" with the DataRef's text between the quotes.
        return "SettingsDirectoryTree{" + (this.mId != 0L ? this.mId + "," : "") + "'" + this.getDataRef().toString() + "'" + "}";
    }
}
