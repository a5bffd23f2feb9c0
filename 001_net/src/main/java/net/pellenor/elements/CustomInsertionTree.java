/*
 * Holds a CustomInsertion in tree form, where the links to an anchor, an artifact and a feature
 * are DataRefs instead of composites. The XML reader produces these trees, and the XML writer and
 * the mappers consume them.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class CustomInsertionTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The defaults are id 0, empty name and content, and new DataRef objects for the links, so a
     * new tree has no null fields.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private DataRef mCustomAnchor = new DataRef();
    private DataRef mArtifact = new DataRef();
    private DataRef mCustomFeature = new DataRef();
    private String mContent = "";

    /**
     * Built anew on each call from the id and name, so changing either changes the reference. For
     * example, id 0 and name "x" refer to CustomInsertion "x" in solraTia.
     */
    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.elements", "CustomInsertion");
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

    public DataRef getCustomAnchor() {
        return mCustomAnchor;
    }

    public void setCustomAnchor(DataRef customAnchor) {
        mCustomAnchor = customAnchor;
    }

    public DataRef getArtifact() {
        return mArtifact;
    }

    public void setArtifact(DataRef artifact) {
        mArtifact = artifact;
    }

    public DataRef getCustomFeature() {
        return mCustomFeature;
    }

    public void setCustomFeature(DataRef customFeature) {
        mCustomFeature = customFeature;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    public String toString() {
        // For id 5 the text starts CustomInsertionTree{5, and then the quoted reference follows;
        // for id 0 the id part is left out.
        return "CustomInsertionTree{" +
              (mId ==  0 ? "" : (mId + ",")) + 
              "'" + getDataRef().toString() + "'" +
             "}";
    }
}
