/*
 * Mutable, serializable in-memory form of a model extension, holding its parent
 * ExpandableElementComposite as an object rather than as a reference. Its reference is rebuilt
 * from id, name and the parent's own reference on every getDataRef call, and toString, equals and
 * hashCode all build on those fields.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class ModelExtensionComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";
    private String mElementTypeCanonicalName = "";
    private ExpandableElementComposite mParent;

    /**
     * A new ModelExtensionDataRef is built on each call; with no parent, the parent part becomes
     * NullDataRef.EMPTY_DATA_REF, so the result never holds a null parent.
     */
    @Override
    public ModelExtensionDataRef getDataRef() {
        return new ModelExtensionDataRef(mId, mName, mParent == null ? NullDataRef.EMPTY_DATA_REF : mParent.getDataRef());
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

    public String getElementTypeCanonicalName() {
        return mElementTypeCanonicalName;
    }

    public void setElementTypeCanonicalName(String elementTypeCanonicalName) {
        mElementTypeCanonicalName = elementTypeCanonicalName;
    }

    public ExpandableElementComposite getParent() {
        return mParent;
    }

    public void setParent(ExpandableElementComposite parent) {
        mParent = parent;
    }

    @Override
	public String toString() {
		// Example: id 7 gives ModelExtensionComposite{7,'<key>'}, where the key is the reference's
		// parent::name text; id 0 leaves out both the id and the comma.
		return "ModelExtensionComposite{" + 
                (mId != 0 ? mId + "," : "") + 
                "'" + this.getDataRef().toString() + "'}";
	}

    /**
     * Equality uses only parent and name, the functional key, so id and element type name are
     * ignored; both fields have setters, so changing them on an instance stored in a hash set or
     * used as a map key breaks later lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModelExtensionComposite that = (ModelExtensionComposite)o;
        return Objects.equals(mParent, that.mParent) &&
            mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mParent, mName);
    }

}
