/*
 * A serializable tree for an ExpanderFeature. It holds an id and name, references to a feature and
 * an expander, text content, and a list of feature segments. Its DataRef is built from the id and
 * name on each call.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpanderFeatureTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;

    private DataRef mFeature;
    private DataRef mExpander;

    private String mContent;
    private List<FeatureSegmentTree> mFeatureSegments;

    public ExpanderFeatureTree() {
        // Defaults are id 0, empty strings, new DataRefs and an immutable empty list. Segments
        // must be replaced through setFeatureSegments, not added to the default list.
        mId = new Long(0L);
        mName = "";

        mFeature = new DataRef();
        mExpander = new DataRef();

        mContent = "";
        mFeatureSegments = Collections.emptyList();
    }

    public DataRef getDataRef() {
        // A new DataRef is built on every call from the current id and name, with fixed model,
        // package and type values.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpanderFeature");
    }

    // Object Properties
    // ---------------------------------------------------------------
    public Long getId() { return mId; }
    public void setId(Long id) { mId = id; }

    public String getName() { return mName; }
    public void setName(String name) { mName = name; }

    // Relationships
    // ---------------------------------------------------------------
    public DataRef getFeature() { return mFeature; }
    public void setFeature(DataRef feature) { mFeature = feature; }

    public DataRef getExpander() { return mExpander; }
    public void setExpander(DataRef expander) { mExpander = expander; }

    // Properties
    // ---------------------------------------------------------------
    public String getContent() { return mContent; }
    public void setContent(String content) { mContent = content; }

    public List<FeatureSegmentTree> getFeatureSegments() { return mFeatureSegments; }
    public void setFeatureSegments(List<FeatureSegmentTree> featureSegments) { mFeatureSegments = featureSegments; }

    // Functionality
    // ---------------------------------------------------------------
    public String toString() {
        // The id is printed only when it is non-zero. For example, id 5 gives
        // "ExpanderFeatureTree{5,'<dataref>'}", while id 0 gives
        // "ExpanderFeatureTree{'<dataref>'}".
        return "ExpanderFeatureTree{" +
            ((mId != 0) ? (mId + ",") : "") +
            "\'" + getDataRef().toString() + "\'" +
        "}";
    }
}
