/*
 * Holds an ElementInstance as an in-memory bean with direct values, references to other composites
 * and a list of artifacts. Its identity is the DataRef that getDataRef builds from the id and
 * name. The registrar and the factory use that DataRef as the key when they add the composite to
 * the mapping context. ElementInstanceCompositeToTree reads the fields back out, and turns a null
 * expansion or parent into the empty DataRef.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ArtifactComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Internal composite object for domain model object ElementInstance.
 * This bean provides a clean internal representation of an object, without concerns about its serialization.
 */
public class ElementInstanceComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    // direct fields
    private Long mId;
    private String mName;
    private String mElement;
    private String mElementType;
    // top-level references:
    private ExpansionComposite mExpansion;
    /**
     * Stays null until set. The tree mapping then writes the empty DataRef for it.
     */
    private ElementInstanceComposite mParentElement;
    /**
     * Starts as Collections.emptyList(), which cannot be changed, so to add artifacts a caller
     * must pass a new list through setArtifacts.
     */
    private List<ArtifactComposite> mArtifacts;
    private CompositeProjection elementComposite;

    /**
     * The defaults of zero and empty strings mean a new instance already gives a DataRef with id 0
     * and name "".
     */
    public ElementInstanceComposite() {
        mId = new Long(0);
        mName = "";
        mElement = "";
        mElementType = "";
        mArtifacts = Collections.emptyList();
    }

    // ========================== methods ==========================

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on every call from the current id and name. Setting the name
        // after the composite is registered gives a different key from the one stored in the
        // context.
        return(new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ElementInstance"));
    }

    // ========================== getters & setters ==========================

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    public String getElement() {
        return mElement;
    }

    public void setElement(String element) {
        this.mElement = element;
    }

    public String getElementType() {
        return mElementType;
    }

    public void setElementType(String elementType) {
        this.mElementType = elementType;
    }

    public ExpansionComposite getExpansion() {
        return mExpansion;
    }

    public void setExpansion(ExpansionComposite expansion) {
        this.mExpansion = expansion;
    }

    public ElementInstanceComposite getParentElement() {
        return mParentElement;
    }

    public void setParentElement(ElementInstanceComposite parentElement) {
        this.mParentElement = parentElement;
    }

    public List<ArtifactComposite> getArtifacts() {
        return mArtifacts;
    }

    public void setArtifacts(List<ArtifactComposite> artifacts) {
        this.mArtifacts = artifacts;
    }

    // ========================== utility methods ==========================

    @Override
    public String toString() {
        // The id prefix shows only when the id is not zero. For id 5 the output is
        // "ElementInstanceComposite{5,'<dataRef>'}", and for id 0 it is just
        // "ElementInstanceComposite{'<dataRef>'}".
        return "ElementInstanceComposite{" +
                (this.mId != 0 ? this.mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                "}";
    }

    public CompositeProjection getElementComposite() {
        return elementComposite;
    }

    public void setElementComposite(CompositeProjection elementComposite) {
        this.elementComposite = elementComposite;
    }



}
