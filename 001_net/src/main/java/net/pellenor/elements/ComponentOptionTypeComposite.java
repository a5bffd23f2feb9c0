/*
 * Holds the serializable composite form of a component option type: id, name and description,
 * starting as 0 and empty strings. getDataRef builds a new reference on each call from the current
 * id and name, so a change to either gives a different reference.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ComponentOptionTypeComposite implements CompositeProjection, Serializable {

	private static final long serialVersionUID = 1L;

	private Long mId = new Long(0);
	private String mName = "";
	private String mDescription = "";

	@Override
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "elements", "net.pellenor.elements",
				"ComponentOptionType");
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

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	@Override
	public String toString() {
		return "ComponentOptionTypeComposite{" + ((mId != 0) ? mId.toString() + "," : "") + "'"
				+ getDataRef().toString() + "'}";
	}
}
