/*
 * Serializable plain record of one ApplicationInstanceOption as read from a source: an id, a name,
 * a string value, and DataRef links to its application instance and its option type. Its identity
 * comes from getDataRef, which builds a fresh DataRef on every call from the current id and name
 * plus fixed module, package and type strings.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Model class for ApplicationInstanceOption
 * 
 */
public class ApplicationInstanceOptionTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An id of 0 counts as unset, and toString then leaves it out.
	 */
	private Long mId = 0L;
	private String mName = "";
	private DataRef mApplicationInstance = new DataRef();
	private DataRef mApplicationInstanceOptionType = new DataRef();
	private String mValue = "";

	@Override
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ApplicationInstanceOption");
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

	public DataRef getApplicationInstance() {
		return mApplicationInstance;
	}

	public void setApplicationInstance(DataRef applicationInstance) {
		mApplicationInstance = applicationInstance;
	}

	public DataRef getApplicationInstanceOptionType() {
		return mApplicationInstanceOptionType;
	}

	public void setApplicationInstanceOptionType(DataRef applicationInstanceOptionType) {
		mApplicationInstanceOptionType = applicationInstanceOptionType;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		mValue = value;
	}

	@Override
	public String toString() {
		// Example: with id 7 the text begins "ApplicationInstanceOptionTree{7,'", and with id 0 it
		// begins "ApplicationInstanceOptionTree{'".
		return "ApplicationInstanceOptionTree{" + (mId != 0L ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
	}

}
