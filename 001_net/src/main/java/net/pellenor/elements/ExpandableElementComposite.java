/*
 * Mutable, serializable composite for an expandable element, holding an id, name, component, type
 * and container descriptors, two flags and a parent link. Its identity is exposed as an
 * ExpandableElementDataRef built from id, name and component. Equality and hashing use only
 * component and name, so instances that differ in id or any other field still compare equal. The
 * container getter MethodHandle is transient, so it is not serialized and is null after
 * deserialization until set again.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.lang.invoke.MethodHandle;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;

public class ExpandableElementComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults are non-null: id 0, empty strings and FALSE. equals dereferences mComponent and
     * mName directly, so those two must stay non-null.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private String mComponent = "";
    private String mElementTypeCanonicalName = "";
    private String mContainerField = "";
    private String mExpansionContextClass = "";

    private Boolean mIsDelegate = Boolean.FALSE;
    private Boolean mIsExtendable = Boolean.FALSE;


    private ExpandableElementComposite mParentElement;


    // Public Methods.

    @Override
    public ExpandableElementDataRef getDataRef() {
        // A new ref is built on every call from the current field values, so it reflects later
        // setName or setComponent changes.
        return new ExpandableElementDataRef(mId, mName, mComponent);
    }


    // Getters & Setters.

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public String getComponent() {
        return mComponent;
    }

    public void setComponent(String component) {
        mComponent = component;
    }

    public String getElementTypeCanonicalName() {
        return mElementTypeCanonicalName;
    }

    public void setElementTypeCanonicalName(String elementTypeCanonicalName) {
        mElementTypeCanonicalName = elementTypeCanonicalName;
    }

    public String getContainerField() {
        return mContainerField;
    }

    public void setContainerField(String containerField) {
        mContainerField = containerField;
    }

    public String getExpansionContextClass() {
        return mExpansionContextClass;
    }

    public void setExpansionContextClass(String expansionContextClass) {
        mExpansionContextClass = expansionContextClass;
    }

    public Boolean getIsDelegate() {
        return mIsDelegate;
    }

    public void setIsDelegate(Boolean isDelegate) {
        mIsDelegate = isDelegate;
    }

    public Boolean getIsExtendable() {
        return mIsExtendable;
    }

    public void setIsExtendable(Boolean isExtendable) {
        mIsExtendable = isExtendable;
    }

    public ExpandableElementComposite getParentElement() {
        return mParentElement;
    }

    public void setParentElement(ExpandableElementComposite parentElement) {
        mParentElement = parentElement;
    }


    // Object methods.

    @Override
    public String toString() {
        // An id of 0 is left out; id 5 gives "ExpandableElementComposite{5,'<dataRef>'}", while id
        // 0 gives "ExpandableElementComposite{'<dataRef>'}".
        return "ExpandableElementComposite{" +
                ((mId != 0L) ? (mId + ",") : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExpandableElementComposite that = (ExpandableElementComposite) o;
        return mComponent.equals(that.mComponent) &&
                mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the hashCode consistent
        // with equals.
        return Objects.hash(mComponent, mName);
    }

    /**
     * Transient, and outside equals and hashCode, so it carries no identity and does not survive
     * serialization.
     */
    private transient MethodHandle containerGetter;

    public MethodHandle getContainerGetter() {
        return containerGetter;
    }

    public void setContainerGetter(MethodHandle containerGetter) {
        this.containerGetter = containerGetter;
    }
}
