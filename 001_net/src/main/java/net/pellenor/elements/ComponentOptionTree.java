/*
 * Holds the serializable tree form of a component option: id, name, value, and references to its
 * component and its option type. Each field starts non-null, with id 0, empty strings and new
 * DataRefs. getDataRef builds a new reference on each call from the current id and name plus fixed
 * module, package and type strings.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ComponentOptionTree implements TreeProjection, Serializable {

	private static final long serialVersionUID = 1L;

	private Long mId = new Long(0);
	private String mName = "";
	private DataRef mComponent = new DataRef();
	private String mValue = "";
	private DataRef mComponentOptionType = new DataRef();

	@Override
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ComponentOption");
	}

	public Long getId() {
		return mId;
	}

	public void setId(Long id) {
		this.mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public DataRef getComponent() {
		return mComponent;
	}

	public void setComponent(DataRef component) {
		this.mComponent = component;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		this.mValue = value;
	}

	public DataRef getComponentOptionType() {
		return mComponentOptionType;
	}

	public void setComponentOptionType(DataRef componentOptionType) {
		this.mComponentOptionType = componentOptionType;
	}

	@Override
	public String toString() {
		// An id of 0 is left out of the text; for example, id 5 gives
		// "ComponentOptionTree{5,'...'}". The id is unboxed for the comparison.
		return "ComponentOptionTree{" + ((mId != 0) ? mId.toString() + "," : "") + "'"
				+ getDataRef().toString() + "'}";
	}
}
