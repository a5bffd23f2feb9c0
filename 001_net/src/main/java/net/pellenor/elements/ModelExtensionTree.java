/*
 * Serializable tree form of a model extension, storing its parent as a DataRef instead of an
 * object; this is the form that the composite mappers convert to and from.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ModelExtensionTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";
    /**
     * Defaults to a new DataRef instead of null, so getDataRef never passes a null parent on a
     * fresh instance.
     */
    private DataRef mParent = new DataRef();
    private String mElementTypeCanonicalName = "";

    @Override
    public ModelExtensionDataRef getDataRef() {
        // The stored parent object itself is handed to the new reference, so later changes made to
        // that DataRef object also show in references built earlier.
        return new ModelExtensionDataRef(mId, mName, mParent);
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

    public DataRef getParent() {
        return mParent;
    }

    public void setParent(DataRef parent) {
        mParent = parent;
    }

    public String getElementTypeCanonicalName() {
        return mElementTypeCanonicalName;
    }

    public void setElementTypeCanonicalName(String elementTypeCanonicalName) {
        mElementTypeCanonicalName = elementTypeCanonicalName;
    }

    @Override
	public String toString() {
		// An id of 0 is left out: ModelExtensionTree{'p::ext'} compared with
		// ModelExtensionTree{5,'p::ext'} for id 5.
		return "ModelExtensionTree{" + 
                (mId != 0 ? mId + "," : "") + 
                "'" + this.getDataRef().toString() + "'}";
	}

}
