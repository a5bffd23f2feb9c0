/*
 * Holds the detail data of one field as a mutable, serializable bean. It carries scalar
 * properties, a data element reference, optional value and link sub-trees, and a list of field
 * options. getDataRef and toString derive their output from the id, name and data element on each
 * call.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * This class contains the detail representation of Field.
 */
public class FieldTree implements TreeProjection, Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults are non-null: id 0, empty strings, both flags FALSE and a new DataRef, so getters
	 * return values before any setter runs.
	 */
	private Long mId = 0L;
	private String mName = "";
	private String mType = "";
	private String mFieldType = "";
	private String mDescription = "";
	private String mDisabled = "";
	private Boolean mIsInfoField = Boolean.FALSE;
	private Boolean mIsListField = Boolean.FALSE;
	private String mListValues = "";
	private DataRef mDataElement = new DataRef();
	
	/**
	 * mValueField and mLinkField stay null until their setters run.
	 */
	private ValueFieldTree mValueField;

	private LinkFieldTree mLinkField;

	/**
	 * Collections.emptyList is immutable, so adding to the list from getFieldOptions before
	 * setFieldOptions throws UnsupportedOperationException.
	 */
	private List<FieldOptionTree> mFieldOptions = Collections.emptyList();
	
	@Override
	public FieldDataRef getDataRef() {
		// Builds a new FieldDataRef on every call, so it reflects later changes to id, name or
		// data element.
		return new FieldDataRef(mId, mName, mDataElement);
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

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		mType = type;
	}

	public String getFieldType() {
		return mFieldType;
	}

	public void setFieldType(String fieldType) {
		mFieldType = fieldType;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public String getDisabled() {
		return mDisabled;
	}

	public void setDisabled(String disabled) {
		mDisabled = disabled;
	}

	public Boolean getIsInfoField() {
		return mIsInfoField;
	}

	public void setIsInfoField(Boolean isInfoField) {
		mIsInfoField = isInfoField;
	}

	public Boolean getIsListField() {
		return mIsListField;
	}

	public void setIsListField(Boolean isListField) {
		mIsListField = isListField;
	}

	public String getListValues() {
		return mListValues;
	}

	public void setListValues(String listValues) {
		mListValues = listValues;
	}

	public DataRef getDataElement() {
		return mDataElement;
	}

	public void setDataElement(DataRef dataElement) {
		mDataElement = dataElement;
	}

	public ValueFieldTree getValueField() {
		return mValueField;
	}

	public void setValueField(ValueFieldTree valueField) {
		mValueField = valueField;
	}

	public LinkFieldTree getLinkField() {
		return mLinkField;
	}

	public void setLinkField(LinkFieldTree linkField) {
		mLinkField = linkField;
	}

	public List<FieldOptionTree> getFieldOptions() {
		return mFieldOptions;
	}

	public void setFieldOptions(List<FieldOptionTree> fieldOptions) {
		mFieldOptions = fieldOptions;
	}

	@Override
	public String toString() {
		// An id of 0 is left out: id 0 gives FieldTree{'<ref>'} and id 5 gives
		// FieldTree{5,'<ref>'}. The Long is unboxed for the comparison, so a null id throws
		// NullPointerException.
		return "FieldTree{" +
		(mId != 0 ? mId + "," : "") +
		"'" + getDataRef().toString() + "'" +
		"}";
	}
}
