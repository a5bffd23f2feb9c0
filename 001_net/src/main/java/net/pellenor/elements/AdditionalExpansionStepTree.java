package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Data Structure for AdditionalExpansionStepTree elements.
 */
public class AdditionalExpansionStepTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The defaults hold only until a setter runs. Setters accept null, which is then copied as is
     * by the mappers.
     */
    private Long mId = 0L;
    private String mName = "";
    private String mPackageName = "";
    private String mElementTypeName = "";
    private String mType = "";
    private String mPhase = "";
    /**
     * isApplicable is kept as a String, not a Boolean, and is copied unchanged in both directions.
     */
    private String mIsApplicable = "";
    private Boolean mActive = false;
    private String mDescription = "";
    private DataRef mExpansionResource = new DataRef();

    /**
     * Gets the DataRef corresponding to this object.
     *
     * @return a new DataRef built from the id, name and packageName of this object.
     */
    @Override
    public AdditionalExpansionStepDataRef getDataRef() {
        // A new reference is built on each call from id, name and packageName. Setter changes show
        // in the next call, and changing a returned reference leaves the tree untouched.
        return new AdditionalExpansionStepDataRef(mId, mName, mPackageName);
    }

    /**
     * Returns the value of the id member variable
     */
    public Long getId() {
        return mId;
    }

    /**
     * Sets the value of the id member variable
     */
    public void setId(Long id) {
        this.mId = id;
    }

    /**
     * Returns the value of the name member variable
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets the value of the name member variable
     */
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Returns the value of the packageName member variable
     */
    public String getPackageName() {
        return mPackageName;
    }

    /**
     * Sets the value of the packageName member variable
     */
    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    /**
     * Returns the value of the elementTypeName member variable
     */
    public String getElementTypeName() {
        return mElementTypeName;
    }

    /**
     * Sets the value of the elementTypeName member variable
     */
    public void setElementTypeName(String elementTypeName) {
        this.mElementTypeName = elementTypeName;
    }

    /**
     * Returns the value of the type member variable
     */
    public String getType() {
        return mType;
    }

    /**
     * Sets the value of the type member variable
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Returns the value of the phase member variable
     */
    public String getPhase() {
        return mPhase;
    }

    /**
     * Sets the value of the phase member variable
     */
    public void setPhase(String phase) {
        this.mPhase = phase;
    }

    /**
     * Returns the value of the isApplicable member variable
     */
    public String getIsApplicable() {
        return mIsApplicable;
    }

    /**
     * Sets the value of the isApplicable member variable
     */
    public void setIsApplicable(String isApplicable) {
        this.mIsApplicable = isApplicable;
    }

    /**
     * Returns the value of the active member variable
     */
    public Boolean getActive() {
        return mActive;
    }

    /**
     * Sets the value of the active member variable
     */
    public void setActive(Boolean active) {
        this.mActive = active;
    }

    /**
     * Returns the value of the description member variable
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Sets the value of the description member variable
     */
    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Returns the value of the expansionResource member variable
     */
    public DataRef getExpansionResource() {
        return mExpansionResource;
    }

    /**
     * Sets the value of the expansionResource member variable
     */
    public void setExpansionResource(DataRef expansionResource) {
        this.mExpansionResource = expansionResource;
    }



    @Override
    public String toString() {
        // The id is shown only when it is non-zero, e.g. id 7, name "Gen" and package "net.x" give
        // AdditionalExpansionStepTree{7,'Gen::net.x'}. A null id throws NullPointerException on
        // unboxing.
        return "AdditionalExpansionStepTree{" + (mId != 0 ? mId + ",": "") + "'" + getDataRef().toString() + "'}";
    }
}
