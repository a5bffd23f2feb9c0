/*
 * Serializable, reference-based form of a DataProjection: scalar fields, a DataRef to its data
 * element instead of the element, and lists of child reference field and calculated field trees.
 * Its identifying DataRef is rebuilt from the current fields on each getDataRef call.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

//---------------------------------------------------
// A projection of an Element.
//---------------------------------------------------
public class DataProjectionTree implements TreeProjection, Serializable {
private static final long serialVersionUID = 1L;
private Long mId;
private String mName;
private String mDisabled;
private DataRef mDataElement;
/**
 * Defaults are immutable empty lists, so callers must replace them through the setters rather than
 * add to them.
 */
private List<ReferenceFieldTree> mReferenceFields = Collections.emptyList();
private List<CalculatedFieldTree> mCalculatedFields = Collections.emptyList();

//---------------------------------------------------
// Construct the projection.
//---------------------------------------------------
public DataProjectionTree()  {
        // Every field starts non-null; the data element is a plain DataRef rather than null.
        mId = new Long(0);
        mName = "";
        mDisabled = "";
        mDataElement = new DataRef(); // Use null object pattern - not null
}

//---------------------------------------------------
// Output the DataRef that will identify this entity.
//---------------------------------------------------
public DataProjectionDataRef getDataRef() {
        // A new reference is built on each call, so later setId or setName changes show up in the
        // next call but not in refs already returned.
        return new DataProjectionDataRef(mId, mName, mDataElement);
}

//---------------------------------------------------
// Getters/setters for the projection fields.
//---------------------------------------------------
public Long getId()  { return mId; }

public void setId(Long id) { mId = id; }

public String getName() { return mName; }

public void setName(String name) { mName = name; }

public String getDisabled() { return mDisabled; }

public void setDisabled(String disabled) { mDisabled = disabled; }

public DataRef getDataElement() { return mDataElement; }

public void setDataElement(DataRef dataElement) { mDataElement = dataElement; }

public List<ReferenceFieldTree> getReferenceFields() { return mReferenceFields; }

public void setReferenceFields(List<ReferenceFieldTree> referenceFields) { mReferenceFields = referenceFields; }

public List<CalculatedFieldTree> getCalculatedFields() { return mCalculatedFields; }

public void setCalculatedFields(List<CalculatedFieldTree> calculatedFields) { mCalculatedFields = calculatedFields; }

//---------------------------------------------------
// Debugging methods.
//---------------------------------------------------
public String toString() { return "DataProjectionTree{" + ((mId != 0) ? mId + "," : "") + "'" + getDataRef().toString() + "'}"; }

}
