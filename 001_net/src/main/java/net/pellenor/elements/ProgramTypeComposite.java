/*
 * Holds one ProgramType as an in-memory composite with an id, the name and component pair that
 * identifies it, four string settings, a link to a root expandable element, and lists of concern
 * and layer type composites. getDataRef packs id, name and component into a ProgramTypeDataRef.
 * toString, equals and hashCode all build on the component and name pair, so two composites with
 * the same component and name are equal whatever their id or other fields. String fields start as
 * empty strings and the lists start empty, so a fresh instance can be converted to a tree without
 * null checks on them.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;

/**
 * Composite for ProgramType
 */
public class ProgramTypeComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    // reference to this instance of composite
    private Long mId;
    private String mName;
    private String mComponent;

    // additional attributes
    private String mProgramFactory;
    private String mModelDirectory;
    private String mSourceDirectory;
    private String mExpansionDirectory;

    // links to related composites, grouped by type
    private ExpandableElementComposite mRootExpandableElement;
    /**
     * Collections.emptyList() cannot be modified, so callers must pass a new list through the
     * setter rather than add to what the getter returns on a fresh instance; the same holds for
     * mLayerTypes.
     */
    private List<ConcernTypeComposite> mConcernTypes = Collections.emptyList();
    private List<LayerTypeComposite> mLayerTypes = Collections.emptyList();

    {
        mId = new Long(0);
        mName = "";
        mComponent = "";
        mProgramFactory = "";
        mModelDirectory = "";
        mSourceDirectory = "";
        mExpansionDirectory = "";
    }


    public ProgramTypeComposite() {
    }

    @Override
    public ProgramTypeDataRef getDataRef() {
        // A new data ref is built on each call, so it reflects the current name and component;
        // registrars and the mapping context use this ref as the key.
        return new ProgramTypeDataRef(mId, mName, mComponent);
    }

    /**
     * Standard getter and setter methods for Id, Name, and Component
     */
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

    public String getComponent() {
        return mComponent;
    }

    public void setComponent(String component) {
        mComponent = component;
    }

    // accessors for additional attributes
    public String getProgramFactory() {
        return mProgramFactory;
    }

    public void setProgramFactory(String programFactory) {
        mProgramFactory = programFactory;
    }

    public String getModelDirectory() {
        return mModelDirectory;
    }

    public void setModelDirectory(String modelDirectory) {
        mModelDirectory = modelDirectory;
    }

    public String getSourceDirectory() {
        return mSourceDirectory;
    }

    public void setSourceDirectory(String sourceDirectory) {
        mSourceDirectory = sourceDirectory;
    }

    public String getExpansionDirectory() {
        return mExpansionDirectory;
    }

    public void setExpansionDirectory(String expansionDirectory) {
        mExpansionDirectory = expansionDirectory;
    }

    // getters and setters for links to related composites
    public ExpandableElementComposite getRootExpandableElement() {
        return mRootExpandableElement;
    }

    public void setRootExpandableElement(ExpandableElementComposite rootExpandableElement) {
        mRootExpandableElement = rootExpandableElement;
    }

    public List<ConcernTypeComposite> getConcernTypes() {
        return mConcernTypes;
    }

    public void setConcernTypes(List<ConcernTypeComposite> concernTypes) {
        mConcernTypes = concernTypes;
    }
    public List<LayerTypeComposite> getLayerTypes() {
        return mLayerTypes;
    }

    public void setLayerTypes(List<LayerTypeComposite> layerTypes) {
        mLayerTypes = layerTypes;
    }

    @Override
    public String toString() {
        // The id is shown only when it is nonzero. For example, id 5, component core and name App
        // give ProgramTypeComposite{5,'core::App'}, while id 0 gives
        // ProgramTypeComposite{'core::App'}.
        return "ProgramTypeComposite{" +
                (mId != 0 ? (mId + ",") : "") +
                "'" + this.getDataRef().toString() + "'" +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProgramTypeComposite that = (ProgramTypeComposite) o;
        // Identity is component plus name only, which matches the functional key fields of
        // ProgramTypeDataRef; hashCode uses the same two fields to keep the equals and hashCode
        // contract.
        return mComponent.equals(that.mComponent) &&
                mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mComponent, mName);
    }
}
