/*
 * Serializable composite of an expansion resource: id, name, version, elements version,
 * description and seven child lists, all plain get/set properties. Identity uses name and version
 * only, so equals and hashCode ignore the id and every list. getDataRef builds a new
 * ExpansionResourceDataRef from id, name and version on each call. A new instance holds id 0,
 * empty strings and Collections.emptyList() lists.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.elements.AdditionalExpansionStepComposite;
import net.pellenor.elements.ExpanderComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.resources.ClassPathDependencyComposite;

/**
 * Composite projection of an expansion resource; identity is based on name and version.
 */
public class ExpansionResourceComposite implements CompositeProjection, Serializable {

    /**
     * A fixed value keeps serialized forms compatible while the field layout stays the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * toString leaves the id out when it is 0, the value the constructor sets.
     */
    private Long mId;

    private String mName;

    private String mVersion;


    private String mElementsVersion;

    private String mDescription;

    /**
     * The list defaults are the shared immutable empty list, so adding to one before a setter
     * replaces it throws UnsupportedOperationException. The setters store the caller's list as
     * given.
     */
    private List<ExpanderComposite> mExpanders = Collections.emptyList();

    private List<FeatureComposite> mFeatures = Collections.emptyList();

    private List<AdditionalExpansionStepComposite> mAdditionalExpansionSteps = Collections.emptyList();


    private List<DataResourceComposite> mDataResources = Collections.emptyList();

    private List<ModelResourceComposite> mModelResources = Collections.emptyList();

    private List<ExpansionResourceDependencyComposite> mExpansionResourceDependencys = Collections.emptyList();

    private List<ClassPathDependencyComposite> mClassPathDependencys = Collections.emptyList();


    /**
     * equals calls mName.equals and mVersion.equals directly, so these start as empty strings
     * rather than null.
     */
    public ExpansionResourceComposite() {
        mId = new Long(0);


        mName = "";
        mVersion = "";
        mElementsVersion = "";
        mDescription = "";

    }

    @Override
    public ExpansionResourceDataRef getDataRef() {
        // Not cached: later setId, setName or setVersion calls show up in the next reference.
        return new ExpansionResourceDataRef( mId, mName, mVersion );
    }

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

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getElementsVersion() {
        return mElementsVersion;
    }

    public void setElementsVersion(String elementsVersion) {
        mElementsVersion = elementsVersion;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public List<ExpanderComposite> getExpanders() {
        return mExpanders;
    }

    public void setExpanders(List<ExpanderComposite> expanders) {
        mExpanders = expanders;
    }

    public List<FeatureComposite> getFeatures() {
        return mFeatures;
    }

    public void setFeatures(List<FeatureComposite> features) {
        mFeatures = features;
    }

    public List<AdditionalExpansionStepComposite> getAdditionalExpansionSteps() {
        return mAdditionalExpansionSteps;
    }

    public void setAdditionalExpansionSteps(List<AdditionalExpansionStepComposite> additionalExpansionSteps) {
        mAdditionalExpansionSteps = additionalExpansionSteps;
    }


    public List<DataResourceComposite> getDataResources() {
        return mDataResources;
    }

    public void setDataResources(List<DataResourceComposite> dataResources) {
        mDataResources = dataResources;
    }

    public List<ModelResourceComposite> getModelResources() {
        return mModelResources;
    }

    public void setModelResources(List<ModelResourceComposite> modelResources) {
        mModelResources = modelResources;
    }

    public List<ExpansionResourceDependencyComposite> getExpansionResourceDependencys() {
        return mExpansionResourceDependencys;
    }

    public void setExpansionResourceDependencys(List<ExpansionResourceDependencyComposite> expansionResourceDependencys) {
        mExpansionResourceDependencys = expansionResourceDependencys;
    }

    public List<ClassPathDependencyComposite> getClassPathDependencys() {
        return mClassPathDependencys;
    }

    public void setClassPathDependencys(List<ClassPathDependencyComposite> classPathDependencys) {
        mClassPathDependencys = classPathDependencys;
    }

    @Override
    public String toString() {
        // With id 5 the text is ExpansionResourceComposite{5,'…'} where '…' is the data ref's own
        // toString; with id 0 the "5," part is left out.
        return "ExpansionResourceComposite{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an instance of a subclass never equals an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) return false;
        ExpansionResourceComposite that = (ExpansionResourceComposite) o;
        // Two composites with name A and version 1 are equal even if their ids are 3 and 7 or
        // their lists differ.
        return mName.equals(that.mName) &&
                mVersion.equals(that.mVersion);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal composites get equal hashes in sets
        // and maps.
        return Objects.hash(mName, mVersion);
    }

}
