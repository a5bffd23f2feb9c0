/*
 * Carries the settings of one infrastructure as read from or written to XML: a serializable bean
 * of one Long id and twelve strings, each defaulting to zero or the empty string.
 * InfrastructureTreeToComposite and InfrastructureCompositeToTree copy all thirteen fields between
 * it and InfrastructureComposite. InfrastructureTreeToXml writes the name and the other eleven
 * strings but not the id.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class InfrastructureTree
        implements TreeProjection , Serializable {
    @SuppressWarnings("FieldCanBeLocal")
    private static final long serialVersionUID = 1;

	private Long mId = new java.lang.Long("0");
	private String mName = "";
	private String mFullName = "";
	private String mVersion = "";
	private String mNsfRoot = "";
	private String mExpanders = "";
	private String mBasecomps = "";
	private String mWebstyles = "";
	private String mDescriptorBase = "";
	private String mExpansionBase = "";
	private String mDeployBase = "";
	private String mDescription = "";
	private String mDisabled = "";

	@Override
    public DataRef getDataRef() {
        // Rebuilt on each call from id and name; registerTree uses this value as the composite's
        // key, so id and name must be set before conversion.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "Infrastructure");
    }

	public Long getId() {
		return mId;
	}
	public void setId(Long id) {
		mId = id;
	}

    public String getName() {
        return mName;
    }
	public void setName(String name) {
		mName = name;
	}
	public String getFullName() {
		return mFullName;
	}
	public void setFullName(String fullName) {
		mFullName = fullName;
	}
	public String getVersion() {
		return mVersion;
	}
	public void setVersion(String version) {
		mVersion = version;
	}
	public String getNsfRoot() {
		return mNsfRoot;
	}
	public void setNsfRoot(String nsfRoot) {
		mNsfRoot = nsfRoot;
	}
	public String getExpanders() {
		return mExpanders;
	}
	public void setExpanders(String expanders) {
		mExpanders = expanders;
	}
	public String getBasecomps() {
		return mBasecomps;
	}
	public void setBasecomps(String basecomps) {
		mBasecomps = basecomps;
	}
	public String getWebstyles() {
		return mWebstyles;
	}
	public void setWebstyles(String webstyles) {
		mWebstyles = webstyles;
	}
	public String getDescriptorBase() {
		return mDescriptorBase;
	}
	public void setDescriptorBase(String descriptorBase) {
		mDescriptorBase = descriptorBase;
	}
	public String getExpansionBase() {
		return mExpansionBase;
	}
	public void setExpansionBase(String expansionBase) {
		mExpansionBase = expansionBase;
	}
	public String getDeployBase() {
		return mDeployBase;
	}
	public void setDeployBase(String deployBase) {
		mDeployBase = deployBase;
	}
	public String getDescription() {
		return mDescription;
	}
	public void setDescription(String description) {
		mDescription = description;
	}
	public String getDisabled() {
		return mDisabled;
	}
	public void setDisabled(String disabled) {
		mDisabled = disabled;
	}

    @Override
    public String toString() {
		// With a nonzero id, say 3, the id and a comma come before the quoted DataRef text; with
		// the default 0 only the quoted DataRef appears.
		return "InfrastructureTree{"
			+ ((mId != 0) ? "" + mId + "," : "")
			+ "'" + this.getDataRef().toString() + "'"
			+ "}";
	}
}
