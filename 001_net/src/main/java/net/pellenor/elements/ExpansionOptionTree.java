/*
 * Holds one expansion option in tree form, with the three related records held as data refs rather
 * than composites. Its data ref uses the same fixed owner, package and type strings as the
 * composite's. A tree and a composite with the same id and name therefore give matching refs.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionOptionTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1;

    private Long mId;
    private String mName;
    /**
     * ExpansionOptionCompositeToTree fills these from the composite's references.
     */
    private DataRef mApplicationExpansionSettings;
    private DataRef mExpansionSettings;
    private DataRef mExpansionOptionType;
    private String mValue;

    public ExpansionOptionTree() {
        mId = new Long(0);
        mName = "";
        // The references start as new DataRef objects, not null as in the composite.
        mApplicationExpansionSettings = new DataRef();
        mExpansionSettings = new DataRef();
        mExpansionOptionType = new DataRef();
        mValue = "";
    }

    @Override
    public DataRef getDataRef() {
        // Built fresh from the id and name on each call.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.elements", "ExpansionOption");
    }

    public Long getId() {
        return mId;
    }

    public void setId(final Long aValue) {
        mId = aValue;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String aValue) {
        mName = aValue;
    }

    public DataRef getApplicationExpansionSettings() {
        return mApplicationExpansionSettings;
    }

    public void setApplicationExpansionSettings(final DataRef aValue) {
        mApplicationExpansionSettings = aValue;
    }

    public DataRef getExpansionSettings() {
        return mExpansionSettings;
    }

    public void setExpansionSettings(final DataRef aValue) {
        mExpansionSettings = aValue;
    }

    public DataRef getExpansionOptionType() {
        return mExpansionOptionType;
    }

    public void setExpansionOptionType(final DataRef aValue) {
        mExpansionOptionType = aValue;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(final String aValue) {
        mValue = aValue;
    }

    @Override
    public String toString() {
        // An id of 0 is left out; with id 3 the output starts ExpansionOptionTree{3,
        return "ExpansionOptionTree{"
                + (mId != 0 ? mId + "," : "")
                + "'" + getDataRef().toString() + "'"
                + "}";
    }
}
