/*
 * Serializable flat form of an expandable element, holding scalar fields and the parent as a
 * DataRef rather than an object. Every field starts non-null: id 0, empty strings, false flags and
 * a fresh DataRef for the parent. A tree created by the default constructor and only partly
 * filled, as the XML import does, therefore still has values for absent fields. getDataRef builds
 * a new ExpandableElementDataRef from id, name and component on each call.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpandableElementTree
        implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    // Properties
    private Long mId = new Long(0);
    private String mName = "";

    // Fields
    private String mComponent = "";
    private String mElementTypeCanonicalName = "";
    private DataRef mParentElement = new DataRef();
    private String mContainerField = "";
    private String mExpansionContextClass = "";
    private Boolean mIsDelegate = Boolean.FALSE;
    private Boolean mIsExtendable = Boolean.FALSE;

    public ExpandableElementTree() {
    }
    
    @Override
    public ExpandableElementDataRef getDataRef() {
        // A new object is built on each call, so later changes to the tree's id, name or component
        // are not seen in refs handed out earlier.
        return new ExpandableElementDataRef(mId, mName, mComponent);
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

    public String getComponent() {
        return mComponent;
    }

    public void setComponent(String component) {
        this.mComponent = component;
    }

    public String getElementTypeCanonicalName() {
        return mElementTypeCanonicalName;
    }

    public void setElementTypeCanonicalName(String elementTypeCanonicalName) {
        this.mElementTypeCanonicalName = elementTypeCanonicalName;
    }

    public DataRef getParentElement() {
        return mParentElement;
    }

    public void setParentElement(DataRef parentElement) {
        this.mParentElement = parentElement;
    }

    public String getContainerField() {
        return mContainerField;
    }

    public void setContainerField(String containerField) {
        this.mContainerField = containerField;
    }

    public String getExpansionContextClass() {
        return mExpansionContextClass;
    }

    public void setExpansionContextClass(String expansionContextClass) {
        this.mExpansionContextClass = expansionContextClass;
    }

    public Boolean getIsDelegate() {
        return mIsDelegate;
    }

    public void setIsDelegate(Boolean isDelegate) {
        this.mIsDelegate = isDelegate;
    }

    public Boolean getIsExtendable() {
        return mIsExtendable;
    }

    public void setIsExtendable(Boolean isExtendable) {
        this.mIsExtendable = isExtendable;
    }

    @Override
    public String toString() {
        return "ExpandableElementTree{"
                + ((mId != 0) ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }
}
