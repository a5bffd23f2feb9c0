/*
 * Serializable in-memory ApplicationInstanceOptionType holding an id, a name and a description;
 * its identity is a DataRef rebuilt on each getDataRef call from the current id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Model class for ApplicationInstanceOptionType
 * 
 */
public class ApplicationInstanceOptionTypeComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;
	private Long mId = 0L;
	private String mName = "";
	private String mDescription = "";

	@Override
	public DataRef getDataRef() {
		// Because the DataRef follows the id and name, changing either after registration makes
		// this composite report a DataRef different from the one it was registered under.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ApplicationInstanceOptionType");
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

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	@Override
	public String toString() {
		// An id of 0 is left out of the text.
		return "ApplicationInstanceOptionTypeComposite{" + (mId != 0L ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
	}

}
