/*
 * Serializable tree form of a connector field. It holds plain string properties, references to its
 * data element and data command kept as DataRefs, and an optional inline value field and link
 * field. Its DataRef, built from id, name and data command, is the key under which the
 * tree-to-composite mapping registers the matching composite. The child fields receive that same
 * DataRef as their connector field.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

@SuppressWarnings("serial")
public class ConnectorFieldTree implements TreeProjection, Serializable {

	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every string defaults to empty, the id to 0 and both refs to a new DataRef, so a fresh tree
	 * holds no null properties apart from the two inline fields.
	 */
	private Long mId = new Long(0L); 	
	private String mName = "";
	private String mType = "";  
	private String mFieldType = ""; 
	private String mDescription = ""; 
	private String mDisabled = "";  
	private String mListValues = ""; 
	private String mValueListTag = ""; 
	private DataRef mDataElement = new DataRef();
	private DataRef mDataCommand = new DataRef();
	/**
	 * Null means the connector field has no value field. The same holds for the link field, whose
	 * presence decides between LINK_FIELD and VALUE_FIELD when no field type is set.
	 */
	private ValueFieldTree mValueField;
	private LinkFieldTree mLinkField;
	

	@Override
	public ConnectorFieldDataRef getDataRef() {
		// A new ref is built on each call from the current id, name and data command, so changing
		// any of these changes the key returned afterwards.
		return new ConnectorFieldDataRef(mId, mName, mDataCommand);
	}
	
	// ----------------------------------------------------------------
	// Properties - getId. 
	public Long getId( ) {
		return mId;
	}

	public void setId(Long id) {
		mId = id;
	}

	// ----------------------------------------------------------------
	// Properties - getName. 
	public String getName( ) {
		return mName;
	}

	/**
	 * The name is part of the functional key, so changing it after registration changes the ref
	 * this tree reports.
	 */
	public void setName(String name) {
		mName = name;
	}

	// ----------------------------------------------------------------
	// Properties - getType. 
	public String getType( ) {
		return mType;
	}

	public void setType(String type) {
		mType = type;
	}

	// ----------------------------------------------------------------
	// Properties - getFieldType. 
	public String getFieldType( ) {
		return mFieldType;
	}

	public void setFieldType(String fieldType) {
		mFieldType = fieldType;
	}

	// ----------------------------------------------------------------
	// Properties - getDescription. 
	public String getDescription( ) {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	// ----------------------------------------------------------------
	// Properties - getDisabled. 
	public String getDisabled( ) {
		return mDisabled;
	}

	public void setDisabled(String disabled) {
		mDisabled = disabled;
	}

	// ----------------------------------------------------------------
	// Properties - getListValues. 
	public String getListValues( ) {
		return mListValues;
	}

	public void setListValues(String listValues) {
		mListValues = listValues;
	}

	// ----------------------------------------------------------------
	// Properties - getValueListTag. 
	public String getValueListTag( ) {
		return mValueListTag;
	}

	public void setValueListTag(String valueListTag) {
		mValueListTag = valueListTag;
	}

	// ----------------------------------------------------------------
	// Properties - getDataElement. 
	public DataRef getDataElement( ) {
		return mDataElement;
	}

	public void setDataElement(DataRef dataElement) {
		mDataElement = dataElement;
	}

	// ----------------------------------------------------------------
	// Properties - getDataCommand. 
	public DataRef getDataCommand( ) {
		return mDataCommand;
	}

	/**
	 * The data command is part of the functional key: both the ref from getDataRef and its string
	 * form depend on it.
	 */
	public void setDataCommand(DataRef dataCommand) {
		mDataCommand = dataCommand;
	}

	// ----------------------------------------------------------------
	// LinkPropertiesField - getValueField. 
	public ValueFieldTree getValueField( ) {
		return mValueField;
	}

	public void setValueField(ValueFieldTree valueField) {
		mValueField = valueField;
	}

	// ----------------------------------------------------------------
	// LinkPropertiesField - getLinkField. 
	public LinkFieldTree getLinkField( ) {
		return mLinkField;
	}

	public void setLinkField(LinkFieldTree linkField) {
		mLinkField = linkField;
	}
	
	
	@Override
	public String toString() {		
		// The id is shown only when non-zero, so id 7 gives ConnectorFieldTree{7,'<key>'} while id
		// 0 gives ConnectorFieldTree{'<key>'}; a null id would throw here.
		return "ConnectorFieldTree{" + 
		       (mId.longValue() != 0L  ? mId + "," : "") +
		       "\'" + getDataRef().toString() + "\'" +
		       "}";	
	}


}
