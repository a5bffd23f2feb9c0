/*
 * Holds one LayerDependency in tree form, whose layer implementation and library are references by
 * DataRef instead of objects. Id and name make up the DataRef returned by getDataRef, which is
 * used as the lookup key when the tree is converted to a composite.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class LayerDependencyTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId;
    private String mName;
    private DataRef mLayerImplementation;
    private DataRef mLibrary;

    public LayerDependencyTree() {
        // Defaults are id 0 and an empty name, so a fresh tree never holds null for these fields.
        mId = new Long(0);
        mName = "";
        // Both references start as new DataRef objects rather than null, so code reading them can
        // call methods on them without a null check.
        mLayerImplementation = new DataRef();
        mLibrary = new DataRef();
    }

    /**
     * Built anew on each call from the current id and name; this is the key under which the
     * matching composite gets registered.
     */
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements","net.pellenor.settings","LayerDependency");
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

    public DataRef getLayerImplementation() {
        return mLayerImplementation;
    }

    public void setLayerImplementation(DataRef layerImplementation) {
        mLayerImplementation = layerImplementation;
    }

    public DataRef getLibrary() {
        return mLibrary;
    }

    public void setLibrary(DataRef library) {
        mLibrary = library;
    }

    public String toString() {
	    // With id 0 the id prefix is left out, and with id 7 the text starts
	    // "LayerDependencyTree{7,'".
	    return "LayerDependencyTree{" + (mId.longValue() != 0L ? mId + "," : "") + "'" + getDataRef().toString() +"'}";
	}
}
