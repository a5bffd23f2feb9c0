/*
 * Tree form of a calculated field, with the same string attributes as the composite. Its links to
 * data projection and data element are held as references, and its value field as its own tree.
 * Its reference is built from id, name and projection reference, and toString shows that key.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class CalculatedFieldTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	private Long mId = new Long(0);

	private String mName = "";

	private String mType = "";

	/**
	 * Starts as a default-constructed reference, not the empty reference used elsewhere, until
	 * setDataProjection replaces it.
	 */
	private DataRef mDataProjection = new DataRef();

	private DataRef mDataElement = new DataRef();

	private String mDisabled = "";

	private String mDescription = "";

	/**
	 * Null when the field has no value field; the composite-to-tree conversion leaves it null in
	 * that case.
	 */
	private ValueFieldTree mValueField;

	@Override
	public CalculatedFieldDataRef getDataRef() {
		// The stored projection reference is passed in as it is, so a later change to that object
		// is reflected in the key.
		return new CalculatedFieldDataRef(mId, mName, mDataProjection);
	}

	public Long getId() {
		return mId;
	}

	public void setId( Long id ) {
		mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName( String name ) {
		mName = name;
	}

	public String getType() {
		return mType;
	}

	public void setType( String type ) {
		mType = type;
	}

	public DataRef getDataProjection() {
		return mDataProjection;
	}

	public void setDataProjection( DataRef dataProjection ) {
		mDataProjection = dataProjection;
	}

	public DataRef getDataElement() {
		return mDataElement;
	}

	public void setDataElement( DataRef dataElement ) {
		mDataElement = dataElement;
	}

	public String getDisabled() {
		return mDisabled;
	}

	public void setDisabled( String disabled ) {
		mDisabled = disabled;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription( String description ) {
		mDescription = description;
	}

	public ValueFieldTree getValueField() {
		return mValueField;
	}

	public void setValueField( ValueFieldTree valueField ) {
		mValueField = valueField;
	}

	@Override
	public String toString() {
		// An id of 0 is omitted, so a tree without an id shows only its key.
		return "CalculatedFieldTree{" +
			(mId != 0 ? mId + "," : "") +
			"'" + getDataRef().toString() +
			"'}";
	}

}
