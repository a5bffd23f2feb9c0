/*
 * A mutable, serializable composite for a directed relationship. It holds an id, a name, a
 * one-directional flag, and direct object links to its source and target fields and its parent
 * finder. Its data ref is rebuilt on every call from the current id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class DirectedRelationshipComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Defaults are id 0, an empty name and a false flag. Source, target and parent finder stay
     * null until set.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private Boolean mIsOneDirectional = Boolean.FALSE;
    private FieldComposite mSource;
    private FieldComposite mTarget;
    private FinderComposite mParentFinder;
    
    public DirectedRelationshipComposite() {}
    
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

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    public Boolean getIsOneDirectional() {
        return mIsOneDirectional;
    }

    public void setIsOneDirectional(Boolean isOneDirectional) {
        mIsOneDirectional = isOneDirectional;
    }

    public FieldComposite getSource() {
        return mSource;
    }

    public void setSource(FieldComposite source) {
        mSource = source;
    }

    public FieldComposite getTarget() {
        return mTarget;
    }

    public void setTarget(FieldComposite target) {
        mTarget = target;
    }

    public FinderComposite getParentFinder() {
        return mParentFinder;
    }

    public void setParentFinder(FinderComposite parentFinder) {
        mParentFinder = parentFinder;
    }

    @Override
    public String toString() {
        // An id of 0 is left out. Id 7 gives "DirectedRelationshipComposite{7,'" followed by the
        // data ref text and "'}", while id 0 goes straight from the brace to the quote.
        return "DirectedRelationshipComposite{" + (mId != 0 ? mId + "," : "") + "'" + this.getDataRef().toString() + "'}";
    }
}
