/*
 * Holds the XML-facing form of a CustomFeature: a numeric id, a name and the expansion as a
 * DataRef, defaulted so a fresh tree has id 0, an empty name and a default reference.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * A CustomFeature XML tree class. Use this class for reading or writing XML files.
 */
public class CustomFeatureTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId = 0L;
    private String mName = "";
    private DataRef mExpansion = new DataRef();

    public CustomFeatureTree() {
    }

    @Override
    public DataRef getDataRef() {
        // Built anew on each call from the current id and name, so the reference follows later
        // setter calls; the namespace parts are fixed.
        return new DataRef(
                mId,
                mName,
                "solraTia",
                "net.pellenor.expansion",
                "CustomFeature"
        );
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public DataRef getExpansion() {
        return mExpansion;
    }

    public void setExpansion(DataRef mExpansion) {
        this.mExpansion = mExpansion;
    }

    @Override
    public String toString() {
        // The id prefix appears only when it is nonzero, e.g. id 7 gives CustomFeatureTree{7,'…'}
        // while id 0 gives CustomFeatureTree{'…'}.
        return "CustomFeatureTree{" +
                (mId != 0L ? mId + "," : "") +
                "'" + this.getDataRef().toString() + "'" +
                '}';
    }
}
