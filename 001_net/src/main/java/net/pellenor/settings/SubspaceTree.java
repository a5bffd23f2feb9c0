/*
 * Holds a Subspace in tree form as a mutable, serialisable bean with only an id, a name and a
 * description. getDataRef builds a new reference from the current id and name each time, and
 * toString wraps it.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree form of a Subspace: id, name and description, as in the composite.
 */
public class SubspaceTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Autoboxed 0; toString compares mId != 0 by unboxing, so a null id throws
     * NullPointerException there.
     */
    private Long mId = 0L;
    private String mName = "";
    private String mDescription = "";


    @Override
    public DataRef getDataRef() {
        return new DataRef(mId , mName, "elements", "net.pellenor.settings", "Subspace");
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

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    @Override
    public String toString() {
        // With id 3 the output is "SubspaceTree{3,'" followed by the data ref and "'}"; with id 0
        // the "3," is dropped.
        return "SubspaceTree{" +
               (mId != 0 ? mId+",": "") +
               "'" + this.getDataRef().toString() + "'}";
    }
}
