/*
 * Holds one link field in resolved form: its name, target package and class, and references to the
 * field or connector field that owns it, the data elements it sits on and points to, and its link
 * field type. It is the composite counterpart of LinkFieldTree, which the tree and composite
 * converters fill and read, and its identity for registries and lookups is the DataRef built from
 * id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class LinkFieldComposite implements CompositeProjection , Serializable {

	private static final long serialVersionUID = 1;

	/**
	 * Defaults are id 0 and empty strings; the links stay null until set, and the converters and
	 * enricher treat a null field or connector field as absent.
	 */
	private Long mId = new Long( 0 );
	private String mName = "";
	private String mTargetPackage = "";
	private String mTargetClass = "";
	private FieldComposite mField;
	private ConnectorFieldComposite mConnectorField;
	private DataElementComposite mDataElement;
	private DataElementComposite mTargetElement;
	private LinkFieldTypeComposite mLinkFieldType;

	@Override
	public DataRef getDataRef() {
		// A new DataRef is built on each call from the current id and name, so setting either
		// changes later lookups by DataRef. For example, id 5 and name "owner" give DataRef(5,
		// "owner", "elements", "net.pellenor.elements", "LinkField").
		return new DataRef( this.mId , this.mName , "elements" , "net.pellenor.elements" , "LinkField" );
	}

	public Long getId() {
		return this.mId;
	}

	public void setId( Long id ) {
		this.mId = id;
	}

	@Override
	public String getName() {
		return this.mName;
	}

	@Override
	public void setName( String name ) {
		this.mName = name;
	}

	public String getTargetPackage() {
		return this.mTargetPackage;
	}

	public void setTargetPackage( String targetPackage ) {
		this.mTargetPackage = targetPackage;
	}

	public String getTargetClass() {
		return this.mTargetClass;
	}

	public void setTargetClass( String targetClass ) {
		this.mTargetClass = targetClass;
	}

	public FieldComposite getField() {
		return this.mField;
	}

	public void setField( FieldComposite field ) {
		this.mField = field;
	}

	public ConnectorFieldComposite getConnectorField() {
		return this.mConnectorField;
	}

	public void setConnectorField( ConnectorFieldComposite connectorField ) {
		this.mConnectorField = connectorField;
	}

	public DataElementComposite getDataElement() {
		return this.mDataElement;
	}

	public void setDataElement( DataElementComposite dataElement ) {
		this.mDataElement = dataElement;
	}

	public DataElementComposite getTargetElement() {
		return this.mTargetElement;
	}

	public void setTargetElement( DataElementComposite targetElement ) {
		this.mTargetElement = targetElement;
	}

	public LinkFieldTypeComposite getLinkFieldType() {
		return this.mLinkFieldType;
	}

	public void setLinkFieldType( LinkFieldTypeComposite linkFieldType ) {
		this.mLinkFieldType = linkFieldType;
	}

	@Override
	public String toString() {
		// The id is printed only when non-zero: id 0 gives LinkFieldComposite{'ref'}, id 7 gives
		// LinkFieldComposite{7,'ref'}.
		return "LinkFieldComposite{" + ( this.mId != 0 ? this.mId + "," : "" ) + "'" + this.getDataRef().toString() + "'" + "}";
	}
}
