/*
 * Holds one application directory as a mutable in-memory object: an id, a name, three directory
 * strings and a direct link to its parent settings composite. Its identity is the DataRef rebuilt
 * from id and name on each getDataRef call. The registrar, the factory and the tree converter use
 * that ref as the key when adding the composite to the mapping context. Conversion to and from
 * ApplicationDirectoryTree copies the same five values and swaps the parent link for a DataRef.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationDirectoryComposite implements CompositeProjection, Serializable {

	/**
	 * Serialization version number
	 */
	private static final long serialVersionUID = 1L;

	// Fields
	private Long mId;
	private String mName;
	private String mDirectory;
	private String mModelDirectory;
	private String mHarvestDirectory;
	
		// Parent Elements
	private ApplicationExpansionSettingsComposite mApplicationExpansionSettings;
	
	// Interface Implementations
	@Override
	public DataRef getDataRef() {
		// A new ref is built on every call from the current id and name, so a ref taken before
		// setId or setName no longer matches the one returned afterwards.
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ApplicationDirectory");
	}
	
	// Constructors
	public ApplicationDirectoryComposite() {
		// Initialize fields
		mId = new Long(0);
		// Strings start empty rather than null, and the parent link stays null until mapping sets
		// it.
		mName = "";
		mDirectory = "";
		mModelDirectory = "";
		mHarvestDirectory = "";
	}
	
	// Getters/Setters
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

	public String getDirectory() {
		return this.mDirectory;
	}
	public void setDirectory(String directory) {
		this.mDirectory = directory;
	}

	public String getModelDirectory() {
		return this.mModelDirectory;
	}
	public void setModelDirectory(String modelDirectory) {
		this.mModelDirectory = modelDirectory;
	}

	public String getHarvestDirectory() {
		return this.mHarvestDirectory;
	}
	public void setHarvestDirectory(String harvestDirectory) {
		this.mHarvestDirectory = harvestDirectory;
	}

	public ApplicationExpansionSettingsComposite getApplicationExpansionSettings() {
		return this.mApplicationExpansionSettings;
	}
	public void setApplicationExpansionSettings(ApplicationExpansionSettingsComposite applicationExpansionSettings) {
		this.mApplicationExpansionSettings = applicationExpansionSettings;
	}
	
	@Override
	public String toString() {
		// Id 0 counts as unset and is left out, so id 5 gives
		// "ApplicationDirectoryComposite{5,'...'}". A null id set through setId is left out
		// as well.
		return "ApplicationDirectoryComposite{" + (mId != null && mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
	}
	
}
