/*
 * A serializable, data-ref-based form of a directed relationship. It has the same id, name and
 * one-directional flag as the composite, but holds source, target and parent finder as DataRef
 * values instead of object links. Its data ref uses the same fixed parts as the composite's, so
 * both forms of one relationship describe themselves alike.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DirectedRelationshipTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId = new Long(0);
    private String mName = "";
    /**
     * References start as fresh default DataRef objects rather than null. Conversion from a
     * composite replaces them, using NullDataRef.EMPTY_DATA_REF for missing links.
     */
    private DataRef mSource = new DataRef();
    private DataRef mTarget = new DataRef();
    private DataRef mParentFinder = new DataRef();
    private Boolean mIsOneDirectional = Boolean.FALSE;
    
    public DirectedRelationshipTree() {}
    
    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "DirectedRelationship");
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

    public DataRef getSource() {
        return mSource;
    }

    public void setSource(DataRef source) {
        mSource = source;
    }

    public DataRef getTarget() {
        return mTarget;
    }

    public void setTarget(DataRef target) {
        mTarget = target;
    }

    public DataRef getParentFinder() {
        return mParentFinder;
    }

    public void setParentFinder(DataRef parentFinder) {
        mParentFinder = parentFinder;
    }

    public Boolean getIsOneDirectional() {
        return mIsOneDirectional;
    }

    public void setIsOneDirectional(Boolean isOneDirectional) {
        mIsOneDirectional = isOneDirectional;
    }

    @Override
    public String toString() {
        // Uses the same format as the composite's toString: id 0 is omitted, and any other id
        // comes before the quoted data ref.
        return "DirectedRelationshipTree{" + (mId != 0 ? mId + "," : "") + "'" + this.getDataRef().toString() + "'}";
    }
}
