/*
 * Serializable composite for a model directory, holding an id, a name, a directory string and a
 * link to an ExpansionSettingsComposite. Its DataRef is built anew on each call from the id and
 * name, plus the fixed parts solraTia, the package and ModelDirectory. Changing the id or name
 * therefore changes the ref.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Composite for a ModelDirectory, identified by its name within solraTia.
 */
public class ModelDirectoryComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	// member fields
    private Long mId;
    private String mName;
    private String mDirectory;
    /**
     * Starts as null; no default settings object is created.
     */
    private ExpansionSettingsComposite mExpansionSettings;

	// default constructor
	public ModelDirectoryComposite() {
		// Defaults are id 0 and an empty name and directory.
		mId = new Long(0);
		mName = "";
		mDirectory = "";
	}

	@Override
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ModelDirectory");
	}
	
    public Long getId() {
        return mId;
    }
    
    public void setId(Long id) {
        mId = id;
    }
    
    @Override
    public String getName() {
        return mName;
    }
    
    @Override
    public void setName(String name) {
        mName = name;
    }
    
    public String getDirectory() {
        return mDirectory;
    }
    
    public void setDirectory(String directory) {
        mDirectory = directory;
    }
    
    public ExpansionSettingsComposite getExpansionSettings() {
        return mExpansionSettings;
    }
    
    public void setExpansionSettings(ExpansionSettingsComposite expansionSettings) {
        mExpansionSettings = expansionSettings;
    }
    
    @Override public String toString() {
        String repr = "ModelDirectoryComposite{";
        // Id 0 is left out: id 7 gives ModelDirectoryComposite{7,'<ref>'}, while id 0 gives
        // ModelDirectoryComposite{'<ref>'}.
        if (mId != 0) repr += mId + ",";
        repr += "'" + getDataRef().toString() + "'}";
        return repr;
    }
}
