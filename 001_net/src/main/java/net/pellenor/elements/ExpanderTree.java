/*
 * Serializable projection of one expander definition. It holds identifying fields, several DataRef
 * links, artifact and phase text, an active flag, and anchor lists. The constructor gives every
 * field a non-null default. getDataRef builds the reference from the id, name and package name,
 * and toString uses that reference.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpanderTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Id 0 is the constructor's default, and toString leaves out an id equal to 0.
     */
    private Long mId;
    private String mName;
    private String mPackageName;
    private DataRef mLayerType;
    private DataRef mTechnology;
    private DataRef mSourceType;
    private String mElementTypeName;
    private DataRef mElementType;
    private String mArtifactModifiers;
    private String mArtifactName;
    private String mArtifactPath;
    private String mIsApplicable;
    private String mPhase;
    private String mDescription;
    private Boolean mActive;
    private DataRef mExpansionResource;
    /**
     * Collections.emptyList() is immutable, so anchors must be supplied through setAnchors rather
     * than added to this default list.
     */
    private List<AnchorTree> mAnchors = Collections.emptyList();
    private List<CustomAnchorTree> mCustomAnchors = Collections.emptyList();

    public ExpanderTree() {
        mId = new Long(0L);
        mName = "";
        mPackageName = "";
        // Each DataRef field starts as its own new DataRef rather than null, so its getter returns
        // a non-null object until the setter is given null.
        mLayerType = new DataRef();
        mTechnology = new DataRef();
        mSourceType = new DataRef();
        mElementTypeName = "";
        mElementType = new DataRef();
        mArtifactModifiers = "";
        mArtifactName = "";
        mArtifactPath = "";
        mIsApplicable = "";
        mPhase = "";
        mDescription = "";
        // Defaults to inactive.
        mActive = Boolean.FALSE;
        mExpansionResource = new DataRef();
        // This assignment overrides the empty phase set above, so a new tree's phase is
        // "expansion".
        mPhase = "expansion";
    }

    @Override
    public ExpanderDataRef getDataRef() {
        // A new ExpanderDataRef is built on each call, so later changes to the id, name or package
        // appear in later calls. No other field is part of the reference.
        return new ExpanderDataRef(mId, mName, mPackageName);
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

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public DataRef getLayerType() {
        return mLayerType;
    }

    public void setLayerType(DataRef layerType) {
        mLayerType = layerType;
    }

    public DataRef getTechnology() {
        return mTechnology;
    }

    public void setTechnology(DataRef technology) {
        mTechnology = technology;
    }

    public DataRef getSourceType() {
        return mSourceType;
    }

    public void setSourceType(DataRef sourceType) {
        mSourceType = sourceType;
    }

    public String getElementTypeName() {
        return mElementTypeName;
    }

    public void setElementTypeName(String elementTypeName) {
        mElementTypeName = elementTypeName;
    }

    public DataRef getElementType() {
        return mElementType;
    }

    public void setElementType(DataRef elementType) {
        mElementType = elementType;
    }

    public String getArtifactModifiers() {
        return mArtifactModifiers;
    }

    public void setArtifactModifiers(String artifactModifiers) {
        mArtifactModifiers = artifactModifiers;
    }

    public String getArtifactName() {
        return mArtifactName;
    }

    public void setArtifactName(String artifactName) {
        mArtifactName = artifactName;
    }

    public String getArtifactPath() {
        return mArtifactPath;
    }

    public void setArtifactPath(String artifactPath) {
        mArtifactPath = artifactPath;
    }

    public String getIsApplicable() {
        return mIsApplicable;
    }

    public void setIsApplicable(String isApplicable) {
        mIsApplicable = isApplicable;
    }

    public String getPhase() {
        return mPhase;
    }

    public void setPhase(String phase) {
        mPhase = phase;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Boolean getActive() {
        return mActive;
    }

    public void setActive(Boolean active) {
        mActive = active;
    }

    public DataRef getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(DataRef expansionResource) {
        mExpansionResource = expansionResource;
    }

    public List<AnchorTree> getAnchors() {
        return mAnchors;
    }

    /**
     * The given list is stored as is, and getAnchors returns that same list.
     */
    public void setAnchors(List<AnchorTree> anchors) {
        mAnchors = anchors;
    }

    public List<CustomAnchorTree> getCustomAnchors() {
        return mCustomAnchors;
    }

    public void setCustomAnchors(List<CustomAnchorTree> customAnchors) {
        mCustomAnchors = customAnchors;
    }

    @Override
    public String toString() {
        // mId is unboxed for the comparison, so a null id throws NullPointerException. For
        // example, id 5 yields "ExpanderTree{5,'...'}", and id 0 yields "ExpanderTree{'...'}" with
        // the reference's own toString inside the quotes.
        return "ExpanderTree{"
                + ((mId != 0 ? mId + "," : ""))
                + "'"  + getDataRef().toString() + "'"
                + "}";
    }
}
