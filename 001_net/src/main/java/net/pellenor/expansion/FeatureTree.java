/*
 * Holds the editable fields of one feature, including references to its type and expansion
 * resource and a list of expander feature trees. Its DataRef is derived from the id and name under
 * a fixed namespace, package and Feature kind, and toString prints that reference.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FeatureTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mPackageName;
    private String mCondition;
    private DataRef mType;
    private String mDescription;
    private DataRef mExpansionResource;
    private List<ExpanderFeatureTree> mExpanderFeatures;

    /**
     * Every field starts non-null. The expander feature list starts as the immutable
     * Collections.emptyList, so adding to it throws UnsupportedOperationException; callers replace
     * the list through setExpanderFeatures instead.
     */
    public FeatureTree() {
        mId = new Long(0);
        mName = "";
        mPackageName = "";
        mCondition = "";
        mType = new DataRef();
        mDescription = "";
        mExpansionResource = new DataRef();
        mExpanderFeatures = Collections.emptyList();
    }

    // Dataref interface

    public DataRef getDataRef() {
        // A new DataRef is built on each call from the current id and name, so changing either
        // changes the reference later callers get.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "Feature");
    }

    // ID interface

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    // properties

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getCondition() {
        return mCondition;
    }

    public void setCondition(String condition) {
        mCondition = condition;
    }

    public DataRef getType() {
        return mType;
    }

    public void setType(DataRef type) {
        mType = type;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public DataRef getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(DataRef expansionResource) {
        mExpansionResource = expansionResource;
    }

    public List<ExpanderFeatureTree> getExpanderFeatures() {
        return mExpanderFeatures;
    }

    public void setExpanderFeatures(List<ExpanderFeatureTree> expanderFeatures) {
        mExpanderFeatures = expanderFeatures;
    }

    public String toString() {
        // An id of 0 is left out, giving FeatureTree{'dataRef'}. A null id throws
        // NullPointerException when it is unboxed for the comparison.
        return "FeatureTree{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                "}";
    }

}
