/*
 * Serializable plain form of an application directory. It has the same id, name and three
 * directory strings as the composite, but keeps the parent settings as a DataRef instead of an
 * object. Its DataRef is rebuilt from id and name on every getDataRef call, and
 * ApplicationDirectoryTreeToComposite registers the matching composite under it.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationDirectoryTree implements TreeProjection, Serializable {

	/**
	 * Serialization version number
	 */
	private static final long serialVersionUID = 1L;

		// Attributes
	private Long mId;
	private String mName;
	private String mDirectory;
	private String mModelDirectory;
	private String mHarvestDirectory;
	
		// Parent Refs
	private DataRef mApplicationExpansionSettings;
	
	// Interface Implementations
	@Override
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ApplicationDirectory");
	}
	
	// Constructors	
	public ApplicationDirectoryTree() {
		// Initialize Attributes
		this.mId = new Long(0);
		// Defaults are non-null: id 0, empty strings and a freshly constructed DataRef for the
		// parent.
		this.mName = "";
		this.mDirectory = "";
		this.mModelDirectory = "";
		this.mHarvestDirectory = "";
		// Initialize Parent Refs
		this.mApplicationExpansionSettings = new DataRef();
	}
	
	// Getters/Setters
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
		
	public DataRef getApplicationExpansionSettings() {
		return this.mApplicationExpansionSettings;
	}
	public void setApplicationExpansionSettings(DataRef applicationExpansionSettings) {
		this.mApplicationExpansionSettings = applicationExpansionSettings;
	}

	// Methods
	@Override
	public String toString() {
		// The id is unboxed for the comparison, so it must be non-null here; id 7 gives the prefix
		// "7," and id 0 gives none.
		return "ApplicationDirectoryTree{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
	}

}
