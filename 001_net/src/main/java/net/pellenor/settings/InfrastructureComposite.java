/*
 * Holds the settings of one infrastructure as a mutable, serializable bean made of one Long id and
 * twelve strings. Each field defaults to zero or the empty string, so a fresh instance has no null
 * field until a setter supplies one. Its identity is the DataRef built from id and name, which the
 * registrar, the factory and the tree-to-composite mapper use as the key when adding it to the
 * elements mapping context. InfrastructureCompositeToTree copies its fields one for one into an
 * InfrastructureTree.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class InfrastructureComposite
        implements CompositeProjection, Serializable {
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
        // A new DataRef is built on every call from the current id and name, so changing either
        // after registration gives a DataRef with different values from the one the composite was
        // registered under.
        return new DataRef(mId, mName, "elements", "net.pellenor.settings", "Infrastructure");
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
		// The id prefix appears only when the id is nonzero. With id 7 the text is the class name,
		// then 7 and a comma, then the quoted DataRef text; with the default id 0 it is just the
		// quoted DataRef.
		return "InfrastructureComposite{"
			+ ((mId != 0) ? "" + mId + "," : "")
			+ "'" + this.getDataRef().toString() + "'"
			+ "}";
	}
}
