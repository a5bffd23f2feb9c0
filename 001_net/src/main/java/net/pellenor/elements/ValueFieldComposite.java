/*
 * Holds one value field in composite form: an id and a name, which make up its data ref, plus
 * optional links to a field, a connector field, a data element, a calculated field and a value
 * field type composite. It implements Serializable, so when an instance with links is serialized,
 * the linked composites must be serializable too.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ValueFieldComposite implements CompositeProjection, Serializable {
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * The id starts at 0 and the name at the empty string, so a new composite can build a data ref
	 * before either setter is called.
	 */
	private Long mId = new Long(0L);
	private String mName = "";

	/**
	 * The links start as null, and the setters accept any value, null included.
	 */
	private FieldComposite mField;
	private ConnectorFieldComposite mConnectorField;
	private DataElementComposite mDataElement;
	private CalculatedFieldComposite mCalculatedField;
	private ValueFieldTypeComposite mValueFieldType;

    /**
	 * Gets the data ref for this value field.
	 * @return local data reference
	 */
    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on each call from the current id and name. Setting a new id or
        // name changes the refs made after that, but not the ones already handed out.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ValueField");
    }

    /**
	 * Gets the id of this object.
	 * @return id
     */
    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

	/**
	 * Gets the name of this object.
	 * @return name
     */
    @Override
	public String getName() {
		return mName;
	}
	
	/**
	 * Sets the name of this object.
	 * @param name name
     */
    @Override
	public void setName(String name) {
		mName = name;
	}

	public FieldComposite getField() {
		return mField;
	}

	public void setField(FieldComposite field) {
		this.mField = field;
	}

	public ConnectorFieldComposite getConnectorField() {
		return mConnectorField;
	}

	public void setConnectorField(ConnectorFieldComposite mConnectorField) {
		this.mConnectorField = mConnectorField;
	}

	public DataElementComposite getDataElement() {
		return mDataElement;
	}

	public void setDataElement(DataElementComposite dataElement) {
		this.mDataElement = dataElement;
	}

	public CalculatedFieldComposite getCalculatedField() {
		return mCalculatedField;
	}

	public void setCalculatedField(CalculatedFieldComposite mCalculatedField) {
		this.mCalculatedField = mCalculatedField;
	}

	public ValueFieldTypeComposite getValueFieldType() {
		return mValueFieldType;
	}

	public void setValueFieldType(ValueFieldTypeComposite valueFieldType) {
		this.mValueFieldType = valueFieldType;
	}

	@Override
	public String toString() {
		// The id shows only when it is non-zero. With id 7 the text is
		// ValueFieldComposite{7,'<data ref text>'}, and with id 0 the "7," part is left out. The
		// comparison unboxes mId, so after setId(null) this line throws NullPointerException.
		return "ValueFieldComposite{" +
			   (mId != 0L ? mId + "," : "") +
			   "'" + getDataRef().toString() + "'}";
	}

}
