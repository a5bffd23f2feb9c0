/*
 * Holds the resolved settings of one NsfBase as a serializable composite: an id, a name, several
 * string settings and a link to a PrimeBaseComposite. Its identity comes from getDataRef, which is
 * built from the id and name plus the fixed "elements", package and "NsfBase" parts. toString
 * reuses that DataRef.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class NsfBaseComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;
	
	/**
	 * The id starts at 0 and the strings start empty rather than null, so the getters return
	 * non-null values until a setter stores null.
	 */
	private Long mId = new Long(0);
	private String mName = "";
	private String mFullName = "";
	private String mVersion = "";
	private String mNsfRoot = "";
	private String mNsfRepos = "";
	private String mExpanders = "";
	private String mBasecomps = "";
	private String mWebstyles = "";
	private String mDescription = "";
	private String mDisabled = "";
	/**
	 * This is the only reference field; it stays null until setPrimeBase is called.
	 */
	private PrimeBaseComposite mPrimeBase;

	@Override
	public DataRef getDataRef() {
		// A new DataRef is built on each call, so it reflects the current id and name.
		return new DataRef(this.mId, this.mName, "elements", "net.pellenor.settings", "NsfBase");
	}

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

	public String getFullName() {
		return this.mFullName;
	}

	public void setFullName(String fullName) {
		this.mFullName = fullName;
	}

	public String getVersion() {
		return this.mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}

	public String getNsfRoot() {
		return this.mNsfRoot;
	}

	public void setNsfRoot(String nsfRoot) {
		this.mNsfRoot = nsfRoot;
	}

	public String getNsfRepos() {
		return this.mNsfRepos;
	}

	public void setNsfRepos(String nsfRepos) {
		this.mNsfRepos = nsfRepos;
	}

	public String getExpanders() {
		return this.mExpanders;
	}

	public void setExpanders(String expanders) {
		this.mExpanders = expanders;
	}

	public String getBasecomps() {
		return this.mBasecomps;
	}

	public void setBasecomps(String basecomps) {
		this.mBasecomps = basecomps;
	}

	public String getWebstyles() {
		return this.mWebstyles;
	}

	public void setWebstyles(String webstyles) {
		this.mWebstyles = webstyles;
	}

	public String getDescription() {
		return this.mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getDisabled() {
		return this.mDisabled;
	}

	public void setDisabled(String disabled) {
		this.mDisabled = disabled;
	}

	public PrimeBaseComposite getPrimeBase() {
		return this.mPrimeBase;
	}

	public void setPrimeBase(PrimeBaseComposite primeBase) {
		this.mPrimeBase = primeBase;
	}

	@Override
	public String toString() {
		// The id prefix appears only when the id is nonzero. For id 5 the text starts
		// "NsfBaseComposite{5,", and for id 0 that prefix is left out. After setId(null), the
		// longValue call throws NullPointerException.
		return "NsfBaseComposite{" + 
				 ((this.mId.longValue() != 0) ? this.mId + "," : "") + 
				 "'" + getDataRef().toString() + "'" +  "}";
	}

}
