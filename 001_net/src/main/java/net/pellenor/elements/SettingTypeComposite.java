/*
 * Holds one setting type's id, name, component and element type name as a mutable, serializable
 * composite whose identity for equality is the component plus the name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;

public class SettingTypeComposite implements CompositeProjection, Serializable
{
    private static final long serialVersionUID = 1;
    /**
     * Fields start at 0 or empty strings, so a fresh composite has a usable data reference and
     * non-null keys for equals.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private String mComponent = "";
    private String mElementTypeCanonicalName = "";

    public SettingTypeComposite(){ }

    @Override
    public SettingTypeDataRef getDataRef()
    {
        // A new reference is built on each call from the current id, name and component, so later
        // setter calls change what it returns.
        return new SettingTypeDataRef(mId, mName, mComponent);
    }

    public Long getId() { return mId; }
    public void setId(Long id) { mId = id; }

    @Override
    public void setName(String name) { this.mName = name; };
    @Override
    public String getName() { return this.mName; };

    public void setComponent(String component) { this.mComponent = component; };
    public String getComponent() { return this.mComponent; };

    public String getElementTypeCanonicalName() { return mElementTypeCanonicalName; }
    public void setElementTypeCanonicalName(String canonicalName) {
        mElementTypeCanonicalName = canonicalName;
    }

    @Override
    public String toString() {
        // The id appears only when nonzero: id 5, component core, name speed gives
        // SettingTypeComposite{5,'core::speed'}, while id 0 gives
        // SettingTypeComposite{'core::speed'}.
        return "SettingTypeComposite{" +
                (mId != 0 ? (mId + ",") : "") +
                "'" + this.getDataRef().toString() + "'}";
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SettingTypeComposite that = (SettingTypeComposite) o;
        // Id and element type name are ignored, so two composites with different ids but the same
        // component and name are equal; hashCode hashes the same two fields.
        return mComponent.equals(that.mComponent) && mName.equals(that.mName);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mComponent, mName);
    }
}
