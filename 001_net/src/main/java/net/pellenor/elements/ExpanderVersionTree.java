package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Serializable holder for one expander version; fields start as id 0, empty strings and a default
 * reference rather than null.
 */
public class ExpanderVersionTree implements TreeProjection, Serializable {

	private static final long serialVersionUID = 1L;

	private Long mId = 0L;

	private String mName = "";

	private String mDescription = "";

	private DataRef mExpanderModel = new DataRef();

	private String mDisabled = "";

	public ExpanderVersionTree() {
		super();
	}

	/**
	 * A new reference is built on every call from the current id and name, so later setter calls
	 * change what it returns.
	 */
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ExpanderVersion");
	}

	/**
	 * Get the id
	 *
	 * @return the id
	 */
	public Long getId() {
		return mId;
	}

	/**
	 * Set the id
	 *
	 * @param id
	 *           the id to set
	 */
	public void setId(Long id) {
		mId = id;
	}

	/**
	 * Get the name
	 *
	 * @return the name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Set the name
	 *
	 * @param name
	 *           the name to set
	 */
	public void setName(String name) {
		mName = name;
	}

	/**
	 * Get the description
	 *
	 * @return the description
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * Set the description
	 *
	 * @param description
	 *           the description to set
	 */
	public void setDescription(String description) {
		mDescription = description;
	}

	/**
	 * Get the expanderModel
	 *
	 * @return the expanderModel
	 */
	public DataRef getExpanderModel() {
		return mExpanderModel;
	}

	/**
	 * Set the expanderModel
	 *
	 * @param expanderModel
	 *           the expanderModel to set
	 */
	public void setExpanderModel(final DataRef expanderModel) {
		mExpanderModel = expanderModel;
	}

	/**
	 * Get the disabled
	 *
	 * @return the disabled
	 */
	public String getDisabled() {
		return mDisabled;
	}

	/**
	 * Set the disabled
	 *
	 * @param disabled
	 *           the disabled to set
	 */
	public void setDisabled(String disabled) {
		mDisabled = disabled;
	}

	public String toString() {
		// The id prefix appears only when the id is non-zero, for example
		// "ExpanderVersionTree{5,'...'}"; a null id makes this throw because the comparison
		// unboxes it.
		return "ExpanderVersionTree{" + (mId != 0 ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
	}
}
