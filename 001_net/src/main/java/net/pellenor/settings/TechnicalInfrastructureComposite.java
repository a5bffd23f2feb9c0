/*
 * Holds one technical infrastructure entry as plain fields: an id, a name, a full name, several
 * version strings, a description and a disabled flag. Its DataRef is computed from id and name
 * each time it is asked for, under type TechnicalInfrastructure, and toString reuses that ref.
 * Getters and setters only read and write the fields, with no checks.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * An instance of TechnicalInfrastructureComposite contains no XML-specific data.
 * The reference to itself will be of type TechnicalInfrastructure.
 */
public class TechnicalInfrastructureComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A fresh instance has id 0 and an empty string in every text field, so getDataRef at that
	 * point yields a ref built from those defaults.
	 */
	private Long mId = new Long(0);
	private String mName = "";
	private String mFullName = "";
	private String mVersion = "";
	private String mJavaVersion = "";
	private String mJeeVersion = "";
	private String mAntVersion = "";
	private String mMavenVersion = "";
	private String mJonasVersion = "";
	private String mStrutsVersion = "";
	private String mCocoonVersion = "";
	private String mDescription = "";
	private String mDisabled = "";

	@Override
	public DataRef getDataRef() {
		// A new DataRef is made on each call, so a later change to id or name appears in refs
		// fetched afterwards but not in ones fetched before.
		return new DataRef(mId, mName, "elements", "net.pellenor.settings", "TechnicalInfrastructure");
	}

	public Long getId() {
		return mId;
	}
	public void setId(Long id) {
		this.mId = id;
	}

	@Override
	public String getName() {
		return mName;
	}
	@Override
	public void setName(String name) {
		this.mName = name;
	}

	public String getFullName() {
		return mFullName;
	}
	public void setFullName(String fullName) {
		this.mFullName = fullName;
	}

	public String getVersion() {
		return mVersion;
	}
	public void setVersion(String version) {
		this.mVersion = version;
	}

	public String getJavaVersion() {
		return mJavaVersion;
	}
	public void setJavaVersion(String javaVersion) {
		this.mJavaVersion = javaVersion;
	}

	public String getJeeVersion() {
		return mJeeVersion;
	}
	public void setJeeVersion(String jeeVersion) {
		this.mJeeVersion = jeeVersion;
	}

	public String getAntVersion() {
		return mAntVersion;
	}
	public void setAntVersion(String antVersion) {
		this.mAntVersion = antVersion;
	}

	public String getMavenVersion() {
		return mMavenVersion;
	}
	public void setMavenVersion(String mavenVersion) {
		this.mMavenVersion = mavenVersion;
	}

	public String getJonasVersion() {
		return mJonasVersion;
	}
	public void setJonasVersion(String jonasVersion) {
		this.mJonasVersion = jonasVersion;
	}

	public String getStrutsVersion() {
		return mStrutsVersion;
	}
	public void setStrutsVersion(String strutsVersion) {
		this.mStrutsVersion = strutsVersion;
	}

	public String getCocoonVersion() {
		return mCocoonVersion;
	}
	public void setCocoonVersion(String cocoonVersion) {
		this.mCocoonVersion = cocoonVersion;
	}

	public String getDescription() {
		return mDescription;
	}
	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getDisabled() {
		return mDisabled;
	}
	public void setDisabled(String disabled) {
		this.mDisabled = disabled;
	}

	/*
	 * Methods for Object
	 */
	@Override
	public String toString() {
		// The id is shown only when it is nonzero: id 7 gives
		// TechnicalInfrastructureComposite{7,'ref'}, and id 0 leaves out the "7," part. Setting a
		// null id makes this line throw NullPointerException, because longValue is called on it.
		return "TechnicalInfrastructureComposite{"
				+ ((mId.longValue() != 0) ? (mId + ",") : "")
				+ "'" + getDataRef().toString() + "'"
				+ "}";
	}
}
