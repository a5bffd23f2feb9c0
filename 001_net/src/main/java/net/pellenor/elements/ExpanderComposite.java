/*
 * Holds one expander definition in composite form: text and flag values, direct references to
 * related composites, and lists of anchors and custom anchors. For equals and hashCode, its
 * identity is the pair of name and package name. The id appears only in the data ref and in
 * toString. ExpanderCompositeToTree, the enricher and the registrar read it through its getters.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.settings.SourceTypeComposite;
import net.pellenor.settings.TechnologyComposite;

public class ExpanderComposite implements CompositeProjection, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0, which toString treats as having no id.
	 */
	private Long mId;

    private String mName;
    private String mPackageName;
    private String mElementTypeName;
    private String mArtifactModifiers;
    private String mArtifactName;
    private String mArtifactPath;
    private String mIsApplicable;
    private String mPhase;
    private String mDescription;
    private Boolean mActive;

    /**
     * Related composites are held as objects and start as null. ExpanderCompositeToTree replaces
     * each null with the empty data ref.
     */
    private LayerTypeComposite mLayerType;
    private TechnologyComposite mTechnology;
    private SourceTypeComposite mSourceType;
    private ExpandableElementComposite mElementType;
    /**
     * Both lists start as shared immutable empty lists, so adding to them throws until a setter
     * supplies a mutable list. The setters store the given list itself.
     */
    private List<AnchorComposite> mAnchors = Collections.emptyList();
    private List<CustomAnchorComposite> mCustomAnchors = Collections.emptyList();
    private ExpansionResourceComposite mExpansionResource;

    /**
     * Every string starts empty and active starts false, so the getters return non-null values on
     * a new object. Phase ends as expansion because its second assignment wins.
     */
    public ExpanderComposite() {
        super();
        mId = new Long(0);
        mName = "";
        mPackageName = "";
        mElementTypeName = "";
        mArtifactModifiers = "";
        mArtifactName = "";
        mArtifactPath = "";
        mIsApplicable = "";
        mPhase = "";
        mDescription = "";
        mActive = false;
        mPhase = "expansion";
    }

    @Override
    public ExpanderDataRef getDataRef() {
        return new ExpanderDataRef(mId, mName, mPackageName);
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

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getElementTypeName() {
        return mElementTypeName;
    }

    public void setElementTypeName(String elementTypeName) {
        this.mElementTypeName = elementTypeName;
    }

    public String getArtifactModifiers() {
        return mArtifactModifiers;
    }

    public void setArtifactModifiers(String artifactModifiers) {
        this.mArtifactModifiers = artifactModifiers;
    }

    public String getArtifactName() {
        return mArtifactName;
    }

    public void setArtifactName(String artifactName) {
        this.mArtifactName = artifactName;
    }

    public String getArtifactPath() {
        return mArtifactPath;
    }

    public void setArtifactPath(String artifactPath) {
        this.mArtifactPath = artifactPath;
    }

    public String getIsApplicable() {
        return mIsApplicable;
    }

    public void setIsApplicable(String isApplicable) {
        this.mIsApplicable = isApplicable;
    }

    public String getPhase() {
        return mPhase;
    }

    public void setPhase(String phase) {
        this.mPhase = phase;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public Boolean getActive() {
        return mActive;
    }

    public void setActive(Boolean active) {
        this.mActive = active;
    }

    public LayerTypeComposite getLayerType() {
        return mLayerType;
    }

    public void setLayerType(LayerTypeComposite layerType) {
        this.mLayerType = layerType;
    }

    public TechnologyComposite getTechnology() {
        return mTechnology;
    }

    public void setTechnology(TechnologyComposite technology) {
        this.mTechnology = technology;
    }

    public SourceTypeComposite getSourceType() {
        return mSourceType;
    }

    public void setSourceType(SourceTypeComposite sourceType) {
        this.mSourceType = sourceType;
    }

    public ExpandableElementComposite getElementType() {
        return mElementType;
    }

    public void setElementType(ExpandableElementComposite elementType) {
        this.mElementType = elementType;
    }

    public List<AnchorComposite> getAnchors() {
        return mAnchors;
    }

    public void setAnchors(List<AnchorComposite> anchors) {
        this.mAnchors = anchors;
    }

    public List<CustomAnchorComposite> getCustomAnchors() {
        return mCustomAnchors;
    }

    public void setCustomAnchors(List<CustomAnchorComposite> customAnchors) {
        this.mCustomAnchors = customAnchors;
    }

    public ExpansionResourceComposite getExpansionResource() {
        return mExpansionResource;
    }

    public void setExpansionResource(ExpansionResourceComposite expansionResource) {
        this.mExpansionResource = expansionResource;
    }

	public String toString() {
		// For id 5 the text is ExpanderComposite{5,'key'}, where key is the data ref's string
		// form. With id 0, the id and its comma are left out.
		return "ExpanderComposite{" 
                + (mId != 0 ? (mId + ",") : "") 
				+ "'" + getDataRef().toString() + "'" 
				+ "}";
	}

    /**
     * Compares name and package name only, so two composites with different ids or descriptions
     * are equal when both of these match. The classes must match exactly; a subclass instance is
     * never equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExpanderComposite that = (ExpanderComposite) o;

        if (!mName.equals(that.mName)) return false;
        return mPackageName.equals(that.mPackageName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two consistent for
        // hash-based collections.
        return Objects.hash(mName, mPackageName);
    }

    public String getQualifiedName() {
        // Joins package and name with a dot. For example, package a.b and name Gen give a.b.Gen,
        // and an empty package gives a result that starts with a dot.
        return getPackageName() + "." + getName();
    }
}
