/*
 * Holds one calculated field as an in-memory composite. It keeps plain string attributes and
 * object links to its value field, its owning data projection and its data element. Identity comes
 * from the data projection and the name: getDataRef builds a functional key from them, and equals
 * and hashCode compare the same two values. The id therefore plays no part in equality.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class CalculatedFieldComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	private Long mId = new Long(0);

	private String mName = "";

	private String mType = "";

	private String mDisabled = "";

	private String mDescription = "";

	private ValueFieldComposite mValueField;

	private DataProjectionComposite mDataProjection;

	private DataElementComposite mDataElement;

	@Override
	public CalculatedFieldDataRef getDataRef() {
		// Builds a new reference on each call. With no projection set, it falls back to the empty
		// reference, so the key can still be formatted.
		return new CalculatedFieldDataRef(mId, mName, mDataProjection == null ? NullDataRef.EMPTY_DATA_REF : mDataProjection.getDataRef());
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

	public ValueFieldComposite getValueField() {
		return mValueField;
	}

	public void setValueField( ValueFieldComposite valueField ) {
		mValueField = valueField;
	}

	public DataProjectionComposite getDataProjection() {
		return mDataProjection;
	}

	public void setDataProjection( DataProjectionComposite dataProjection ) {
		mDataProjection = dataProjection;
	}

	public DataElementComposite getDataElement() {
		return mDataElement;
	}

	public void setDataElement( DataElementComposite dataElement ) {
		mDataElement = dataElement;
	}

	@Override
	public String toString() {
		// An id of 0 is left out. A field without an id shows only its key, while id 7 shows as 7
		// followed by the key.
		return "CalculatedFieldComposite{" +
			(mId != 0 ? mId + "," : "") +
			"'" + getDataRef().toString() +
			"'}";
	}

	@Override
	public boolean equals( Object o ) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass())
			return false;
		CalculatedFieldComposite that = (CalculatedFieldComposite) o;
		// mName is dereferenced directly, so the names must not be null. The empty-string default
		// covers this unless setName is given null.
		return Objects.equals(mDataProjection, that.mDataProjection) &&
			mName.equals(that.mName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDataProjection, mName);
	}

}
