/*
 * Holds the tree form of a link field: an id, a name, five DataRef references (field, connector
 * field, data element, target element and link field type), and a target package and target class
 * as plain text. The constructor starts every field with a non-null empty value, so readers such
 * as LinkFieldTreeToComposite can query the references without null checks unless a setter stores
 * null. getDataRef builds a new identifying reference from the current id and name on each call.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class LinkFieldTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	private Long				mId;
	private String				mName;
	private DataRef				mField;
	private DataRef				mConnectorField;
	private DataRef				mDataElement;
	private DataRef				mTargetElement;
	private DataRef				mLinkFieldType;
	private String              mTargetPackage;
	private String              mTargetClass;

	public LinkFieldTree() {
		// An id of 0 marks a record with no id yet; toString leaves the id out in that case.
		mId = new Long(0);
		mName = "";
		mField = new DataRef();
		mConnectorField = new DataRef();
		mDataElement = new DataRef();
		mTargetElement = new DataRef();
		mLinkFieldType = new DataRef();
		mTargetPackage = "";
		mTargetClass = "";
	}

	public DataRef getDataRef() {
		// The reference is rebuilt on every call, so changing the id or name changes what later
		// calls return. The last three arguments fix the module, the package and the LinkField
		// type name.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "LinkField");
	}

	public Long getId() {
		return mId;
	}

	public void setId(Long _id) {
		mId = _id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String _name) {
		mName = _name;
	}
	public DataRef getField() {
		return mField;
	}

	public void setField(DataRef _field) {
		mField = _field;
	}
	public DataRef getConnectorField() {
		return mConnectorField;
	}

	public void setConnectorField(DataRef _connectorField) {
		mConnectorField = _connectorField;
	}
	public DataRef getDataElement() {
		return mDataElement;
	}

	public void setDataElement(DataRef _dataElement) {
		mDataElement = _dataElement;
	}
	public DataRef getTargetElement() {
		return mTargetElement;
	}

	public void setTargetElement(DataRef _targetElement) {
		mTargetElement = _targetElement;
	}
	public DataRef getLinkFieldType() {
		return mLinkFieldType;
	}

	public void setLinkFieldType(DataRef _linkFieldType) {
		mLinkFieldType = _linkFieldType;
	}


    public String getTargetPackage() {
        return mTargetPackage;
    }

    public void setTargetPackage(String targetPackage) {
        mTargetPackage = targetPackage;
    }

    public String getTargetClass() {
        return mTargetClass;
    }

    public void setTargetClass(String targetClass) {
        mTargetClass = targetClass;
    }

    public String toString() {
		// Example: id 5 gives LinkFieldTree{5,'<ref>'}, and id 0 gives LinkFieldTree{'<ref>'}. The
		// comparison unboxes mId, so the id must be non-null here.
		return "LinkFieldTree{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
	}
}
