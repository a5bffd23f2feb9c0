package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree form of a PrimeBase, as read from and written to XML. Every text field starts as an empty
 * string and the id starts at 0, so getters return null only after a setter was given null.
 */
public class PrimeBaseTree implements TreeProjection, Serializable {

	private static final long serialVersionUID = 1L;

	private Long mId = new Long(0l);

	private String mName = "";

	private String mVersion = "";

	private String mPrimeRoot = "";

	private String mRepositories = "";

	private String mInfrastructure = "";

	private String mDescription = "";

	public PrimeBaseTree() {

	}

	// accessors - Object Roles

	@Override
	public DataRef getDataRef() {
		// The reference is rebuilt on each call from the current id and name, so it follows later
		// setId or setName calls.
		return new DataRef(mId, mName, "elements", "net.pellenor.settings", "PrimeBase");
	}

	public Long getId() {
		return this.mId;
	}

	public void setId(Long value) {
		this.mId = value;
	}

	public String getName() {
		return this.mName;
	}

	public void setName(String value) {
		this.mName = value;
	}

	public String getVersion() {
		return this.mVersion;
	}

	public void setVersion(String value) {
		this.mVersion = value;
	}

	public String getPrimeRoot() {
		return this.mPrimeRoot;
	}

	public void setPrimeRoot(String value) {
		this.mPrimeRoot = value;
	}

	public String getRepositories() {
		return this.mRepositories;
	}

	public void setRepositories(String value) {
		this.mRepositories = value;
	}

	public String getInfrastructure() {
		return this.mInfrastructure;
	}

	public void setInfrastructure(String value) {
		this.mInfrastructure = value;
	}

	public String getDescription() {
		return this.mDescription;
	}

	public void setDescription(String value) {
		this.mDescription = value;
	}

	@Override
	public String toString() {
		// The id prefix is left out while the id is still the default 0. A null id throws
		// NullPointerException here on unboxing.
		return "PrimeBaseTree{" + (mId != 0 ? mId + "," : "") +
				"'" + getDataRef().toString() + "'" +
				"}";
	}

}
