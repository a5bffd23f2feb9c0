/*
 * Holds one ApplicationTrack as plain serializable values: an id, a name, a description and a
 * disabled flag kept as text. getDataRef derives a reference from the id and name, using the same
 * fixed module, package and type strings as the rest of this package. toString builds on that
 * reference.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 *
 * ApplicationTrack tree representation for the Platform
 *
 * @element ApplicationTrack
 *
 **/
public class ApplicationTrackTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mDescription;
    private String mDisabled;

    public ApplicationTrackTree() {
        // -initialize
        mId = 0L;
        mName = "";
        mDescription = "";
        mDisabled = "";
    }

    /**
     * A new DataRef is built on every call, so it always reflects the current id and name.
     */
    public DataRef getDataRef() {
        return new DataRef(mId,
                           mName,
                           "elements",
                           "net.pellenor.elements",
                           "ApplicationTrack"
        );
    }

    // ----field------
    public Long getId() {
        return mId;
    }
    public void setId(Long value) {
        mId = value;
    }

    public String getName() {
        return mName;
    }
    public void setName(String value) {
        mName = value;
    }

    public String getDescription() {
        return mDescription;
    }
    public void setDescription(String value) {
        mDescription = value;
    }

    public String getDisabled() {
        return mDisabled;
    }
    public void setDisabled(String value) {
        mDisabled = value;
    }


    /**
     * The id is printed only when it is non-zero. For example, id 7 adds "7," before the quoted
     * reference, and id 0 adds nothing.
     */
    public String toString() {
        return "ApplicationTrackTree{" +
                (mId!=0L ? mId+"," : "") +
                "'"+getDataRef().toString()+"'" +
                "}";
    }

}
